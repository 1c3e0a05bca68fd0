package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.PuzzleInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface PuzzleInfoService {
    /**
     * Same path as MusicInfoService.nextLevelDataList; here the reply is parsed as PuzzleInfoRet.
     */
    @o("v1.cai_ge/getMusicTaskData")
    Observable<PuzzleInfoRet> loadNextPuzzleInfo(@a RequestBody requestBody);
}
