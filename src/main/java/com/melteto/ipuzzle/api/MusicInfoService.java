/*
 * Posts to v1.cai_ge/getMusicTaskData through Retrofit; PuzzleInfoService hits the same path but
 * parses into PuzzleInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.MusicInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface MusicInfoService {
    @POST("v1.cai_ge/getMusicTaskData")
    Observable<MusicInfoRet> nextLevelDataList(@Body RequestBody requestBody);
}
