package com.melteto.ipuzzle.bean;

/**
 * 风控信息: status 0 means the device is unsafe.
 */
public class RiskInfo {

    /**
     * An absent key leaves 0, which reads the same as unsafe.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
