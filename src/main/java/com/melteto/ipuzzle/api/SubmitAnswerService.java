/*
 * Declares eight Retrofit POST calls under v1.Home, v1.activity_cashout, v1.welfare and v1.guaka,
 * and parses every reply into SubmitAnswerRet so one result type covers them all.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SubmitAnswerRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface SubmitAnswerService {
    @POST("v1.Home/collectStepNumGold")
    Observable<SubmitAnswerRet> submitAnswer(@Body RequestBody requestBody);

    @POST("v1.Home/collectNewUserGold")
    Observable<SubmitAnswerRet> submitAnswerForNew(@Body RequestBody requestBody);

    @POST("v1.Home/doubleReward")
    Observable<SubmitAnswerRet> doubleReward(@Body RequestBody requestBody);

    @POST("v1.Home/collectChbGold")
    Observable<SubmitAnswerRet> openHomeHb(@Body RequestBody requestBody);
    @POST("v1.activity_cashout/getWelfareReward")
    Observable<SubmitAnswerRet> welfareHB(@Body RequestBody requestBody);
    @POST("v1.welfare/exchangePrize")
    Observable<SubmitAnswerRet> prizeExchange(@Body RequestBody requestBody);

    /**
     * Each call returns a cold Observable: nothing is sent until subscription, and each new
     * subscription posts again, so resubscribing repeats the request along with whatever the
     * server does for it.
     */
    @POST("v1.Home/collectDirectDouble")
    Observable<SubmitAnswerRet> autoReward(@Body RequestBody requestBody);
    @POST("v1.guaka/collectGoldGuaka")
    Observable<SubmitAnswerRet> guaKaResult(@Body RequestBody requestBody);
}
