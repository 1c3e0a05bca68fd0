/*
 * Posts to v1.cash_out/checkPlayCashOut through Retrofit; the caller supplies the body and
 * subscribes for TaskCheckInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskCheckInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskCheckService {
    @POST("v1.cash_out/checkPlayCashOut")
    Observable<TaskCheckInfoRet> taskCheck(@Body RequestBody requestBody);
}
