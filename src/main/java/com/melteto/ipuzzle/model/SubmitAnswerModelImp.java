/*
 * Sends a set of user actions to a server as JSON and hands the SubmitAnswerRet reply to an
 * IBaseRequestCallBack. Every public method follows the same path: it packs its arguments into an
 * org.json object, wraps the text in an OkHttp body, and passes it to the matching
 * SubmitAnswerService call. That call runs on an IO thread, and its results come back on the
 * Android main thread. Each request's subscriber joins mCompositeSubscription when it starts and
 * leaves it when it completes or fails. The callback sees beforeRequest first, then requestSuccess
 * followed by requestComplete, or requestError instead.
 */
package com.melteto.ipuzzle.model;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.melteto.ipuzzle.api.SubmitAnswerService;
import com.melteto.ipuzzle.base.BaseModel;
import com.melteto.ipuzzle.base.IBaseRequestCallBack;
import com.melteto.ipuzzle.bean.SubmitAnswerRet;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;


public class SubmitAnswerModelImp extends BaseModel implements
        SubmitAnswerModel<SubmitAnswerRet> {

    private Context context;

    /**
     * Retrofit proxy whose methods each take a prepared JSON body and return an Observable of
     * SubmitAnswerRet.
     */
    private SubmitAnswerService submitAnswerService;

    /**
     * Holds each request subscription made by this instance until it ends, so the pending ones can
     * be unsubscribed together.
     * Once it has been unsubscribed, any request added later is cancelled at once.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * Creates the SubmitAnswerService proxy from the mRetrofit inherited from BaseModel, and gives
     * this instance its own subscription set.
     */
    public SubmitAnswerModelImp(Context context) {
        this.context = context;
        submitAnswerService = mRetrofit.create(SubmitAnswerService.class);
        mCompositeSubscription = new CompositeSubscription();
    }


    /**
     * Posts {"user_id": ...} to the autoReward endpoint and returns at once. Of the callback
     * methods, only beforeRequest has run by the time it returns.
     */
    @Override
    public void autoReward(String user_id, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        // Android's org.json put throws JSONException only for a null name or a non-finite number,
        // so a string put does not reach the catch. A null user_id removes the key instead of
        // writing null, and the body becomes {}.
        try {
            jsonObject.put("user_id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The media type names no charset, so OkHttp encodes the string as UTF-8 and labels it
        // application/json; charset=utf-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        // subscribeOn(io) moves the network call to an IO thread, and observeOn(mainThread)
        // delivers onNext, onCompleted and onError on the Android main thread, so callBack may
        // touch views there.
        submitAnswerService.autoReward(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                // CompositeSubscription.remove also unsubscribes this subscriber. It runs before
                // the callback, so the set no longer holds a finished request when requestComplete
                // fires.
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                // requestComplete is not called on this path, so a caller that resets state in
                // requestComplete must also do it in requestError. A null message is logged as
                // "init error --->null".
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                // RxJava calls onStart synchronously inside subscribe, before the request is sent.
                // So the subscriber is tracked, and beforeRequest runs on the calling thread,
                // before autoReward returns.
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet submitAnswerRet) {
                // Runs on the main thread with the parsed reply, and requestComplete follows once
                // the stream ends.
                callBack.requestSuccess(submitAnswerRet);
            }
        });
    }

    /**
     * Same flow as autoReward, but posts {"user_id": ..., "music_id": ...} to the doubleReward
     * endpoint.
     */
    @Override
    public void doubleReward(String user_id, String music_id, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("music_id", music_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.doubleReward(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet submitAnswerRet) {
                callBack.requestSuccess(submitAnswerRet);
            }
        });
    }

    /**
     * Same flow as autoReward, but posts user_id, kapian_id, num and the installed app's version
     * code to the guaKaResult endpoint.
     */
    @Override
    public void guaKaResult(String user_id, String kapian_id, int num, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("kapian_id", kapian_id);
            // num is sent as a JSON string while version_code stays a number: num 3 with version
            // code 12 gives "num":"3","version_code":12.
            jsonObject.put("num", num+"");
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.guaKaResult(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet submitAnswerRet) {
                callBack.requestSuccess(submitAnswerRet);
            }
        });
    }

    /**
     * Same flow as autoReward, but posts user_id, chb_id and cz_type to the openHomeHb endpoint.
     */
    @Override
    public void openHomeHb(String user_id, String chb_id, int cz_type, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("chb_id", chb_id);
            // cz_type is sent as a string here, so 2 becomes "2". welfareHB sends the same key as
            // a JSON number.
            jsonObject.put("cz_type", cz_type + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.openHomeHb(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet submitAnswerRet) {
                callBack.requestSuccess(submitAnswerRet);
            }
        });
    }

    /**
     * Same flow as autoReward, but posts user_id and prize_id to the prizeExchange endpoint, with
     * the int prize_id turned into a string such as "7".
     */
    @Override
    public void prizeExchange(String user_id, int prize_id, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("prize_id", prize_id + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.prizeExchange(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet submitAnswerRet) {
                callBack.requestSuccess(submitAnswerRet);
            }
        });
    }

    /**
     * Same flow as autoReward, but posts the answer fields to the submitAnswer endpoint. Every int
     * argument is sent as a string, so choose_key 1, is_double 0 and cz_type 2 give
     * "choose_key":"1","is_double":"0","cz_type":"2".
     */
    @Override
    public void submitAnswer(String userId, String music_id, int choose_key, int  is_double, int cz_type, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("music_id", music_id);
            jsonObject.put("choose_key", choose_key + "");
            jsonObject.put("is_double", is_double + "");
            jsonObject.put("cz_type", cz_type + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.submitAnswer(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet articleInfoRet) {
                callBack.requestSuccess(articleInfoRet);
            }
        });
    }

    /**
     * Posts only user_id, music_id and choose_key to the submitAnswerForNew endpoint, leaving out
     * submitAnswer's is_double and cz_type. The callback flow matches autoReward.
     */
    @Override
    public void submitAnswerForNew(String userId, String music_id, int choose_key, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("music_id", music_id);
            jsonObject.put("choose_key", choose_key + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.submitAnswerForNew(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet articleInfoRet) {
                callBack.requestSuccess(articleInfoRet);
            }
        });
    }

    /**
     * Same flow as autoReward, but posts user_id, cz_type and the app version code to the
     * welfareHB endpoint.
     */
    @Override
    public void welfareHB(String userid, int czType, final IBaseRequestCallBack<SubmitAnswerRet> callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userid);
            // Unlike in openHomeHb and submitAnswer, czType is put as an int, so 1 is sent as
            // "cz_type":1 rather than "1".
            jsonObject.put("cz_type", czType);
            jsonObject.put("version_code", AppUtils.getAppVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        submitAnswerService.welfareHB(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<SubmitAnswerRet>() {
            @Override
            public void onCompleted() {
                mCompositeSubscription.remove(this);
                callBack.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mCompositeSubscription.remove(this);
                Logger.e("init error --->" + e.getMessage());
                callBack.requestError(e);
            }

            @Override
            public void onStart() {
                super.onStart();
                mCompositeSubscription.add(this);
                callBack.beforeRequest();
            }

            @Override
            public void onNext(SubmitAnswerRet articleInfoRet) {
                callBack.requestSuccess(articleInfoRet);
            }
        });
    }

}
