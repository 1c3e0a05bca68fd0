package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.CityMsgInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface CityMsgInfoService {
    /**
     * Same v1.chat group as familyChat; only the action name differs.
     */
    @o("v1.chat/getMsg")
    Observable<CityMsgInfoRet> cityMsgDataList(@a RequestBody requestBody);
}
