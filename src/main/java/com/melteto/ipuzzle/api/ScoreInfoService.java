package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ScoreInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface ScoreInfoService {
    /**
     * Shares the v1.cai_ge group with the music task data and cgWinList calls.
     */
    @o("v1.cai_ge/getJf")
    Observable<ScoreInfoRet> addScore(@a RequestBody requestBody);
}
