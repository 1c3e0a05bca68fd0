/*
 * Implements the eight cash requests of CashMoneyModel over one CashMoneyService. Every method
 * takes the same path: it builds a fastjson object with user_id, its own fields and the app
 * version code, wraps that as a JSON request body, calls the matching service method, and
 * subscribes with a subscriber that forwards each event to the callback. The calls are
 * independent, so several can be in flight at once. mCompositeSubscription holds each of them
 * until it completes or fails. The HTTP work runs on the io scheduler, and results return on the
 * main thread.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.CashMoneyService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.CashMoneyRet;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CashMoneyModelImp extends BaseModel implements CashMoneyModel<CashMoneyRet> {

    private CashMoneyService cashMoneyService;
    /**
     * Shared by all eight methods; subscribers from different requests sit here side by side, and
     * each removes only itself.
     */
    private CompositeSubscription mCompositeSubscription;

    private Context context;

    /**
     * Creates the service proxy and an empty subscription set, so both exist before any request
     * method can run.
     */
    public CashMoneyModelImp(Context context) {
        this.context = context;
        cashMoneyService = mRetrofit.create(CashMoneyService.class);
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void cashMoney(String userId, String money, String configId, int types, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            // Concatenating with an empty string turns a null money into the four-character text
            // null rather than leaving the field out.
            param.put("money", money + "");
            // The int type is sent as text; for example, types 2 becomes "2" in the body.
            param.put("type", types + "");
            param.put("config_id", configId);
            // version_code is added to every body in this class, after the method's own fields.
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.cashMoney(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
                    @Override
                    public void onCompleted() {
                        // Leaving the composite after a normal end keeps it holding only live
                        // requests.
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
                        // onStart is called once, synchronously within subscribe(), so the
                        // subscriber is registered and beforeRequest has run before cashMoney
                        // returns.
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashMoneyRet result) {
                        // Each CashMoneyRet the service emits goes straight to requestSuccess
                        // without inspection; any status it carries is for the caller to read.
                        callback.requestSuccess(result);
                    }
                });

    }

    @Override
    public void bigSubmitCash(String userId, String cashOutJdId, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("dae_cash_out_jd_id", cashOutJdId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.bigSubmitCash(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callback.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCompositeSubscription.remove(this);
                        // An error ends the request: requestError is the last callback, and
                        // requestComplete is not called.
                        callback.requestError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });

    }

    @Override
    public void taskCashMoney(String userId, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.taskCashMoney(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        // requestComplete is reached only after the stream ends normally, which
                        // follows any requestSuccess calls.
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
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });

    }

    @Override
    public void sevenCash(String userId, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.sevenCash(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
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
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });

    }

    @Override
    public void smashCash(String userId, String prizeId, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("prize_id", prizeId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.smashCash(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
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
                        super.onStart();
                        // Registering here, before the request leaves, lets a later unsubscribe of
                        // the composite cut off this request's callbacks.
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });
    }

    @Override
    public void newTaskDoneCash(String userId, String taskId, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("task_id", taskId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.newTaskDoneCash(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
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
                        super.onStart();
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });
    }

    @Override
    public void rushCashMoney(String userId, String rushTopDoLogId, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("rush_top_do_log_id", rushTopDoLogId);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.rushCashMoney(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
                    @Override
                    public void onCompleted() {
                        mCompositeSubscription.remove(this);
                        callback.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is removed from the composite before the caller hears
                        // of it, so requestError sees a set that no longer holds it.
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
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });
    }

    @Override
    public void downApkCashMoney(String userId, String packageName, IBaseRequestCallBack<CashMoneyRet> callback) {
        JSONObject param = new JSONObject();
        try {
            param.put("user_id", userId);
            param.put("package_name", packageName);
            param.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bbody = RequestBody.create(MediaType.parse("application/json"), param.toString());
        cashMoneyService.downApkCashMoney(bbody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CashMoneyRet>() {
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
                        super.onStart();
                        // The subscriber adds itself before beforeRequest runs, so the composite
                        // already holds the request while the caller reacts to its start.
                        mCompositeSubscription.add(this);
                        callback.beforeRequest();
                    }

                    @Override
                    public void onNext(CashMoneyRet result) {
                        callback.requestSuccess(result);
                    }
                });
    }
}
