/*
 * Posts one JSON body per receiveHbInfo call through a Retrofit service and hands the outcome to
 * an IBaseRequestCallBack. The network call runs on RxJava's io scheduler, and results come back
 * on the Android main thread. Each in-flight subscriber sits in the shared CompositeSubscription
 * from onStart until it completes or fails. The callback sees beforeRequest, then requestSuccess
 * for each item, then either requestComplete or requestError.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.ReceiveHbInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReceiveHbInfoModelImp extends BaseModel implements ReceiveHbInfoModel<ReceiveHbInfoRet> {

    private ReceiveHbInfoService receiveHbInfoService;
    private CompositeSubscription mCompositeSubscription;
    private Context context;

    public ReceiveHbInfoModelImp(Context context) {
        this.context = context;
        receiveHbInfoService = mRetrofit.create(ReceiveHbInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void receiveHbInfo(String user_id, int type, int hb_id, int click_ad, final IBaseRequestCallBack<ReceiveHbInfoRet> callBack) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            // The int arguments are sent as JSON strings, so type 2 goes out as "2", while
            // version_code below stays a JSON number.
            jsonObject.put("type", "" + type);
            jsonObject.put("hb_id", "" + hb_id);
            jsonObject.put("click_ad", "" + click_ad);
            jsonObject.put("app_id", MyApp.appId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn puts the call on the io scheduler wherever it sits in the chain, and
        // observeOn makes onNext, onCompleted and onError run on the main thread.
        receiveHbInfoService.receiveHbInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ReceiveHbInfoRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Removing the subscriber from the composite also unsubscribes it; this
                        // path never calls requestComplete.
                        mCompositeSubscription.remove(this);
                        Logger.e("hb error--->" + e.getMessage());
                        callBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callBack.beforeRequest();
                    }

                    @Override
                    public void onNext(ReceiveHbInfoRet receiveHbInfoRet) {
                        callBack.requestSuccess(receiveHbInfoRet);
                    }
                });
    }
}
