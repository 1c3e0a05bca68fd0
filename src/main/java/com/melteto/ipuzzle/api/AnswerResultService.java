package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.AnswerResultRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface AnswerResultService {
    /**
     * Same v1.Dati group as getInfo and actionReport.
     */
    @o("v1.Dati/answerSubmit")
    Observable<AnswerResultRet> answerSubmit(@a RequestBody requestBody);
}
