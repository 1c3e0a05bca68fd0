/*
 * Posts to v1.Dati/getInfo through Retrofit; each subscription to the returned Observable issues
 * its own request.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.GameDetailRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface GameDetailService {
    @POST("v1.Dati/getInfo")
    Observable<GameDetailRet> gameDetail(@Body RequestBody requestBody);
}
