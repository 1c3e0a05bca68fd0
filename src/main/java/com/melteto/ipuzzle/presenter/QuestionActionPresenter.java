/*
 * Contract for reporting an int action against a question, given two strings.
 */
package com.melteto.ipuzzle.presenter;

public interface QuestionActionPresenter {
    void questionAction(String mid,String source,int action);
}
