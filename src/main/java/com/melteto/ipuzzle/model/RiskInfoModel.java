/*
 * One request built from user_id and device_token, with its T result passed to the callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface RiskInfoModel<T> {

    void riskCheckInfo(String user_id,String device_token, IBaseRequestCallBack<T> callBack);
}
