/*
 * Declares a task check request for a user, reporting its T result through a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface TaskCheckInfoModel<T> {

    void taskCheck(String user_id, String dl_app_id, IBaseRequestCallBack<T> callBack);

}
