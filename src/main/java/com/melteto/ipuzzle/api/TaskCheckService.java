package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.TaskCheckInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface TaskCheckService {
    /**
     * Sits under v1.cash_out beside the withdrawal calls in CashMoneyService.
     */
    @o("v1.cash_out/checkPlayCashOut")
    Observable<TaskCheckInfoRet> taskCheck(@a RequestBody requestBody);
}
