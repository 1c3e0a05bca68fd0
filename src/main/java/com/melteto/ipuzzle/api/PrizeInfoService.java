/*
 * Posts to v1.cai_ge/cgWinList through Retrofit, with the reply converted into PrizeInfoRet for
 * subscribers.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PrizeInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface PrizeInfoService {
    @POST("v1.cai_ge/cgWinList")
    Observable<PrizeInfoRet> prizeDataList(@Body RequestBody requestBody);
}
