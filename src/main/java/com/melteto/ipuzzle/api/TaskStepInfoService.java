/*
 * Posts to v1.Dati/actionReport, a path shared with LogReportInfoService.questionAction, but
 * parses the reply here as TaskStepInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskStepInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskStepInfoService {
    @POST("v1.Dati/actionReport")
    Observable<TaskStepInfoRet> addStepSign(@Body RequestBody requestBody);
}
