/*
 * Declares submitting a user's answer to a task question, replying through a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface AnswerResultModel<T> {

    void answerSubmit(String userId,String taskId,String questionId,String answer,
                      IBaseRequestCallBack<T> requestCallBack);
}
