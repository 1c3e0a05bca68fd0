package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskReceiveInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskReceiveInfoService {
    /**
     * Lower-case v1.dati here while the other Dati paths are capitalised; keep it as written.
     */
    @o("v1.dati/collectJlDati")
    Observable<TaskReceiveInfoRet> receiveTaskMoney(@a RequestBody requestBody);

}
