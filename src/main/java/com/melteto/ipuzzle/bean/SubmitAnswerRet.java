/*
 * Wraps a SubmitAnswer under data, next to the members inherited from CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 提交答案返回类
 */

public class SubmitAnswerRet extends CommonResultInfo {

    private SubmitAnswer data;

    public SubmitAnswer getData() {
        return data;
    }

    public void setData(SubmitAnswer data) {
        this.data = data;
    }
}
