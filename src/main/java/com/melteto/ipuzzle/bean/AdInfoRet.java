/*
 * Response wrapper that adds the AdInfo payload, read from the data key, to CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

public class AdInfoRet extends CommonResultInfo {

    private AdInfo data;

    public AdInfo getData() {
        return data;
    }

    public void setData(AdInfo data) {
        this.data = data;
    }
}
