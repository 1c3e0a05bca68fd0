/*
 * Requests one page of a system information list for a user and passes the SystemInfoRet reply to
 * a callback. The request body combines the user and page with app and device details, and the
 * call runs on an IO thread. The callback gets beforeRequest on the calling thread, then
 * requestSuccess and requestComplete, or requestError, on the main thread.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.SystemInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.SystemInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;


public class SystemInfoModelImp extends BaseModel implements
        SystemInfoModel<SystemInfoRet> {

    private Context context;

    private SystemInfoService systemInfoService;

    private CompositeSubscription mCompositeSubscription;

    public SystemInfoModelImp(Context context) {
        this.context = context;
        systemInfoService = mRetrofit.create(SystemInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void systemInfoList(String userId, int page, final IBaseRequestCallBack<SystemInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            // page is sent as a string, so page 2 gives "page":"2".
            jsonObject.put("page", page + "");
            // These keys describe the app and device: app_id from MyApp, the version code as a
            // number, the version name, the Android SDK version name and the device manufacturer.
            // All of them are read again on every call.
            jsonObject.put("app_id", MyApp.appId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        systemInfoService.systemInfoList(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SystemInfoRet>() {
            @Override
            public void onCompleted() {
                // Removing the subscriber also unsubscribes it, and it happens before
                // requestComplete so the set holds only requests still running.
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            // Unlike the submit models, errors are passed on here without the Logger.e call.
            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                // onStart runs inside subscribe before the request is sent, so the subscriber is
                // tracked and beforeRequest fires before systemInfoList returns.
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SystemInfoRet systemInfoRet) {
                callBack.requestSuccess(systemInfoRet);
            }
        });
    }


}
