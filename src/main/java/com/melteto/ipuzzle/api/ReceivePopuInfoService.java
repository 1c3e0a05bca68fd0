/*
 * Posts to v1.task/getRqzReward through Retrofit; the caller builds the body and subscribes to
 * receive ReceivePopuInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ReceivePopuInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReceivePopuInfoService {
    @POST("v1.task/getRqzReward")
    Observable<ReceivePopuInfoRet> receivePopuInfo(@Body RequestBody requestBody);
}
