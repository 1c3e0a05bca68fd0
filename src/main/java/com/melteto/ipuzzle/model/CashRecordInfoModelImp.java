/*
 * Fetches a user's cash record list from the server and passes the parsed CashRecordInfoRet to a
 * caller-supplied callback. The constructor turns the Retrofit instance inherited from BaseModel
 * into a CashInfoService proxy. cashRecordList packs the request fields into a JSON body, runs the
 * call on the io scheduler and delivers results on the Android main thread. The callback sees
 * beforeRequest, then requestSuccess and requestComplete on success, or requestError on failure.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.CashInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.CashRecordInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashRecordInfoModelImp extends BaseModel implements CashRecordInfoModel<CashRecordInfoRet> {
    private Context context;
    private CashInfoService cashInfoService;
    /**
     * Holds each request's subscription until it ends; unsubscribing it cancels pending requests so
     * their callbacks stop firing.
     */
    private CompositeSubscription mCompositeSubscription;

    public CashRecordInfoModelImp(Context context) {
        this.context = context;
        // Retrofit generates the service implementation from the interface here, so mRetrofit must
        // already be non-null when this constructor body runs.
        this.cashInfoService = this.mRetrofit.create(CashInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void cashRecordList(String userId, final IBaseRequestCallBack<CashRecordInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            params.put("app_id", MyApp.appId);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // params.toString() yields the JSON text, with version_code as a JSON number (version 12
        // gives "version_code":12) and app_id read from MyApp at call time; a null userId is left
        // out because fastjson skips null values by default.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.cashInfoService.cashRecordList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashRecordInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        // remove also unsubscribes this subscriber, so the composite only holds
                        // calls that are still running.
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
                    public void onNext(CashRecordInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
