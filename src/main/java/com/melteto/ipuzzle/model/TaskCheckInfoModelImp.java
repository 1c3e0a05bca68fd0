/*
 * Sends a task check for a user and a dl_app_id, returning the TaskCheckInfoRet reply through a
 * callback. The body is built with fastjson rather than org.json and posted through the
 * TaskCheckService proxy on an IO thread. Results arrive on the Android main thread, and the
 * subscriber stays in mCompositeSubscription from start to end.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.TaskCheckService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.TaskCheckInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaskCheckInfoModelImp extends BaseModel implements
        TaskCheckInfoModel<TaskCheckInfoRet> {

    private Context context;

    private TaskCheckService taskCheckService;

    private CompositeSubscription mCompositeSubscription;

    public TaskCheckInfoModelImp(Context context) {
        this.context = context;
        taskCheckService = mRetrofit.create(TaskCheckService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void taskCheck(String user_id, String dl_app_id, final IBaseRequestCallBack<TaskCheckInfoRet> callBack) {
        // This is fastjson's JSONObject, a Map whose put declares no JSONException; its toString
        // gives the JSON text that is sent in the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("dl_app_id", dl_app_id);
            // user_id and dl_app_id go out as given, and version_code as the installed app's
            // numeric version code.
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        taskCheckService.taskCheck(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TaskCheckInfoRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            // Errors go straight to requestError without logging, and requestComplete is skipped
            // on this path.
            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                // The subscriber is added here and removed, and so unsubscribed, in onCompleted or
                // onError, so the set holds only requests in flight.
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(TaskCheckInfoRet taskCheckInfoRet) {
                callBack.requestSuccess(taskCheckInfoRet);
            }
        });
    }


}
