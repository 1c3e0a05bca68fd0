/*
 * Contract grouping eight requests around answers and rewards: submitting answers, guaKaResult,
 * auto and double rewards, prize exchange, welfareHB and openHomeHb.
 */
package com.melteto.ipuzzle.presenter;

public interface SubmitAnswerPresenter {
    void submitAnswerForNew(String gid,String source,int levelGid);
    void submitAnswer(String gid,String level,int source,int res,int seento);
    void guaKaResult(String source,String address,int res);
    void autoReward(String topic_id);
    void doubleReward(String source,String topic_id);
    void prizeExchange(String topic_id,int id);
    void welfareHB(String source,int type);
    void openHomeHb(String source,String play_id,int levelGid);
}
