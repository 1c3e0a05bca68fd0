/*
 * Posts user_id and the jf value, along with app and device fields, as a JSON body to the addScore
 * endpoint, and relays the reply to an IBaseRequestCallBack. The work runs on the io scheduler,
 * and callbacks arrive on the main thread. Each subscriber is tracked in the shared
 * CompositeSubscription between onStart and its terminal event. Callbacks run beforeRequest, then
 * requestSuccess for each item, then requestComplete or requestError.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.api.ScoreInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.ScoreInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ScoreInfoModelImp extends BaseModel implements ScoreInfoModel<ScoreInfoRet> {

    private ScoreInfoService scoreInfoService;
    private CompositeSubscription mCompositeSubscription;
    private Context context;

    public ScoreInfoModelImp(Context context) {
        this.context = context;
        scoreInfoService = mRetrofit.create(ScoreInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addScore(String user_id, int jf, final IBaseRequestCallBack<ScoreInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            // jf is put as an int, so it is sent as a JSON number: jf 10 yields "jf":10, not
            // "jf":"10".
            jsonObject.put("jf", jf);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            // The exception is only printed, and the request continues with the keys put so far.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn takes effect wherever it sits in the chain, so the call runs on the io
        // scheduler; observeOn hands results to the main thread.
        scoreInfoService.addScore(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ScoreInfoRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the request without requestComplete; remove also
                        // unsubscribes this subscriber.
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
                    public void onNext(ScoreInfoRet scoreInfoRet) {
                        callBack.requestSuccess(scoreInfoRet);
                    }
                });
    }
}
