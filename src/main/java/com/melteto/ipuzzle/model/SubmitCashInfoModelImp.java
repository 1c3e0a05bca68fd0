/*
 * Posts a cash submission and hands the SubmitCashInfoRet reply to a callback. submitCash packs
 * its arguments into org.json and sends them through the SubmitCashInfoService proxy on an IO
 * thread, and results are delivered on the Android main thread. The request's subscriber joins
 * mCompositeSubscription when it starts and leaves it when it completes or fails. The callback
 * gets beforeRequest, then requestSuccess and requestComplete, or requestError.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.SubmitCashInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.SubmitCashInfoRet;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;


public class SubmitCashInfoModelImp extends BaseModel implements
        SubmitCashInfoModel<SubmitCashInfoRet> {

    private Context context;

    private SubmitCashInfoService submitCashInfoService;

    private CompositeSubscription mCompositeSubscription;

    public SubmitCashInfoModelImp(Context context) {
        this.context = context;
        submitCashInfoService = mRetrofit.create(SubmitCashInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    @Override
    public void submitCash(String userId, int cashConfigId, int ydDownNum, int cashType, final IBaseRequestCallBack<SubmitCashInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            // The JSON keys differ from the parameter names: cashConfigId goes out as config_id,
            // ydDownNum as yd_down and cashType as type, each as a string. So (5, 0, 1) gives
            // "config_id":"5","yd_down":"0","type":"1", while version_code stays a number.
            jsonObject.put("config_id", cashConfigId + "");
            jsonObject.put("yd_down", ydDownNum + "");
            jsonObject.put("type", cashType + "");
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitCashInfoService.submitCash(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitCashInfoRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                // The error is logged with the "init error --->" prefix before requestError is
                // called, and requestComplete is skipped on failure.
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                // onStart runs inside subscribe before the request is sent, so beforeRequest fires
                // on the calling thread before submitCash returns.
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitCashInfoRet submitCashInfoRet) {
                callBack.requestSuccess(submitCashInfoRet);
            }
        });
    }


}
