/*
 * Declares the city message list request; results reach the callback typed as T.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface CityMsgInfoModel<T> {
    void cityMsgDataList(String userId, int lastId, int type, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
