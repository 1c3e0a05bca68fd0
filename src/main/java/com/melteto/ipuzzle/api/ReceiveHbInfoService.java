/*
 * Declares a single Retrofit POST to v1.chat/collectHb whose response is parsed into
 * ReceiveHbInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReceiveHbInfoService {
    @POST("v1.chat/collectHb")
    Observable<ReceiveHbInfoRet> receiveHbInfo(@Body RequestBody requestBody);
}
