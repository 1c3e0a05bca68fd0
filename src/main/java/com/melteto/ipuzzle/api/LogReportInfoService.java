package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.EventInfoRet;
import com.melteto.ipuzzle.bean.LogReportInfoRet;
import com.melteto.ipuzzle.bean.QuestionActionRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface LogReportInfoService {
    /**
     * Same finishKsp action as SeeVideoService.seeVideoReport, but under v1.activity_cashout
     * instead of v1.common.
     */
    @o("v1.activity_cashout/finishKsp")
    Observable<LogReportInfoRet> seeVideoReport(@a RequestBody requestBody);

    @o("v1.ad/addLog")
    Observable<LogReportInfoRet> addLogInfo(@a RequestBody requestBody);

    @o("v1.event_tracking_log/addLog")
    Observable<EventInfoRet> eventUploadInfo(@a RequestBody requestBody);

    /**
     * The v1_1 prefix sets this apart from the v1 addLog call above.
     */
    @o("v1_1.event_tracking_log/addLogByImei")
    Observable<EventInfoRet> eventUploadInfoByAndroid(@a RequestBody requestBody);

    /**
     * Same path as TaskStepInfoService.addStepSign, which parses the reply as TaskStepInfoRet.
     */
    @o("v1.Dati/actionReport")
    Observable<QuestionActionRet> questionAction(@a RequestBody requestBody);

    @o("v1.ad_prohibit_user_log/addLog")
    Observable<EventInfoRet> errorAdUpload(@a RequestBody requestBody);
}
