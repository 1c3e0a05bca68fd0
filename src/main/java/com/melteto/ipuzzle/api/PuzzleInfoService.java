/*
 * Posts to v1.cai_ge/getMusicTaskData, the path MusicInfoService also uses, but parses the reply
 * as PuzzleInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PuzzleInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface PuzzleInfoService {
    @POST("v1.cai_ge/getMusicTaskData")
    Observable<PuzzleInfoRet> loadNextPuzzleInfo(@Body RequestBody requestBody);
}
