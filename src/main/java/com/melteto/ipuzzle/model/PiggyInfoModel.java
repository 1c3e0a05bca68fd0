/*
 * Declares two requests for a user's piggy info, one loading and one receiving, each with a typed
 * callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网加载与领取存钱罐信息
 * </pre>
 */
public interface PiggyInfoModel<T> {
    void loadPiggyInfo(String userId, IBaseRequestCallBack<T> iBaseRequestCallBack);
    void receivePiggyInfo(String userId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
