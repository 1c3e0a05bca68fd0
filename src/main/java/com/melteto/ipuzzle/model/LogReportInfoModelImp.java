/*
 * Sends ad log entries and video-view reports to the server and returns each LogReportInfoRet
 * reply through a caller's callback. The constructor builds one LogReportInfoService proxy from
 * the inherited Retrofit instance, and both methods use it. Each method fills a fastjson map with
 * its arguments, app_id from MyApp and the app's version code. It then posts the JSON text as an
 * application/json body from the io scheduler and observes the results on the Android main thread.
 * A new subscriber for each call joins mCompositeSubscription when it starts and leaves it when it
 * ends.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.LogReportInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.LogReportInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LogReportInfoModelImp extends BaseModel implements LogReportInfoModel<LogReportInfoRet> {
    private Context context;
    private LogReportInfoService logReportInfoService;
    private CompositeSubscription mCompositeSubscription;

    public LogReportInfoModelImp(Context context) {
        this.context = context;
        this.logReportInfoService = this.mRetrofit.create(LogReportInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addLogInfo(String userId, String adId, String adCode, String position, String type, final IBaseRequestCallBack<LogReportInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            params.put("ad_id", adId);
            params.put("ad_code", adCode);
            params.put("position", position);
            // All the ad fields, type included, arrive as strings and go out unchanged, so they
            // serialize as JSON strings. Only version_code is a number; version 12 gives
            // "version_code":12.
            params.put("type", type);
            params.put("app_id", MyApp.appId);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            // A failure while filling the map is only printed, and the request still goes out with
            // whatever keys were already put.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.logReportInfoService.addLogInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<LogReportInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        // remove also unsubscribes this subscriber before the caller is told that
                        // the call finished.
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
                        // Runs on the subscribing thread before the request is issued. The
                        // subscriber registers before beforeRequest, so it is already tracked when
                        // the caller's hook runs.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        requestCallBack.beforeRequest();
                    }

                    @Override // rx.Observer
                    public void onNext(LogReportInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }

    @Override
    public void seeVideoReport(String userId, final IBaseRequestCallBack<LogReportInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            // This body holds only user_id, app_id and version_code; a null userId is dropped from
            // the JSON text because fastjson skips null values by default.
            params.put("user_id", userId);
            params.put("app_id", MyApp.appId);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // Uses the same service proxy as addLogInfo. Each call gets its own subscriber, so calls
        // from the two methods run independently and can overlap.
        this.logReportInfoService.seeVideoReport(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<LogReportInfoRet>() {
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
                    public void onNext(LogReportInfoRet baseModel) {
                        // Called once for each parsed reply; completion then triggers
                        // requestComplete through onCompleted.
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
