package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ComplainInfoRet;

import k.r.a;
import k.r.o;

import okhttp3.RequestBody;

import rx.Observable;

public interface ComplainInfoService {
    /**
     * No other parameters are declared, so every field travels in the request body.
     */
    @o("v1.complaint/doComplaint")
    Observable<ComplainInfoRet> submitComplainInfo(@a RequestBody requestBody);
}
