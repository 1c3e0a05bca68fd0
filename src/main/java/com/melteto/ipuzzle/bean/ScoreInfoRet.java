/*
 * Wraps a ScoreInfo under data, next to the members of CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 分数返回类
 */

public class ScoreInfoRet extends CommonResultInfo {

    private ScoreInfo data;

    public ScoreInfo getData() {
        return data;
    }

    public void setData(ScoreInfo data) {
        this.data = data;
    }
}
