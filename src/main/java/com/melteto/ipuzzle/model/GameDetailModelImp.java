/*
 * Requests the detail for one task of a user and reports the GameDetailRet reply through a
 * callback. The constructor builds a GameDetailService proxy from the inherited Retrofit instance.
 * gameDetail sends user_id, task_id and version_code as a JSON body on the io scheduler and
 * delivers callbacks on the Android main thread; no MyApp values go into the body.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.GameDetailService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.GameDetailRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GameDetailModelImp extends BaseModel implements GameDetailModel<GameDetailRet> {
    private Context context;
    private GameDetailService gameDetailService;
    private CompositeSubscription mCompositeSubscription;

    public GameDetailModelImp(Context context) {
        this.context = context;
        this.gameDetailService = this.mRetrofit.create(GameDetailService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void gameDetail(String userId, String taskId, final IBaseRequestCallBack<GameDetailRet> requestCallBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            // taskId is put as given, so task "7" goes out as "task_id":"7", a JSON string, while
            // version_code is a JSON number.
            params.put("task_id", taskId);
            params.put("version_code", Integer.valueOf(AppUtils.getAppVersionCode()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // Nothing is sent until the subscribe below. subscribeOn moves the HTTP call onto an io
        // thread, and observeOn moves every callback except onStart to the main thread.
        this.gameDetailService.gameDetail(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GameDetailRet>() {
                    @Override // rx.Observer
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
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
                    public void onNext(GameDetailRet baseModel) {
                        requestCallBack.requestSuccess(baseModel);
                    }
                });
    }
}
