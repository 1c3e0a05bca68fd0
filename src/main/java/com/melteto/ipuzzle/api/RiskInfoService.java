package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.RiskInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface RiskInfoService {
    /**
     * Capitalised v1.User prefix, matching bindWx and first; keep the casing.
     */
    @o("v1.User/getUserSaf")
    Observable<RiskInfoRet> riskCheckInfo(@a RequestBody requestBody);

}
