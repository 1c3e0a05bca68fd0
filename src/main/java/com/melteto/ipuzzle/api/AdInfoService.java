package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.AdInfoRet;
import com.melteto.ipuzzle.bean.NetConfigInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface AdInfoService {
    @o("v1.ad/getAdConfig")
    Observable<AdInfoRet> initAdInfo(@a RequestBody requestBody);
    /**
     * Capitalised v1.User, matching bindWx and getUserSaf; keep the casing exactly as written.
     */
    @o("v1.User/first")
    Observable<NetConfigInfoRet> netConfigInfo(@a RequestBody requestBody);
}
