package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.MessageInfoRet;
import com.melteto.ipuzzle.bean.UserInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface UserInfoService {
    /**
     * Lower-case v1.user here but v1.User for the two bind calls; keep each casing.
     */
    @o("v1.user/imeiLogin")
    Observable<UserInfoRet> wxLogin(@a RequestBody requestBody);
    @o("v1.User/bindWx")
    Observable<BindUserInfoRet> bindWx(@a RequestBody requestBody);
    @o("v1.User/bindWxChangeData")
    Observable<UserInfoRet> changeData(@a RequestBody requestBody);
    /**
     * The chat send call sits here, not in ChatInfoService, and returns MessageInfoRet.
     */
    @o("v1.chat/sendMsg")
    Observable<MessageInfoRet> sendMessage(@a RequestBody requestBody);
}
