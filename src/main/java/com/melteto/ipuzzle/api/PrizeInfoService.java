package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PrizeInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface PrizeInfoService {
    /**
     * Same v1.cai_ge group as the music task data and getJf calls.
     */
    @o("v1.cai_ge/cgWinList")
    Observable<PrizeInfoRet> prizeDataList(@a RequestBody requestBody);
}
