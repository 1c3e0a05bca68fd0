package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.VersionInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface VersionInfoService {
    /**
     * Shares the v1.common group with SeeVideoService's finishKsp report.
     */
    @o("v1.common/version")
    Observable<VersionInfoRet> versionUpdate(@a RequestBody requestBody);
}
