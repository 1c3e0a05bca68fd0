/*
 * Carries the data string returned after a question is submitted, with no accessors.
 */
package com.melteto.ipuzzle.bean;

/**
 * 问题提交成功后返回的实体类
 */

public class QuestionAction {

    private String data;
}
