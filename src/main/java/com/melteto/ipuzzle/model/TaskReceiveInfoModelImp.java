/*
 * Sends a task-money claim to the server and reports the result through an IBaseRequestCallBack.
 * The constructor builds a TaskReceiveInfoService from the Retrofit instance inherited from
 * BaseModel. receiveTaskMoney puts the user id, task id and app version code into a JSON body. It
 * runs the call on the IO scheduler and delivers the result on the Android main thread. Each
 * running Subscriber sits in the shared CompositeSubscription from onStart until it completes or
 * fails.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.TaskReceiveInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.TaskReceiveInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaskReceiveInfoModelImp extends BaseModel implements TaskReceiveInfoModel<TaskReceiveInfoRet>
{

    private TaskReceiveInfoService taskReceiveInfoService;

    /**
     * Holds subscribers whose request is still running; onStart adds each one, and onCompleted or
     * onError takes it out again.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    public TaskReceiveInfoModelImp(Context context)
    {
        this.context = context;
        taskReceiveInfoService = mRetrofit.create(TaskReceiveInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void receiveTaskMoney(String user_id, String task_id, final IBaseRequestCallBack<TaskReceiveInfoRet> iBaseRequestCallBack)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("user_id", user_id);
            jsonObject.put("task_id", task_id);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The body is sent even if building the JSON threw above; it then carries only the fields
        // added before the exception.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // subscribeOn(io) keeps the HTTP call off the calling thread, while observeOn(mainThread)
        // delivers onNext, onCompleted and onError on the main thread.
        taskReceiveInfoService.receiveTaskMoney(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TaskReceiveInfoRet>()
        {
            @Override
            public void onCompleted()
            {
                mCompositeSubscription.remove(this);
                iBaseRequestCallBack.requestComplete();
            }

            @Override
            public void onError(Throwable e)
            {
                mCompositeSubscription.remove(this);

                iBaseRequestCallBack.requestError(e);
            }


            @Override
            public void onStart()
            {
                super.onStart();
                // onStart runs on the subscribing thread before the request is sent, so callbacks
                // arrive as beforeRequest, requestSuccess, requestComplete, or beforeRequest then
                // requestError.
                mCompositeSubscription.add(this);
                iBaseRequestCallBack.beforeRequest();
            }

            @Override
            public void onNext(TaskReceiveInfoRet taskReceiveInfoRet)
            {
                iBaseRequestCallBack.requestSuccess(taskReceiveInfoRet);
            }
        });
    }
}
