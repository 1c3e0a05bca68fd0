/*
 * Declares fetching initial cash information for one user via callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface CashInitInfoModel<T> {

    void cashInitInfo(String userId,IBaseRequestCallBack<T> requestCallBack);
}
