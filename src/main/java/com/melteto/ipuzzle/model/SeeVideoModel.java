/*
 * One request keyed by user_id, with its T result passed to the callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface SeeVideoModel<T> {


    void seeVideoReport(String user_id, IBaseRequestCallBack<T> callBack);
}
