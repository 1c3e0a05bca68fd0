/*
 * Posts to v1.cash_out/doCashOut, the same path as CashMoneyService.cashMoney, but parses the
 * reply as SubmitCashInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SubmitCashInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface SubmitCashInfoService {
    @POST("v1.cash_out/doCashOut")
    Observable<SubmitCashInfoRet> submitCash(@Body RequestBody requestBody);
}
