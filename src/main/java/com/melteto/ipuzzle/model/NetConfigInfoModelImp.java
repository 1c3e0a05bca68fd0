/*
 * Fetches network configuration for this app from the server and forwards it to an
 * IBaseRequestCallBack. loadNetConfigInfo builds a JSON body from the static MyApp.appId, the app
 * version code and the Android release name. It then sends that body through the service created
 * in the constructor. A new Subscriber per call enrolls in mCompositeSubscription when it starts
 * and leaves on completion or error, and its callbacks mirror the Rx events one for one.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.AdInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.NetConfigInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : Model层具体实现
 *          请求网络配置信息
 * </pre>
 */
public class NetConfigInfoModelImp extends BaseModel implements NetConfigInfoModel<NetConfigInfoRet> {

    private Context context;
    private AdInfoService adInfoService;
    /**
     * Holds the subscription of each request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public NetConfigInfoModelImp(Context context) {
        super();
        this.context = context;
        // One service instance is shared by every loadNetConfigInfo call.
        this.adInfoService = mRetrofit.create(AdInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadNetConfigInfo(final IBaseRequestCallBack<NetConfigInfoRet> iBaseAppRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If MyApp.appId is null, org.json removes the key, so app_id is absent from the body.
            jsonObject.put("app_id", MyApp.appId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            // Example body: {"app_id":"a1","version_code":7,"android_version":"9"}. A failed put
            // only prints its trace, and the keys added before it are still sent.
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn runs the call on the io pool, and observeOn delivers results on the main
        // thread.
        adInfoService.netConfigInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<NetConfigInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // remove also unsubscribes this subscriber, and only then is
                        // requestComplete signalled.
                        mCompositeSubscription.remove(this);
                        iBaseAppRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // The throwable goes straight to the callback after cleanup, with no
                        // further attempt.
                        iBaseAppRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // Runs synchronously on the caller's thread before the request leaves, so
                        // beforeRequest precedes every other callback.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        iBaseAppRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(NetConfigInfoRet netConfigInfoRet) {
                        iBaseAppRequestCallBack.requestSuccess(netConfigInfoRet);
                    }
                });
    }
}
