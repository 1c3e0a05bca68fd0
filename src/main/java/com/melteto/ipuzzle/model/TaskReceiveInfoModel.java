/*
 * Declares receiveTaskMoney for a user and task id, delivering its T result to a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface TaskReceiveInfoModel<T> {

    void receiveTaskMoney(String userId, String taskId, IBaseRequestCallBack<T> callBack);

}
