package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SeeVideoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface SeeVideoService {
    /**
     * The v1.common variant of finishKsp; LogReportInfoService declares a v1.activity_cashout one.
     */
    @o("v1.common/finishKsp")
    Observable<SeeVideoRet> seeVideoReport(@a RequestBody requestBody);
}
