/*
 * Declares two user requests that a model makes; each one reports its progress and its result, of
 * type T, to the callback it is given.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface UserInfoModel<T>
{

    void changeData(String user_id, String unionId, String imei, String imeiImitat, String oaid, final IBaseRequestCallBack<T> iBaseAppRequestCallBack);

    void wxLogin(String imei, String oaid, String imeiImitat, String open_id, String unionId, String agent_id, String soft_id, String soft_name, String nickname, String icon, final IBaseRequestCallBack<T> iBaseAppRequestCallBack);
}
