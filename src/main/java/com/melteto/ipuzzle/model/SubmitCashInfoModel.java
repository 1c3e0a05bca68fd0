/*
 * Declares submitCash for a user and three int options, reporting its T result to a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface SubmitCashInfoModel<T> {

    void submitCash(String userId, int cashConfigId, int ydDownNum, int cashType, IBaseRequestCallBack<T> callBack);

}
