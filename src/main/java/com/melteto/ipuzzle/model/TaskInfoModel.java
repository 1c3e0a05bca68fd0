/*
 * Declares a per-user task information request whose T result goes to a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface TaskInfoModel<T> {

    void taskInfo(String userId, IBaseRequestCallBack<T> callBack);

}
