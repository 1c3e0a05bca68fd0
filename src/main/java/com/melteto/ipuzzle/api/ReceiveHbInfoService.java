package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReceiveHbInfoService {
    /**
     * Shares the v1.chat group with familyChat, getMsg and sendMsg.
     */
    @o("v1.chat/collectHb")
    Observable<ReceiveHbInfoRet> receiveHbInfo(@a RequestBody requestBody);
}
