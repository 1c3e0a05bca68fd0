package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.MusicInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface MusicInfoService {
    /**
     * Same path as PuzzleInfoService.loadNextPuzzleInfo; here the reply is parsed as MusicInfoRet.
     */
    @o("v1.cai_ge/getMusicTaskData")
    Observable<MusicInfoRet> nextLevelDataList(@a RequestBody requestBody);
}
