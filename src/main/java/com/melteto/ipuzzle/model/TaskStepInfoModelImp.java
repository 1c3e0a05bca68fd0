/*
 * Posts a task step sign to the server as JSON and hands the TaskStepInfoRet reply to an
 * IBaseRequestCallBack. The constructor creates a TaskStepInfoService from the inherited Retrofit
 * instance. addStepSign builds a body with user id, task id, the caller's type string and the app
 * version code. The request runs on the IO scheduler and its callbacks run on the main thread. A
 * shared CompositeSubscription tracks each subscriber from start until completion or error.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.TaskStepInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.TaskStepInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TaskStepInfoModelImp extends BaseModel implements TaskStepInfoModel<TaskStepInfoRet>
{

    private TaskStepInfoService taskStepInfoService;

    /**
     * Tracks subscribers with a request in flight; entries are added in onStart and dropped in
     * onCompleted or onError.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    public TaskStepInfoModelImp(Context context)
    {
        this.context = context;
        taskStepInfoService = mRetrofit.create(TaskStepInfoService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void addStepSign(String user_id, String task_id, String type, final IBaseRequestCallBack<TaskStepInfoRet> iBaseRequestCallBack)
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("user_id", user_id);
            jsonObject.put("task_id", task_id);
            // type is sent exactly as given; this method does not check or convert it.
            jsonObject.put("type", type);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // If a put failed above, the request is still made with whatever fields were added before
        // the failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        taskStepInfoService.addStepSign(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<TaskStepInfoRet>()
        {
            @Override
            public void onCompleted()
            {
                // CompositeSubscription.remove also unsubscribes the removed subscriber, which is
                // harmless here because the stream has already ended.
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
                // Runs during subscribe on the caller's thread, so beforeRequest fires before the
                // network call starts and before any result callback.
                mCompositeSubscription.add(this);
                iBaseRequestCallBack.beforeRequest();
            }

            @Override
            public void onNext(TaskStepInfoRet taskStepInfoRet)
            {
                iBaseRequestCallBack.requestSuccess(taskStepInfoRet);
            }
        });
    }
}
