package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.CashMoneyRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Every withdrawal variant returns the same CashMoneyRet shape, so one result handler can serve
 * all eight calls.
 */
public interface CashMoneyService {
    /**
     * Shares its path with SubmitCashInfoService.submitCash, which parses the reply as
     * SubmitCashInfoRet instead.
     */
    @o("v1.cash_out/doCashOut")
    Observable<CashMoneyRet> cashMoney(@a RequestBody requestBody);

    @o("v1.cash_out/AdDoCashOut")
    Observable<CashMoneyRet> downApkCashMoney(@a RequestBody requestBody);

    @o("v1.cash_out/doDaeJdCashOut")
    Observable<CashMoneyRet> bigSubmitCash(@a RequestBody requestBody);

    @o("v1.cash_out/sevenDayDoCashOut")
    Observable<CashMoneyRet> sevenCash(@a RequestBody requestBody);

    @o("v1.activity_cashout/doCashOut")
    Observable<CashMoneyRet> taskCashMoney(@a RequestBody requestBody);

    @o("v1.activity_cashout/gameTaskDoCashOut")
    Observable<CashMoneyRet> newTaskDoneCash(@a RequestBody requestBody);

    @o("v1.rush_top/cashOut")
    Observable<CashMoneyRet> rushCashMoney(@a RequestBody requestBody);

    @o("v1.smash_eggs/doCashOut")
    Observable<CashMoneyRet> smashCash(@a RequestBody requestBody);

}
