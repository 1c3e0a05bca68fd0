/*
 * Response wrapper that adds an AnswerResult payload, read from the data key, to CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

public class AnswerResultRet extends CommonResultInfo {

    private AnswerResult data;

    public AnswerResult getData() {
        return data;
    }

    public void setData(AnswerResult data) {
        this.data = data;
    }
}
