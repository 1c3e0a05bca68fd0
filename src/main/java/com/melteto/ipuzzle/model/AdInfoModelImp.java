/*
 * Builds a JSON body of device identifiers, app version and install details, posts it through the
 * Retrofit AdInfoService and relays the outcome to an IBaseRequestCallBack. The HTTP call runs on
 * the RxJava io scheduler, and results come back on the Android main thread. Each request's
 * subscriber adds itself to mCompositeSubscription when it starts and removes itself when it ends,
 * so the set holds only requests still in flight.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.AdInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.AdInfoRet;
import com.melteto.ipuzzle.utils.AppCommonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AdInfoModelImp extends BaseModel implements AdInfoModel<AdInfoRet> {
    private AdInfoService adInfoService;
    private Context context;

    /**
     * Holds each request this instance starts until it ends. Unsubscribing it cancels the pending
     * requests and stops their callbacks.
     */
    private CompositeSubscription mCompositeSubscription;

    public AdInfoModelImp(Context context) {
        this.context = context;
        // Retrofit generates the AdInfoService implementation from the inherited mRetrofit, so
        // requests use whatever base URL and converters that instance was built with.
        adInfoService = mRetrofit.create(AdInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * The callbacks arrive in a fixed order: beforeRequest first, then requestSuccess for each
     * parsed AdInfoRet, then either requestComplete or requestError, never both.
     */
    @Override
    public void initAdInfo(String imei, String oaid, String imeiImitate, String agentId, String softId, String softName, IBaseRequestCallBack<AdInfoRet> callBack) {
        JSONObject param = new JSONObject();
        try {
            // org.json removes a key when its value is null, so a null imei, oaid or other
            // argument leaves that field out of the body rather than sending null.
            param.put("imei", imei);
            param.put("imei2", MyApp.imei2);
            param.put("oaid", oaid);
            param.put("imei_imitate", imeiImitate);
            param.put("deviceid", MyApp.deviceId);
            param.put("mac",AppCommonUtil.getMacAddress(false));
            param.put("mac1",AppCommonUtil.getMacAddress(true));
            param.put("agent_id",agentId);
            param.put("soft_id",softId);
            param.put("device_type","android");
            param.put("soft_name",softName);
            param.put("app_id",MyApp.appId);
            param.put("version_code",AppUtils.getAppVersionCode());
            param.put("version_num",AppUtils.getAppVersionName());
            param.put("android_version",DeviceUtils.getSDKVersionName());
            param.put("phone_brand",DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            // A failed put is only logged, and the request still goes out with whichever fields
            // were added before the failure.
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"),param.toString());
        adInfoService.initAdInfo(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AdInfoRet>() {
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
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callBack.beforeRequest();
                    }

                    @Override
                    public void onNext(AdInfoRet result) {
                        callBack.requestSuccess(result);
                    }
                });
    }
}
