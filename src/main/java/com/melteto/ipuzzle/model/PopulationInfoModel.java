/*
 * Declares a paged list request taking a page number and a typed callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

/**
 * <pre>
 *     desc   : model层，联网分页请求列表数据
 * </pre>
 */
public interface PopulationInfoModel<T> {
    void populationInfoList(int page, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
