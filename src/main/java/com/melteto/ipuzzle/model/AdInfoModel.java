/*
 * Declares one request carrying device identifiers and install details, answered through a typed
 * callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface AdInfoModel<T> {
    void initAdInfo(String imei, String oaid, String imeiImitate, String agentId, String softId, String softName,
                    IBaseRequestCallBack<T> requestCallBack);

}
