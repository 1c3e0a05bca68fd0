/*
 * Posts a user's answer to one task question as a JSON body through AnswerResultService, together
 * with the app version code, and forwards the reply to an IBaseRequestCallBack. The body is built
 * with fastjson rather than org.json. The request runs on the io scheduler, and the callbacks
 * after beforeRequest arrive on the main thread. mCompositeSubscription tracks the request only
 * while it is in flight.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.AnswerResultService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.AnswerResultRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnswerResultModelImp extends BaseModel implements AnswerResultModel<AnswerResultRet> {

    private AnswerResultService answerResultService;
    /**
     * Holds the subscribers of requests in flight; each one joins in onStart and leaves on
     * completion or error.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    public AnswerResultModelImp(Context context){
        this.context = context;
        answerResultService = mRetrofit.create(AnswerResultService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void answerSubmit(String userId, String taskId, String questionId, String answer,IBaseRequestCallBack<AnswerResultRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id",userId);
            param.put("task_id",taskId);
            param.put("question_id",questionId);
            param.put("answer",answer);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            // fastjson's JSONException is unchecked; this catch only prints the trace, and the
            // partly built body is still sent.
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"),param.toString());
        answerResultService.answerSubmit(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<AnswerResultRet>() {
                    @Override
                    public void onCompleted() {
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
                        // onStart runs on the calling thread inside subscribe(), before any
                        // network work, so beforeRequest fires synchronously from answerSubmit.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(AnswerResultRet result) {
                        callback.requestSuccess(result);
                    }
                });
    }
}
