/*
 * Declares sending a text message from a user, with the reply typed as T.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface MessageInfoModel<T> {
    void sendMessage(String userId, String message, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
