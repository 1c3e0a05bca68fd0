/*
 * Posts to v1.activity_cashout/taskPage, sending the given RequestBody and emitting the parsed
 * TaskInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskInfoService {
    @POST("v1.activity_cashout/taskPage")
    Observable<TaskInfoRet> everyDayTaskInfo(@Body RequestBody requestBody);

}
