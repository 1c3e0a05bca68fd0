/*
 * Response wrapper on CommonResultInfo holding a PiggyInfo in field data.
 */
package com.melteto.ipuzzle.bean;

public class PiggyInfoRet extends CommonResultInfo {

    private PiggyInfo data;

    public PiggyInfo getData() {
        return data;
    }

    public void setData(PiggyInfo data) {
        this.data = data;
    }
}
