/*
 * Maps two Retrofit POST calls, each sending a caller-built RequestBody as-is and emitting the
 * parsed reply through an RxJava 1 Observable.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.AdInfoRet;
import com.melteto.ipuzzle.bean.NetConfigInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface AdInfoService {
    @POST("v1.ad/getAdConfig")
    Observable<AdInfoRet> initAdInfo(@Body RequestBody requestBody);
    @POST("v1.User/first")
    Observable<NetConfigInfoRet> netConfigInfo(@Body RequestBody requestBody);
}
