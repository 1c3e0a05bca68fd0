/*
 * One request keyed by user_id, with its result of type T passed to the callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface ReceivePopuInfoModel<T> {

    void receivePopuInfo(String user_id, IBaseRequestCallBack<T> callBack);
}
