/*
 * Sends a user's message to the server and relays the outcome through an IBaseRequestCallBack.
 * sendMessage packs the user id, the message text and the app version code into a JSON body. It
 * hands that body to the service made in the constructor and subscribes a fresh Subscriber. That
 * subscriber joins mCompositeSubscription when it starts and leaves when the stream ends, so the
 * composite holds only requests still in flight.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.UserInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.MessageInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : Model层具体实现
 *          发送消息
 * </pre>
 */
public class MessageInfoModelImp extends BaseModel implements MessageInfoModel<MessageInfoRet> {

    private Context context;
    private UserInfoService userInfoService;
    /**
     * Holds the subscription of each request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public MessageInfoModelImp(Context context) {
        super();
        this.context = context;
        this.userInfoService = mRetrofit.create(UserInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void sendMessage(String userId, String msg, final IBaseRequestCallBack<MessageInfoRet> iBaseRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the trace is printed and the body is still sent with only the keys added
        // before it.
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("msg", msg);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For user 42, text hi and version code 7, the body carries user_id "42", msg "hi" and
        // version_code 7. OkHttp appends charset=utf-8 because the media type names none.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        userInfoService.sendMessage(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<MessageInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // Removing this subscriber from the composite also unsubscribes it.
                        // requestComplete then follows the last requestSuccess.
                        mCompositeSubscription.remove(this);
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // A stream ends with onCompleted or onError, never both, so a failed send
                        // never reaches requestComplete.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        // onStart runs synchronously inside sendMessage on the caller's thread,
                        // before the request is made, so beforeRequest is always the first
                        // callback.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(MessageInfoRet messageInfoRet) {
                        iBaseRequestCallBack.requestSuccess(messageInfoRet);
                    }
                });

    }

}
