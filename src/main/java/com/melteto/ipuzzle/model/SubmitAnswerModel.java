/*
 * Declares eight requests, each taking a String user_id first and an IBaseRequestCallBack<T> last,
 * which receives the result. They differ in the extra fields they carry, such as answer strings,
 * reward strings, int jf amounts and hb_id values.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface SubmitAnswerModel<T> {


    void submitAnswer(String user_id, String answer, int guankaid, int type, int click_ad, IBaseRequestCallBack<T> callBack);

    void doubleReward(String user_id, String reward, IBaseRequestCallBack<T> ret);

    void autoReward(String user_id, IBaseRequestCallBack<T> callBack);

    void guaKaResult(String user_id, String type, int jf, IBaseRequestCallBack<T> ret);

    void openHomeHb(String user_id, String type, int jf, IBaseRequestCallBack<T> ret);

    void prizeExchange(String user_id, int hb_id, IBaseRequestCallBack<T> ret);

    void welfareHB(String user_id, int hb_id, IBaseRequestCallBack<T> ret);

    void submitAnswerForNew(String user_id, String answer, int bigGuankaid, IBaseRequestCallBack<T> callBack);
}
