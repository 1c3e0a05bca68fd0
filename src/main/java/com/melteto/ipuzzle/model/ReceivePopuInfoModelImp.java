/*
 * Builds a JSON body from user_id plus app version and device fields, posts it through a Retrofit
 * service created in the constructor, and forwards the result to an IBaseRequestCallBack. The
 * request is subscribed on the io scheduler and observed on the main thread. Subscribers stay in
 * the shared CompositeSubscription between onStart and their terminal event. On failure,
 * requestError takes the place of requestComplete.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.api.ReceivePopuInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.ReceivePopuInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReceivePopuInfoModelImp extends BaseModel implements ReceivePopuInfoModel<ReceivePopuInfoRet> {

    private ReceivePopuInfoService receivePopuInfoService;
    private CompositeSubscription mCompositeSubscription;
    private Context context;

    public ReceivePopuInfoModelImp(Context context) {
        this.context = context;
        // The service proxy comes from the Retrofit instance inherited from BaseModel, so every
        // request uses that instance's configuration.
        receivePopuInfoService = mRetrofit.create(ReceivePopuInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void receivePopuInfo(String user_id, final IBaseRequestCallBack<ReceivePopuInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            // The exception is only printed: a failing put leaves the body with the keys added
            // before it, and the request proceeds.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn moves the request off the caller's thread onto the io scheduler, and
        // observeOn returns results on the main thread, so callbacks may update views directly.
        receivePopuInfoService.receivePopuInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ReceivePopuInfoRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure gets no requestComplete; removing the subscriber from the
                        // composite also unsubscribes it.
                        mCompositeSubscription.remove(this);
                        callBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callBack.beforeRequest();
                    }

                    @Override
                    public void onNext(ReceivePopuInfoRet receivePopuInfoRet) {
                        callBack.requestSuccess(receivePopuInfoRet);
                    }
                });
    }
}
