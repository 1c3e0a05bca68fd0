/*
 * Declares two Retrofit POST calls under v1.user, getCqgData and getCqgGold, and parses both
 * replies into the shared PiggyInfoRet type.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PiggyInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface PiggyInfoService {
    @POST("v1.user/getCqgData")
    Observable<PiggyInfoRet> loadPiggyInfo(@Body RequestBody requestBody);
    @POST("v1.user/getCqgGold")
    Observable<PiggyInfoRet> receivePiggyInfo(@Body RequestBody requestBody);
}
