package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.GameDetailRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface GameDetailService {
    /**
     * Reads from the same v1.Dati group as answerSubmit and actionReport.
     */
    @o("v1.Dati/getInfo")
    Observable<GameDetailRet> gameDetail(@a RequestBody requestBody);
}
