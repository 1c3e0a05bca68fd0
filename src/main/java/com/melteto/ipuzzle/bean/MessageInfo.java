package com.melteto.ipuzzle.bean;

/**
 * 发送消息的结果: status 2 means the text holds sensitive words.
 */
public class MessageInfo {

    /**
     * An absent key gives 0, not the sensitive-word value 2.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
