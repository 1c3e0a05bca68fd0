/*
 * Base of each Ret answer type; the subclasses add data, and callers such as StartActivity use
 * data only when code is 1.
 */
package com.melteto.ipuzzle.bean;

/**
 * 每个接口返回的公共部分: code (1 = success) and msg.
 */
public class CommonResultInfo {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
