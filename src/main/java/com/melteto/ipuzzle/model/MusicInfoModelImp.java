/*
 * Requests the next level's data from the server and passes the result to an IBaseRequestCallBack.
 * nextLevelDataList sends a JSON body holding only the app version code through the service built
 * in the constructor. Each call subscribes its own Subscriber, which registers in
 * mCompositeSubscription on start and drops out on completion or error. Failures are logged before
 * they are reported.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.MusicInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.MusicInfoRet;

import com.orhanobut.logger.Logger;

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
 *          请求下一关数据
 * </pre>
 */
public class MusicInfoModelImp extends BaseModel implements MusicInfoModel<MusicInfoRet> {

    private Context context;
    private MusicInfoService musicInfoService;
    /**
     * Holds the subscription of each request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public MusicInfoModelImp(Context context) {
        super();
        this.context = context;
        this.musicInfoService = mRetrofit.create(MusicInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void nextLevelDataList(final IBaseRequestCallBack<MusicInfoRet> iBaseRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        // org.json's put declares JSONException. A failure is only printed, and an empty object,
        // serialized as {}, is still sent.
        try {
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With version code 7 the body reads {"version_code":7}. OkHttp appends charset=utf-8
        // because the media type names none.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        musicInfoService.nextLevelDataList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<MusicInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // Leaving the composite also unsubscribes this subscriber, so finished
                        // requests are not held.
                        mCompositeSubscription.remove(this);
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // A null message prints as the word null, and requestComplete is not
                        // called after an error.
                        Logger.e("init error --->" + e.getMessage());
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // this is the anonymous Subscriber, so concurrent calls are tracked as
                        // separate entries, and beforeRequest fires on the caller's thread before
                        // the request starts.
                        mCompositeSubscription.add(this);
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(MusicInfoRet musicInfoRet) {
                        iBaseRequestCallBack.requestSuccess(musicInfoRet);
                    }
                });

    }
}
