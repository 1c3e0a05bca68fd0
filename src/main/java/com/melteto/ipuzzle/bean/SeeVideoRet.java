/*
 * Wraps a SeeVideo under data, next to the members of CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 观看视频完成
 */

public class SeeVideoRet extends CommonResultInfo {

    private SeeVideo data;

    public SeeVideo getData() {
        return data;
    }

    public void setData(SeeVideo data) {
        this.data = data;
    }
}
