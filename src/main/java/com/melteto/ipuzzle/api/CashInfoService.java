package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.CashInitInfoRet;
import com.melteto.ipuzzle.bean.CashRecordInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Page data and withdrawal history both live under the v1.cash_out path group.
 */
public interface CashInfoService {
    @o("v1.cash_out/cashOutPage")
    Observable<CashInitInfoRet> cashInitInfo(@a RequestBody requestBody);
    @o("v1.cash_out/getLog")
    Observable<CashRecordInfoRet> cashRecordList(@a RequestBody requestBody);
}
