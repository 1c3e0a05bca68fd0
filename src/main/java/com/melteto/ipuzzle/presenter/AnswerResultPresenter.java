/*
 * Declares the call that submits an answer result for an activity.
 */
package com.melteto.ipuzzle.presenter;

public interface AnswerResultPresenter
{

    void answerSubmit(String activity_id, String num, String status, String activity_index);
}
