/*
 * Posts to v1.chat/getMsg through Retrofit, with the reply turned into CityMsgInfoRet by the
 * configured converter.
 */
package com.melteto.ipuzzle.api;

import com.melteto.ipuzzle.bean.CityMsgInfoRet;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import rx.Observable;

public interface CityMsgInfoService {
    @POST("v1.chat/getMsg")
    Observable<CityMsgInfoRet> cityMsgDataList(@Body RequestBody requestBody);
}
