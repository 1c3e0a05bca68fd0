/*
 * Requests the chat info list and reports the result through an IBaseRequestCallBack. The
 * constructor turns the inherited Retrofit instance into a ChatInfoService proxy. chatInfoList
 * takes no user, so it sends a JSON body holding only app_id and version_code. The network call
 * runs on the io scheduler and the callbacks arrive on the Android main thread.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.ChatInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.ChatInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatInfoModelImp extends BaseModel implements ChatInfoModel<ChatInfoRet> {
    private Context context;
    private ChatInfoService chatInfoService;
    /**
     * Tracks each subscriber from start to end: every subscriber adds itself in onStart and
     * removes itself when it completes or fails.
     */
    private CompositeSubscription mCompositeSubscription;

    public ChatInfoModelImp(Context context) {
        this.context = context;
        this.chatInfoService = this.mRetrofit.create(ChatInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void chatInfoList(final IBaseRequestCallBack<ChatInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("app_id", MyApp.appId);
            // AppUtils returns the version code as an int; boxing it keeps it a JSON number, so
            // version 12 is sent as "version_code":12.
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no charset in the media type, OkHttp encodes the JSON text as UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.chatInfoService.chatInfoList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ChatInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        // Reached only after a successful response, following requestSuccess; the
                        // error path calls requestError instead and never requestComplete.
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
                    public void onNext(ChatInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
