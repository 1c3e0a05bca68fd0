/*
 * Declares a request for the chat info list, with its result typed as T.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface ChatInfoModel<T> {
    void chatInfoList(IBaseRequestCallBack<T> iBaseRequestCallBack);
}
