/*
 * Declares six Retrofit POST calls, each sending a caller-built RequestBody; replies parse as
 * EventInfoRet for three calls, LogReportInfoRet for two and QuestionActionRet for one.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.EventInfoRet;
import com.melteto.ipuzzle.bean.LogReportInfoRet;
import com.melteto.ipuzzle.bean.QuestionActionRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface LogReportInfoService {
    @POST("v1.activity_cashout/finishKsp")
    Observable<LogReportInfoRet> seeVideoReport(@Body RequestBody requestBody);

    @POST("v1.ad/addLog")
    Observable<LogReportInfoRet> addLogInfo(@Body RequestBody requestBody);

    @POST("v1.event_tracking_log/addLog")
    Observable<EventInfoRet> eventUploadInfo(@Body RequestBody requestBody);

    /**
     * The only call here that uses the v1_1 path prefix.
     */
    @POST("v1_1.event_tracking_log/addLogByImei")
    Observable<EventInfoRet> eventUploadInfoByAndroid(@Body RequestBody requestBody);

    /**
     * TaskStepInfoService.addStepSign posts to this same path, parsing the reply into
     * TaskStepInfoRet instead.
     */
    @POST("v1.Dati/actionReport")
    Observable<QuestionActionRet> questionAction(@Body RequestBody requestBody);

    @POST("v1.ad_prohibit_user_log/addLog")
    Observable<EventInfoRet> errorAdUpload(@Body RequestBody requestBody);
}
