/*
 * Declares a request taking user id, hbId, cash and time, reporting to a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网领取红包
 * </pre>
 */
public interface ReceiveHbInfoModel<T> {
    void receiveHbInfo(String userId,int hbId, int cash,int time, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
