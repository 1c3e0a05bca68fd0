/*
 * Declares a single Retrofit POST to v1.Dati/answerSubmit; the request runs only when the returned
 * Observable is subscribed.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.AnswerResultRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface AnswerResultService {
    @POST("v1.Dati/answerSubmit")
    Observable<AnswerResultRet> answerSubmit(@Body RequestBody requestBody);
}
