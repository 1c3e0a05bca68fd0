package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ReceivePopuInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReceivePopuInfoService {
    /**
     * Lives under v1.task, unlike the population list under v1.user.
     */
    @o("v1.task/getRqzReward")
    Observable<ReceivePopuInfoRet> receivePopuInfo(@a RequestBody requestBody);
}
