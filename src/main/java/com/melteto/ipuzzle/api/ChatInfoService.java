/*
 * Declares one Retrofit POST to v1.chat/familyChat, sending the given RequestBody and emitting
 * ChatInfoRet via an Observable.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ChatInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface ChatInfoService {
    @POST("v1.chat/familyChat")
    Observable<ChatInfoRet> chatInfoList(@Body RequestBody requestBody);
}
