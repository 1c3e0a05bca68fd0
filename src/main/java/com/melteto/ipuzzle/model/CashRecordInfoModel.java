/*
 * Declares requesting one user's cash record list through a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface CashRecordInfoModel<T> {

    void cashRecordList(String userId,IBaseRequestCallBack<T> requestCallBack);
}
