/*
 * Declares a Retrofit call that posts a caller-built RequestBody to v1.complaint/doComplaint and
 * emits the parsed ComplainInfoRet.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.ComplainInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface ComplainInfoService {
    @POST("v1.complaint/doComplaint")
    Observable<ComplainInfoRet> submitComplainInfo(@Body RequestBody requestBody);
}
