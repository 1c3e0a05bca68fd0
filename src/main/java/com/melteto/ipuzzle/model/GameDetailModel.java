/*
 * Declares a detail request for one task of a user, typed as T.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface GameDetailModel<T> {
    void gameDetail(String userId, String taskId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
