/*
 * Response wrapper nesting a QuestionAction under data, beside the members inherited from
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 问题提交成功后返回类
 */

public class QuestionActionRet extends CommonResultInfo {

    private QuestionAction data;

    public QuestionAction getData() {
        return data;
    }

    public void setData(QuestionAction data) {
        this.data = data;
    }
}
