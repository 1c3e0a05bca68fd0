/*
 * Fetches city message data for a user and passes the parsed CityMsgInfoRet to a callback. The
 * constructor creates a CityMsgInfoService proxy from the inherited Retrofit instance.
 * cityMsgDataList builds a JSON body from the user id, last id, type and values from MyApp, runs
 * the call on the io scheduler and reports on the Android main thread. Each call subscribes a
 * fresh subscriber, which registers itself in mCompositeSubscription at start and drops out when
 * the call ends.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.CityMsgInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.CityMsgInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CityMsgInfoModelImp extends BaseModel implements CityMsgInfoModel<CityMsgInfoRet> {
    private Context context;
    private CityMsgInfoService cityMsgInfoService;
    private CompositeSubscription mCompositeSubscription;

    public CityMsgInfoModelImp(Context context) {
        this.context = context;
        this.cityMsgInfoService = this.mRetrofit.create(CityMsgInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void cityMsgDataList(String userId, int lastId, int type, final IBaseRequestCallBack<CityMsgInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            // lastId and type are turned into strings, so they serialize as JSON strings: lastId 0
            // and type 2 give "last_id":"0" and "type":"2", while version_code stays a JSON
            // number.
            params.put("last_id", lastId + "");
            params.put("type", type + "");
            params.put("app_id", MyApp.appId);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            // A failure while filling the map is only printed, and the request still goes out with
            // the keys already put.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.cityMsgInfoService.cityMsgDataList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CityMsgInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        requestCallBack.requestComplete();
                    }

                    @Override // rx.Observer
                    public void onError(Throwable throwable) {
                        mCompositeSubscription.remove(this);
                        requestCallBack.requestError(throwable);
                    }

                    @Override // rx.Subscriber
                    public void onStart() {
                        super.onStart();
                        mCompositeSubscription.add(this);
                        requestCallBack.beforeRequest();
                    }

                    @Override // rx.Observer
                    public void onNext(CityMsgInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
