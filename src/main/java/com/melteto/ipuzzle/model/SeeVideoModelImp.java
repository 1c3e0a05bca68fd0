/*
 * Posts a JSON report with user_id and app and device fields to the seeVideoReport endpoint of a
 * Retrofit service built from BaseModel's Retrofit instance. The request runs on the io scheduler,
 * and onNext, onCompleted and onError are delivered on the main thread. Subscribers are added to
 * the shared CompositeSubscription in onStart and removed on completion or error.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.api.SeeVideoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.SeeVideoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SeeVideoModelImp extends BaseModel implements SeeVideoModel<SeeVideoRet> {

    private SeeVideoService seeVideoService;
    private CompositeSubscription mCompositeSubscription;
    private Context context;

    public SeeVideoModelImp(Context context) {
        this.context = context;
        seeVideoService = mRetrofit.create(SeeVideoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void seeVideoReport(String user_id, final IBaseRequestCallBack<SeeVideoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            // A JSONException here is printed and ignored, so a partly filled body can still be
            // sent.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The io scheduler keeps the network call off the calling thread, and observeOn returns
        // results on the main thread for the callback.
        seeVideoService.seeVideoReport(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SeeVideoRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach requestError only: requestComplete is skipped, and remove
                        // also unsubscribes the subscriber.
                        mCompositeSubscription.remove(this);
                        callBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // Called by subscribe on the caller's thread before the request, so
                        // beforeRequest fires ahead of any result.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callBack.beforeRequest();
                    }

                    @Override
                    public void onNext(SeeVideoRet seeVideoRet) {
                        callBack.requestSuccess(seeVideoRet);
                    }
                });
    }
}
