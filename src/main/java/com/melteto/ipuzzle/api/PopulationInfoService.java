package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PopulationInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface PopulationInfoService {
    /**
     * Lower-case v1.user prefix, unlike the v1.User paths in UserInfoService and AdInfoService.
     */
    @o("v1.user/rqList")
    Observable<PopulationInfoRet> populationList(@a RequestBody requestBody);
}
