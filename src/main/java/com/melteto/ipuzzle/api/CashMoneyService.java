/*
 * Gathers eight Retrofit POST endpoints that all return CashMoneyRet, so one reply type covers
 * every variant; callers pick the method for their flow and build the matching body.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.CashMoneyRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface CashMoneyService {
    /**
     * SubmitCashInfoService.submitCash posts to this same path but parses the reply into
     * SubmitCashInfoRet.
     */
    @POST("v1.cash_out/doCashOut")
    Observable<CashMoneyRet> cashMoney(@Body RequestBody requestBody);

    @POST("v1.cash_out/AdDoCashOut")
    Observable<CashMoneyRet> downApkCashMoney(@Body RequestBody requestBody);

    @POST("v1.cash_out/doDaeJdCashOut")
    Observable<CashMoneyRet> bigSubmitCash(@Body RequestBody requestBody);

    @POST("v1.cash_out/sevenDayDoCashOut")
    Observable<CashMoneyRet> sevenCash(@Body RequestBody requestBody);

    /**
     * Paths are relative, so v1.cash_out, v1.activity_cashout and the rest all resolve against the
     * base URL of the Retrofit instance that creates this interface.
     */
    @POST("v1.activity_cashout/doCashOut")
    Observable<CashMoneyRet> taskCashMoney(@Body RequestBody requestBody);

    @POST("v1.activity_cashout/gameTaskDoCashOut")
    Observable<CashMoneyRet> newTaskDoneCash(@Body RequestBody requestBody);

    @POST("v1.rush_top/cashOut")
    Observable<CashMoneyRet> rushCashMoney(@Body RequestBody requestBody);

    @POST("v1.smash_eggs/doCashOut")
    Observable<CashMoneyRet> smashCash(@Body RequestBody requestBody);

}
