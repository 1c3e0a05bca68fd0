/*
 * Submits a user's complaint to the server and reports the ComplainInfoRet reply through a
 * callback. The constructor builds a ComplainInfoService proxy from the inherited Retrofit
 * instance. submitComplainInfo packs the user, type and content into a JSON body, posts it on the
 * io scheduler and delivers callbacks on the Android main thread. The body carries no app_id; only
 * the three arguments and version_code are sent.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.ComplainInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.ComplainInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ComplainInfoModelImp extends BaseModel implements ComplainInfoModel<ComplainInfoRet> {
    private Context context;
    private ComplainInfoService complainInfoService;
    private CompositeSubscription mCompositeSubscription;

    public ComplainInfoModelImp(Context context) {
        this.context = context;
        this.complainInfoService = this.mRetrofit.create(ComplainInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void submitComplainInfo(String userId, int typeId, String content, final IBaseRequestCallBack<ComplainInfoRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            // typeId becomes a string, so type 3 is sent as "type_id":"3". content is put as
            // given, and a null content or userId is left out of the JSON text because fastjson
            // skips null values by default.
            params.put("type_id", typeId + "");
            params.put("content", content);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        this.complainInfoService.submitComplainInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ComplainInfoRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        // Either this method or onError ends each call, never both. Each removes
                        // the subscriber first, so it leaves the composite before the caller
                        // reacts.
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
                    public void onNext(ComplainInfoRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
