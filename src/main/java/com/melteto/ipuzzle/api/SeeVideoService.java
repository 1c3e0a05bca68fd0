/*
 * Posts to v1.common/finishKsp; LogReportInfoService posts to v1.activity_cashout/finishKsp with a
 * different reply type.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SeeVideoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface SeeVideoService {
    @POST("v1.common/finishKsp")
    Observable<SeeVideoRet> seeVideoReport(@Body RequestBody requestBody);
}
