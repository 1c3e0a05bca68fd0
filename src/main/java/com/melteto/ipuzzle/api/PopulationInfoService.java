/*
 * Declares one Retrofit POST to v1.user/rqList that sends the given RequestBody and emits
 * PopulationInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PopulationInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface PopulationInfoService {
    @POST("v1.user/rqList")
    Observable<PopulationInfoRet> populationList(@Body RequestBody requestBody);
}
