/*
 * Declares a Retrofit POST to v1.dati/collectJlDati whose reply is converted into
 * TaskReceiveInfoRet for subscribers.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskReceiveInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskReceiveInfoService {
    @POST("v1.dati/collectJlDati")
    Observable<TaskReceiveInfoRet> receiveTaskMoney(@Body RequestBody requestBody);

}
