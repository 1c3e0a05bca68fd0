/*
 * Fetches one page of a list from the server and relays it to an IBaseRequestCallBack.
 * populationInfoList sends the page number and the app version code as JSON through the service
 * made in the constructor. A fresh Subscriber per call sits in mCompositeSubscription from start
 * until completion or error, so several pages can be in flight and tracked at once.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.PopulationInfoService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.PopulationInfoRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 *     desc   : Model层具体实现
 *          分页请求列表数据
 * </pre>
 */
public class PopulationInfoModelImp extends BaseModel implements PopulationInfoModel<PopulationInfoRet> {

    private Context context;
    private PopulationInfoService populationInfoService;
    /**
     * Holds the subscription of each page request made through this model until it ends.
     */
    private CompositeSubscription mCompositeSubscription;

    public PopulationInfoModelImp(Context context) {
        super();
        this.context = context;
        this.populationInfoService = mRetrofit.create(PopulationInfoService.class);
        this. mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void populationInfoList(int page, final IBaseRequestCallBack<PopulationInfoRet> iBaseRequestCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // page is sent as a string, so page 3 becomes "3", not 3. Zero or negative pages are
            // not checked and go out as they are.
            jsonObject.put("page", page+"");
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For page 3 and version code 7 the body reads {"page":"3","version_code":7}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        populationInfoService.populationList(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PopulationInfoRet>() {
                    @Override
                    public void onCompleted() {
                        // Removing this subscriber from the composite also unsubscribes it, and
                        // requestComplete then tells the caller the page finished.
                        mCompositeSubscription.remove(this);
                        iBaseRequestCallBack.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // No requestComplete follows an error, since Rx ends a stream with exactly
                        // one terminal event.
                        iBaseRequestCallBack.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Each page request adds its own subscriber, and beforeRequest fires on
                        // the calling thread before the call starts.
                        mCompositeSubscription.add(this);
                        iBaseRequestCallBack.beforeRequest();
                    }

                    @Override
                    public void onNext(PopulationInfoRet response) {
                        iBaseRequestCallBack.requestSuccess(response);
                    }
                });
    }
}
