/*
 * Response wrapper that adds a BindUserWrapper payload, read from the data key, to
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

public class BindUserInfoRet extends CommonResultInfo {

    private BindUserWrapper data;

    public BindUserWrapper getData() {
        return data;
    }

    public void setData(BindUserWrapper data) {
        this.data = data;
    }
}
