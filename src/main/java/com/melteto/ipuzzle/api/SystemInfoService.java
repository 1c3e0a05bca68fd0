package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SystemInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface SystemInfoService {
    /**
     * No query or path parameters are declared; all input goes in the request body.
     */
    @o("v1.message/getList")
    Observable<SystemInfoRet> systemInfoList(@a RequestBody requestBody);
}
