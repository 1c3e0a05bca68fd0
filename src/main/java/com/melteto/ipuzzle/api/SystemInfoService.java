/*
 * Declares one Retrofit POST to v1.message/getList and emits the response parsed as SystemInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SystemInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface SystemInfoService {
    @POST("v1.message/getList")
    Observable<SystemInfoRet> systemInfoList(@Body RequestBody requestBody);
}
