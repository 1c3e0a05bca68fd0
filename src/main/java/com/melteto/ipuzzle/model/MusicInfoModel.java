/*
 * Declares a request for next-level data whose result reaches a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网请求下一关数据
 * </pre>
 */
public interface MusicInfoModel<T> {
    void nextLevelDataList(IBaseRequestCallBack<T> iBaseRequestCallBack);
}
