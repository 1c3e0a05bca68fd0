/*
 * Sends a user id with an external account's openid, unionid, nickname and face image URL as a
 * JSON body through UserInfoService.bindWx, together with the app id, the app version and the
 * Android SDK version. The network work runs on the io scheduler. The parsed BindUserInfoRet and
 * the end events reach the caller's IBaseRequestCallBack on the main thread. Each request is held
 * in mCompositeSubscription from onStart until its end event.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.UserInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.BindUserInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BindWxModelImp extends BaseModel implements BindWxModel<BindUserInfoRet> {

    private UserInfoService userInfoService;
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    public BindWxModelImp(Context context){
        this.context = context;
        userInfoService = mRetrofit.create(UserInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void bindWx(String userId, String unionId, String openId, String userName,
               String imgUrl,IBaseRequestCallBack<BindUserInfoRet> callback) {
        // org.json removes a key whose value is null, so a null unionId, openId, userName or
        // imgUrl is simply absent from the body.
        JSONObject param = new JSONObject();
        try {
            param.put("user_id",userId);
            param.put("app_id", MyApp.appId);
            param.put("version_code", AppUtils.getAppVersionCode());
            param.put("version_num", AppUtils.getAppVersionName());
            param.put("android_version", DeviceUtils.getSDKVersionName());
            param.put("openid", openId);
            param.put("unionid", unionId);
            param.put("nickname", userName);
            param.put("face", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON media type names no charset, so OkHttp encodes the string as UTF-8 and adds
        // that charset to the Content-Type; non-ASCII nicknames are sent as UTF-8.
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"),param.toString());
        userInfoService.bindWx(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BindUserInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // Removing the finished subscriber keeps the composite from growing with
                        // each bind call.
                        mCompositeSubscription.remove(this);
                        callback.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        callback.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(BindUserInfoRet result) {
                        // requestSuccess gets each emitted result; requestComplete follows only
                        // when the stream ends without error.
                        callback.requestSuccess(result);
                    }
                });
    }
}
