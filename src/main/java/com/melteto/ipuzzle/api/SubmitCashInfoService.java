package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.SubmitCashInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface SubmitCashInfoService {
    /**
     * Same doCashOut path as CashMoneyService.cashMoney, parsed as SubmitCashInfoRet.
     */
    @o("v1.cash_out/doCashOut")
    Observable<SubmitCashInfoRet> submitCash(@a RequestBody requestBody);
}
