/*
 * Loads and receives a user's piggy info through two server calls that share one request shape.
 * Both methods send the same JSON body of user id and app version code and report through an
 * IBaseRequestCallBack; they differ only in the service method they call. Their Subscribers
 * register in the same mCompositeSubscription on start and leave it on completion or error, so the
 * composite tracks requests of both kinds together.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.PiggyInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.PiggyInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : Model层具体实现
 *          加载与领取存钱罐信息
 * </pre>
 */
public class PiggyInfoModelImp extends BaseModel implements PiggyInfoModel<PiggyInfoRet> {

    private Context context;
    private PiggyInfoService piggyInfoService;
    /**
     * Holds the subscriptions of both load and receive requests made through this model until they
     * end.
     */
    private CompositeSubscription mCompositeSubscription;

    public PiggyInfoModelImp(Context context) {
        super();
        this.context = context;
        this.piggyInfoService = mRetrofit.create(PiggyInfoService.class);
        // Created once here. Load and receive requests both add to and remove from this single
        // composite.
        this. mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadPiggyInfo(String userId, final IBaseRequestCallBack<PiggyInfoRet> iBaseRequestCallBack) {
        JSONObject mJsonObject = new JSONObject();
        // If a put fails, the trace is printed and whatever keys were already added are still
        // sent.
        try {
            mJsonObject.put("user_id", userId);
            mJsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For user 42 and version code 7 the body reads {"user_id":"42","version_code":7}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mJsonObject.toString());
        // The call runs on the io pool via subscribeOn, and results land on the main thread via
        // observeOn.
        piggyInfoService.loadPiggyInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PiggyInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // Removal from the composite also unsubscribes this subscriber, and
                        // requestComplete then ends the callback sequence.
                        mCompositeSubscription.remove(this);
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // An error ends the stream, so requestComplete will not follow.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // onStart fires on the calling thread before the request, making
                        // beforeRequest the first callback.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(PiggyInfoRet s) {
                        iBaseRequestCallBack.requestSuccess(s);
                    }
                });
    }

    @Override
    public void receivePiggyInfo(String userId,final IBaseRequestCallBack<PiggyInfoRet> iBaseRequestCallBack) {
        // Builds the identical body to loadPiggyInfo; only the service method below tells the two
        // apart.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("user_id", userId);
            mJsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), mJsonObject.toString());
        // Calls receivePiggyInfo on the service, yet reuses PiggyInfoRet and the same callback
        // contract as loading.
        piggyInfoService.receivePiggyInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PiggyInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // Same cleanup as loading: removing unsubscribes, then the callback hears
                        // completion.
                        mCompositeSubscription.remove(this);
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // Failures reach requestError only after this subscriber has left the
                        // composite.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Registers before beforeRequest, so the composite already lists the
                        // request when that callback runs.
                        mCompositeSubscription.add(this);
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(PiggyInfoRet s) {
                        iBaseRequestCallBack.requestSuccess(s);
                    }
                });
    }
}
