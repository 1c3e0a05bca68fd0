package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskStepInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskStepInfoService {
    /**
     * Same actionReport path as LogReportInfoService.questionAction, parsed as TaskStepInfoRet.
     */
    @o("v1.Dati/actionReport")
    Observable<TaskStepInfoRet> addStepSign(@a RequestBody requestBody);
}
