/*
 * Response wrapper on CommonResultInfo holding a ComplainInfo in the unannotated field data.
 */
package com.melteto.ipuzzle.bean;

public class ComplainInfoRet extends CommonResultInfo {

    private ComplainInfo data;

    public ComplainInfo getData() {
        return data;
    }

    public void setData(ComplainInfo data) {
        this.data = data;
    }
}
