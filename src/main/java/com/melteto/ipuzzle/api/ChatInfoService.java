package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ChatInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface ChatInfoService {
    /**
     * Uses the v1.chat group shared with getMsg, collectHb and sendMsg.
     */
    @o("v1.chat/familyChat")
    Observable<ChatInfoRet> chatInfoList(@a RequestBody requestBody);
}
