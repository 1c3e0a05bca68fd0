/*
 * Declares a prize list request by user, type and page, with a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网分页请求奖品列表数据
 * </pre>
 */
public interface PrizeInfoModel<T> {
    void prizeDataList(String userId,int type,int page, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
