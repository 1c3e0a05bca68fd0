/*
 * Sends the riskCheckInfo request, which posts a JSON body through a Retrofit service. The body
 * holds user_id, device_token, the app id, the MyApp.imitatePhoneId value, and app and device
 * details. The call runs on the io scheduler, and its results reach the IBaseRequestCallBack on
 * the main thread. The shared CompositeSubscription holds each subscriber from onStart until
 * onCompleted or onError removes it.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.RiskInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.RiskInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RiskInfoModelImp extends BaseModel implements RiskInfoModel<RiskInfoRet> {

    private RiskInfoService riskInfoService;
    private CompositeSubscription mCompositeSubscription;
    private Context context;

    public RiskInfoModelImp(Context context) {
        this.context = context;
        riskInfoService = mRetrofit.create(RiskInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void riskCheckInfo(String user_id,String device_token, final IBaseRequestCallBack<RiskInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            // Android's org.json removes a key when its value is null, so a null device_token is
            // left out of the body rather than sent as null.
            jsonObject.put("device_token", device_token);
            jsonObject.put("app_id", MyApp.appId);
            jsonObject.put("imei_imitate", MyApp.imitatePhoneId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            // Only the stack trace is printed; the request still goes out, carrying just the keys
            // put before the failure.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn makes the request run on the io scheduler, and observeOn delivers onNext,
        // onCompleted and onError on the main thread.
        riskInfoService.riskCheckInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<RiskInfoRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        callBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // Runs on the caller's thread during subscribe, before the request is
                        // made, so beforeRequest comes ahead of any result callback.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callBack.beforeRequest();
                    }

                    @Override
                    public void onNext(RiskInfoRet riskInfoRet) {
                        callBack.requestSuccess(riskInfoRet);
                    }
                });
    }
}
