/*
 * Asks the server for a user's next puzzle and relays the answer to an IBaseRequestCallBack.
 * loadNextPuzzleInfo sends the user id together with the app version code and name, the Android
 * release and the device maker. The JSON goes through the service made in the constructor. A
 * Subscriber created per call occupies mCompositeSubscription from start until the stream
 * completes or fails.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.api.PuzzleInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.PuzzleInfoRet;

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
 *          请求下一个拼图信息
 * </pre>
 */
public class PuzzleInfoModelImp extends BaseModel implements PuzzleInfoModel<PuzzleInfoRet> {

    private Context context;
    private PuzzleInfoService puzzleInfoService;
    /**
     * Holds the subscription of each puzzle request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public PuzzleInfoModelImp(Context context) {
        super();
        this.context = context;
        this.puzzleInfoService = mRetrofit.create(PuzzleInfoService.class);
        this. mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadNextPuzzleInfo(String userId, final IBaseRequestCallBack<PuzzleInfoRet> iBaseAppRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, a null userId removes user_id rather than sending null.
            jsonObject.put("user_id", userId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            // Example body:
            // {"user_id":"42","version_code":7,"version_num":"1.0","android_version":"9","phone_brand":"X"}.
            // A failed put only prints its trace.
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The network work is done on the io pool, and the callbacks run on the main thread.
        puzzleInfoService.loadNextPuzzleInfo(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PuzzleInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // remove unsubscribes this subscriber before requestComplete is called.
                        mCompositeSubscription.remove(this);
                        iBaseAppRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so no requestComplete follows.
                        mCompositeSubscription.remove(this);
                        iBaseAppRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // this is the anonymous Subscriber, and adding it before beforeRequest
                        // means the request is already tracked when that callback runs on the
                        // caller's thread.
                        mCompositeSubscription.add(this);
                        iBaseAppRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(PuzzleInfoRet puzzleInfoRet) {
                        iBaseAppRequestCallBack.requestSuccess(puzzleInfoRet);
                    }
                });

    }
}
