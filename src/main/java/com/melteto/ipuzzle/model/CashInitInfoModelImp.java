/*
 * Requests the cash init data for one user by posting a fastjson body through CashInfoService; the
 * body holds the user id, the MyApp app id and the version code. Network work runs on the io
 * scheduler, and the callbacks after beforeRequest run on the Android main thread. The subscriber
 * registers itself in mCompositeSubscription when it starts and removes itself on completion or
 * error.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.CashInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.CashInitInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashInitInfoModelImp extends BaseModel implements CashInitInfoModel<CashInitInfoRet> {

    private CashInfoService cashInfoService;
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    public CashInitInfoModelImp(Context context){
        this.context = context;
        // Retrofit builds the CashInfoService implementation once per model instance, and every
        // call on this instance reuses it.
        cashInfoService = mRetrofit.create(CashInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void cashInitInfo(String userId,IBaseRequestCallBack<CashInitInfoRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id",userId);
            // MyApp.appId is read when the request is built, not when the model is constructed.
            param.put("app_id", MyApp.appId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"),param.toString());
        cashInfoService.cashInitInfo(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashInitInfoRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callback.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, requestError is the last callback, and requestComplete is not
                        // called.
                        mCompositeSubscription.remove(this);
                        callback.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mCompositeSubscription.add(this);
                        // beforeRequest runs synchronously on the thread that called cashInitInfo,
                        // before the request is sent.
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashInitInfoRet result) {
                        callback.requestSuccess(result);
                    }
                });
    }
}
