/*
 * Declares a paged system information request whose T result goes to a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface SystemInfoModel<T> {

    void systemInfoList(String userId, int page, IBaseRequestCallBack<T> callBack);

}
