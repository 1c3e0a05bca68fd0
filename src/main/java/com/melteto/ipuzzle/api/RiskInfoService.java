/*
 * Posts to v1.User/getUserSaf through Retrofit and emits the parsed RiskInfoRet once the
 * Observable is subscribed.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.RiskInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface RiskInfoService {
    @POST("v1.User/getUserSaf")
    Observable<RiskInfoRet> riskCheckInfo(@Body RequestBody requestBody);

}
