/*
 * Uploads event and ad error reports to the server through LogReportInfoService; each reply is
 * parsed as EventInfoRet and passed to the caller's callback. All three methods build a fastjson
 * map of request fields, wrap its JSON text as an application/json body, run the call on the io
 * scheduler and observe on the Android main thread. The two event uploads also add values read
 * from MyApp at call time. Each call subscribes its own subscriber, which joins
 * mCompositeSubscription in onStart and leaves it on completion or error. The two event uploads
 * send the same keys; they differ in how sub is written and in which service method receives the
 * body.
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
import com.melteto.ipuzzle.bean.EventInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class EventInfoModelImp extends BaseModel implements EventInfoModel<EventInfoRet> {
    private Context context;
    private LogReportInfoService logReportInfoService;
    private CompositeSubscription mCompositeSubscription;

    public EventInfoModelImp(Context context) {
        this.context = context;
        // The proxy is built once per model instance, so all three uploads share it.
        this.logReportInfoService = this.mRetrofit.create(LogReportInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void errorAdUpload(String userId, String adPosition, String adCode, int clientType, final IBaseRequestCallBack<EventInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            params.put("ad_position", adPosition);
            params.put("ad_code", adCode);
            // clientType is sent as a string, so 1 becomes "client_type":"1". This body has no
            // app_id, only the user, ad and version fields.
            params.put("client_type", clientType + "");
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.logReportInfoService.errorAdUpload(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<EventInfoRet>() {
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
                    public void onNext(EventInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }

    @Override
    public void eventUploadInfo(String userId, int type, String content, final IBaseRequestCallBack<EventInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("app_id", MyApp.appId);
            params.put("user_id", userId);
            // This second put replaces the earlier app_id entry with the same value, so the body
            // carries one app_id key.
            params.put("app_id", MyApp.appId);
            params.put("agent_id", MyApp.agentId);
            params.put("imei_imitate", MyApp.imitatePhoneId);
            // type is turned into a string, so type 5 is sent as "type":"5".
            params.put("type", type + "");
            // content + "" turns a null content into the text "null", so the sub key is always
            // present, unlike the Android variant below.
            params.put("sub", content + "");
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.logReportInfoService.eventUploadInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<EventInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        // remove also unsubscribes the subscriber, so the composite holds only
                        // uploads that are still running.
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
                    public void onNext(EventInfoRet tBaseRet) {
                        // Retrofit's RxJava adapter emits the one response body and then
                        // completes, so the order is requestSuccess and then requestComplete.
                        requestCallBack.requestSuccess(tBaseRet);
                    }
                });
    }

    @Override
    public void eventUploadInfoByAndroid(String userId, int type, String content, final IBaseRequestCallBack<EventInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("app_id", MyApp.appId);
            params.put("user_id", userId);
            params.put("app_id", MyApp.appId);
            params.put("agent_id", MyApp.agentId);
            params.put("imei_imitate", MyApp.imitatePhoneId);
            params.put("type", type + "");
            // content is put unconverted, so a null content leaves sub out of the JSON text, since
            // fastjson skips null values by default.
            params.put("sub", content);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // The body has the same shape as in eventUploadInfo, but it is posted through the
        // service's eventUploadInfoByAndroid method.
        this.logReportInfoService.eventUploadInfoByAndroid(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<EventInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        requestCallBack.requestComplete();
                    }

                    @Override // rx.Observer
                    public void onError(Throwable throwable) {
                        // On error onCompleted is not called, so requestComplete never follows
                        // requestError.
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
                    public void onNext(EventInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
