/*
 * Declares one Retrofit POST to v1.cai_ge/getJf, sending the given RequestBody and emitting
 * ScoreInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ScoreInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface ScoreInfoService {
    @POST("v1.cai_ge/getJf")
    Observable<ScoreInfoRet> addScore(@Body RequestBody requestBody);
}
