/*
 * Asks the version service for update information by building a JSON body from the given agent id,
 * MyApp.appId and the installed app's version code and name, then posting it through
 * VersionInfoService. The request runs on an RxJava io thread and its results are delivered on the
 * Android main thread. The caller's IBaseRequestCallBack receives beforeRequest first, then
 * requestSuccess, then requestComplete or requestError.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.VersionInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.VersionInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Asks the server for the newest version of the app for one channel.
 */
public class VersionInfoModelImp extends BaseModel implements VersionInfoModel<VersionInfoRet> {

    private Context context;

    private VersionInfoService versionInfoService;

    /**
     * Holds each running request's subscriber from its onStart until it completes or fails.
     */
    private CompositeSubscription mCompositeSubscription;

    public VersionInfoModelImp(Context context) {
        this.context = context;
        // mRetrofit comes from BaseModel; the service proxy is made once per model and reused by
        // every updateVersion call.
        versionInfoService = mRetrofit.create(VersionInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * The caller passes the channel (MyApp.agentId) here.
     */
    @Override
    public void updateVersion(String agentId, final IBaseRequestCallBack<VersionInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agent_id", agentId);
            jsonObject.put("app_id", MyApp.appId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        // subscribeOn(io) moves the network call off the caller's thread, and
        // observeOn(mainThread) brings onNext, onCompleted and onError back to the main thread, so
        // callbacks may touch views.
        versionInfoService.versionUpdate(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<VersionInfoRet>() {
            @Override
            public void onCompleted() {
                // The subscriber leaves the composite before the caller hears of the end, so the
                // composite holds only requests still running.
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
                // In RxJava 1, onStart runs in subscribe() on the caller's thread, so
                // beforeRequest fires before the request leaves and before any result arrives.
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(VersionInfoRet versionInfoRet) {
                callBack.requestSuccess(versionInfoRet);
            }
        });
    }
}
