/*
 * Response wrapper on CommonResultInfo holding a NetConfigInfo in field data.
 */
package com.melteto.ipuzzle.bean;

public class NetConfigInfoRet extends CommonResultInfo {

    private NetConfigInfo data;

    public NetConfigInfo getData() {
        return data;
    }

    public void setData(NetConfigInfo data) {
        this.data = data;
    }
}
