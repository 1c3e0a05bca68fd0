/*
 * Declares reporting a user's action on a task, with an action type, to a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网上报题目操作
 * </pre>
 */
public interface QuestionActionModel<T> {
    void questionAction(String userId, String taskId,int actionType,IBaseRequestCallBack<T> iBaseRequestCallBack);
}
