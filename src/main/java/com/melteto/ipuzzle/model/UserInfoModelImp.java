/*
 * Sends user-data updates and WeChat-based login requests to the server, both answered with a
 * UserInfoRet through an IBaseRequestCallBack. Both methods build an org.json body from their
 * arguments and from static values on MyApp. They post it through a UserInfoService created from
 * the inherited Retrofit instance, with the call on the IO scheduler and results on the main
 * thread. changeData sends only identifiers. wxLogin also adds device, app-version and profile
 * fields. Both share one CompositeSubscription that holds each subscriber between onStart and its
 * final event.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.api.UserInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.UserInfoRet;
import com.melteto.ipuzzle.utils.AppCommonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserInfoModelImp extends BaseModel implements UserInfoModel<UserInfoRet>
{

    private UserInfoService userInfoService;

    /**
     * Shared by both request methods; it holds every subscriber that has started and not yet
     * completed or failed.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    public UserInfoModelImp(Context context)
    {
        this.context = context;
        userInfoService = mRetrofit.create(UserInfoService.class);
        mCompositeSubscription = new CompositeSubscription();

    }

    /**
     * Unlike wxLogin, this method does not replace an empty imei with oaid, so the imei field is
     * sent exactly as passed.
     */
    @Override
    public void changeData(String user_id, String unionId, String imei, String imeiImitat, String oaid, final IBaseRequestCallBack<UserInfoRet> iBaseAppRequestCallBack)
    {


        JSONObject jsonObject = new JSONObject();
        try
        {
            // With org.json, putting a null value removes the key, so any null argument is left
            // out of the body rather than sent as null.
            jsonObject.put("user_id", user_id);
            jsonObject.put("type", "1");
            jsonObject.put("imei", imei);
            // Read from the static MyApp field at the moment the body is built, not passed in by
            // the caller.
            jsonObject.put("imei2", MyApp.imei2);
            jsonObject.put("oaid", oaid);
            jsonObject.put("imei_imitate", imeiImitat);
            jsonObject.put("unionid", unionId);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The request still goes out after a JSONException, with only the fields put before the
        // failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The call runs on the IO scheduler; requestSuccess, requestComplete and requestError are
        // delivered on the main thread.
        userInfoService.changeData(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<UserInfoRet>()
        {
            @Override
            public void onCompleted()
            {
                mCompositeSubscription.remove(this);
                iBaseAppRequestCallBack.requestComplete();
            }

            @Override
            public void onError(Throwable e)
            {
                mCompositeSubscription.remove(this);

                iBaseAppRequestCallBack.requestError(e);
            }


            @Override
            public void onStart()
            {
                super.onStart();
                // onStart runs during subscribe on the calling thread, so beforeRequest always
                // comes before any result callback.
                mCompositeSubscription.add(this);
                iBaseAppRequestCallBack.beforeRequest();
            }

            @Override
            public void onNext(UserInfoRet userInfoRet)
            {
                iBaseAppRequestCallBack.requestSuccess(userInfoRet);
            }
        });
    }

    @Override
    public void wxLogin(String imei, String oaid, String imeiImitat, String open_id, String unionId, String agent_id, String soft_id, String soft_name, String nickname, String icon, final IBaseRequestCallBack<UserInfoRet> iBaseAppRequestCallBack)
    {
        // On Android Q and later, when StringUtils.isEmpty(imei) holds, the oaid value replaces imei. The "imei"
        // field then repeats "oaid". This must run before the JSON is built.
        imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && StringUtils.isEmpty(imei) ? oaid : imei;
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("type", "1");
            // Carries the value chosen above; below API 29 an empty imei is sent empty, since the
            // oaid fallback applies only from Android Q on.
            jsonObject.put("imei", imei);
            jsonObject.put("imei2", MyApp.imei2);
            jsonObject.put("oaid", oaid);
            jsonObject.put("imei_imitate", imeiImitat);
            jsonObject.put("deviceid", MyApp.deviceId);
            // The two MAC fields come from the same helper called with false and then true.
            jsonObject.put("mac", AppCommonUtil.getMacAddress(false));
            jsonObject.put("mac1", AppCommonUtil.getMacAddress(true));
            jsonObject.put("agent_id", agent_id);
            jsonObject.put("soft_id", soft_id);
            jsonObject.put("device_type", "android");
            jsonObject.put("soft_name", soft_name);
            jsonObject.put("app_id", MyApp.appId);
            // version_code holds the app version code and version_num the version name, both read
            // at request time.
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
            jsonObject.put("version_num", AppUtils.getAppVersionName());
            jsonObject.put("android_version", DeviceUtils.getSDKVersionName());
            jsonObject.put("phone_brand", DeviceUtils.getManufacturer());
            jsonObject.put("phone_model", DeviceUtils.getModel());
            jsonObject.put("openid", open_id);
            jsonObject.put("unionid", unionId);
            jsonObject.put("nickname", nickname);
            // The icon argument is sent under the key face.
            jsonObject.put("face", icon);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The call runs on the IO scheduler and its callbacks on the main thread, matching
        // changeData.
        userInfoService.wxLogin(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<UserInfoRet>()
        {
            @Override
            public void onCompleted()
            {
                mCompositeSubscription.remove(this);
                iBaseAppRequestCallBack.requestComplete();
            }

            @Override
            public void onError(Throwable e)
            {
                mCompositeSubscription.remove(this);

                iBaseAppRequestCallBack.requestError(e);
            }


            @Override
            public void onStart()
            {
                super.onStart();
                // The subscriber is tracked from here until onCompleted or onError removes it.
                mCompositeSubscription.add(this);
                iBaseAppRequestCallBack.beforeRequest();
            }

            @Override
            public void onNext(UserInfoRet userInfoRet)
            {
                iBaseAppRequestCallBack.requestSuccess(userInfoRet);
            }
        });

    }
}
