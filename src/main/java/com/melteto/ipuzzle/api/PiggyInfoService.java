package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PiggyInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Both calls return PiggyInfoRet, so one model covers the load and receive replies.
 */
public interface PiggyInfoService {
    @o("v1.user/getCqgData")
    Observable<PiggyInfoRet> loadPiggyInfo(@a RequestBody requestBody);
    @o("v1.user/getCqgGold")
    Observable<PiggyInfoRet> receivePiggyInfo(@a RequestBody requestBody);
}
