/*
 * Fetches a user's task information and passes the TaskInfoRet reply to a callback. taskInfo
 * builds a fastjson body with the user id and app version code and posts it through
 * TaskInfoService's everyDayTaskInfo call on an IO thread. The callback gets beforeRequest on the
 * calling thread, then requestSuccess and requestComplete, or requestError, on the main thread.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.TaskInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.TaskInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaskInfoModelImp extends BaseModel implements
        TaskInfoModel<TaskInfoRet> {

    private Context context;

    private TaskInfoService taskInfoService;

    private CompositeSubscription mCompositeSubscription;

    public TaskInfoModelImp(Context context) {
        this.context = context;
        taskInfoService = mRetrofit.create(TaskInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void taskInfo(String userId, final IBaseRequestCallBack<TaskInfoRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        // The taskInfo request is served by the service's everyDayTaskInfo call, the only endpoint
        // this class uses.
        taskInfoService.everyDayTaskInfo(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TaskInfoRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Errors reach requestError unlogged, and requestComplete is not called after a
                // failure.
                mCompositeSubscription.remove(this);
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                // Calling super.onStart keeps Subscriber's default start behaviour before the
                // subscriber joins the set and beforeRequest fires.
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(TaskInfoRet taskInfoRet) {
                callBack.requestSuccess(taskInfoRet);
            }
        });
    }


}
