/*
 * Declares two Retrofit POST calls under v1.cash_out; each takes a prebuilt RequestBody and yields
 * its own response bean, CashInitInfoRet or CashRecordInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.CashInitInfoRet;
import com.melteto.ipuzzle.bean.CashRecordInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface CashInfoService {
    @POST("v1.cash_out/cashOutPage")
    Observable<CashInitInfoRet> cashInitInfo(@Body RequestBody requestBody);
    @POST("v1.cash_out/getLog")
    Observable<CashRecordInfoRet> cashRecordList(@Body RequestBody requestBody);
}
