/*
 * Declares four Retrofit POST calls, three under v1.User or v1.user and one to v1.chat/sendMsg,
 * with replies parsed into UserInfoRet, BindUserInfoRet or MessageInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.MessageInfoRet;
import com.melteto.ipuzzle.bean.UserInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface UserInfoService {
    /**
     * Posts to v1.user/imeiLogin and, like changeData, parses the reply as UserInfoRet.
     */
    @POST("v1.user/imeiLogin")
    Observable<UserInfoRet> wxLogin(@Body RequestBody requestBody);
    @POST("v1.User/bindWx")
    Observable<BindUserInfoRet> bindWx(@Body RequestBody requestBody);
    @POST("v1.User/bindWxChangeData")
    Observable<UserInfoRet> changeData(@Body RequestBody requestBody);
    @POST("v1.chat/sendMsg")
    Observable<MessageInfoRet> sendMessage(@Body RequestBody requestBody);
}
