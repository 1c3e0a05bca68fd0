/*
 * Declares one Retrofit POST to v1.common/version that sends the given RequestBody and emits
 * VersionInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.VersionInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface VersionInfoService {
    @POST("v1.common/version")
    Observable<VersionInfoRet> versionUpdate(@Body RequestBody requestBody);
}
