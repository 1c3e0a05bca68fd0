/*
 * Declares a request for network configuration whose result reaches a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网请求网络配置信息
 * </pre>
 */
public interface NetConfigInfoModel<T> {
    void loadNetConfigInfo(IBaseRequestCallBack<T> iBaseRequestCallBack);
}
