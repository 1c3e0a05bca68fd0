/*
 * Reports a user's action on a task to the server and relays the reply through an
 * IBaseRequestCallBack. questionAction sends just the user id, task id and action type as JSON,
 * without the app version code the other models add. The body goes through the service built in
 * the constructor. Each call's Subscriber joins mCompositeSubscription on start and leaves it on
 * completion or error, and it logs failures before reporting them.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.melteto.ipuzzle.api.LogReportInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.QuestionActionRet;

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
 *          上报题目操作
 * </pre>
 */
public class QuestionActionModelImp extends BaseModel implements QuestionActionModel<QuestionActionRet> {

    private Context context;
    private LogReportInfoService logReportInfoService;
    /**
     * Holds the subscription of each report request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public QuestionActionModelImp(Context context) {
        super();
        this.context = context;
        this.logReportInfoService = mRetrofit.create(LogReportInfoService.class);
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void questionAction(String userId, String taskId, int actionType, final IBaseRequestCallBack<QuestionActionRet> iBaseRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            // org.json drops keys with null values, so a null userId or taskId is omitted from the
            // body.
            jsonObject.put("task_id", taskId);
            // actionType is sent as a string, so 2 becomes "2", giving
            // {"user_id":"42","task_id":"t1","type":"2"}.
            jsonObject.put("type", actionType+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The call runs on the io pool, and every callback except beforeRequest runs on the main
        // thread.
        logReportInfoService.questionAction(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<QuestionActionRet>() {
                    @Override
                    public void onCompleted() {
                        // Removing this subscriber from the composite also unsubscribes it, and
                        // then the callback hears completion.
                        mCompositeSubscription.remove(this);
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // A null message logs as the text null, and requestComplete is not called
                        // after this.
                        Logger.e("init error --->" + e.getMessage());
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Tracking starts before beforeRequest fires on the caller's thread.
                        mCompositeSubscription.add(this);
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(QuestionActionRet questionActionRet) {
                        iBaseRequestCallBack.requestSuccess(questionActionRet);
                    }
                });

    }
}
