/*
 * Requests a page of prizes for a user from the server and passes the result to an
 * IBaseRequestCallBack. prizeDataList packs the user id, type, page, app version code and name,
 * Android release and device maker into JSON. It sends that JSON through the service built in the
 * constructor. Each call's Subscriber joins mCompositeSubscription on start and leaves it when the
 * stream completes or fails.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.api.PrizeInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.PrizeInfoRet;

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
 *          分页请求奖品列表数据
 * </pre>
 */
public class PrizeInfoModelImp extends BaseModel implements PrizeInfoModel<PrizeInfoRet> {

    private Context context;
    private PrizeInfoService prizeInfoService;
    /**
     * Holds the subscription of each prize list request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public PrizeInfoModelImp(Context context) {
        super();
        this.context = context;
        this.prizeInfoService = mRetrofit.create(PrizeInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void prizeDataList(String userId, int type, int page, final IBaseRequestCallBack<PrizeInfoRet> iBaseAppRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json removes a key given a null value, so a null userId leaves user_id out of
            // the body.
            jsonObject.put("user_id", userId);
            // type and page go out as strings, so type 1 and page 2 become "1" and "2".
            jsonObject.put("type", "" + type);
            jsonObject.put("page", "" + page);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            // A thrown JSONException is only printed, and the keys added before it are still sent.
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The work happens on the io pool, and the results come back on the main thread.
        prizeInfoService.prizeDataList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PrizeInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // remove also unsubscribes, so finished prize requests leave no entry
                        // behind.
                        mCompositeSubscription.remove(this);
                        iBaseAppRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // An error never also triggers requestComplete.
                        iBaseAppRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // onStart runs on the caller's thread first, so beforeRequest precedes the
                        // network call.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        iBaseAppRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(PrizeInfoRet prizeInfoRet) {
                        iBaseAppRequestCallBack.requestSuccess(prizeInfoRet);
                    }
                });
    }
}
