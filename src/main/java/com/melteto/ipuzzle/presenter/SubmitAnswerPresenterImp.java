/*
 * Dispatches all eight answer and reward requests to one SubmitAnswerModelImp, and adds the
 * presenter itself as the last argument of each call. Because one model instance built in the
 * constructor serves every method, calls made through this presenter share it. The base class is
 * typed with SubmitAnswerRet, and each method only forwards its arguments.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.SubmitAnswerRet;
import com.melteto.ipuzzle.model.SubmitAnswerModelImp;

public class SubmitAnswerPresenterImp extends BasePresenterImp<IBaseView,SubmitAnswerRet> implements SubmitAnswerPresenter{

    private Context context=null;
    private SubmitAnswerModelImp submitAnswerModelImp=null;

    public SubmitAnswerPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        submitAnswerModelImp=new SubmitAnswerModelImp(context);
    }

    @Override
    public void submitAnswerForNew(String gid, String source, int levelGid) {
        submitAnswerModelImp.submitAnswerForNew(gid,source,levelGid,this);
    }

    @Override
    public void submitAnswer(String level, String gid, int source, int res, int seento) {
        // Arguments are forwarded by position: the interface names the first two strings gid and
        // level, and they are named level and gid here, so the model receives whatever the caller
        // passed first.
        submitAnswerModelImp.submitAnswer(level,gid,source,res,seento,this);
    }

    @Override
    public void guaKaResult(String source, String address, int res) {
        submitAnswerModelImp.guaKaResult(source,address,res,this);
    }

    @Override
    public void autoReward(String topic_id) {
        submitAnswerModelImp.autoReward(topic_id,this);
    }

    @Override
    public void doubleReward(String status, String topic_id) {
        // The interface calls this first string source, and it passes through unchanged as status.
        submitAnswerModelImp.doubleReward(status,topic_id,this);
    }

    @Override
    public void prizeExchange(String source, int id) {
        // The interface names these topic_id and id, and both are forwarded in order.
        submitAnswerModelImp.prizeExchange(source,id,this);
    }

    @Override
    public void welfareHB(String source, int type) {
        submitAnswerModelImp.welfareHB(source,type,this);
    }

    @Override
    public void openHomeHb(String source, String m_id,int levelGid) {
        // The interface's play_id arrives here as m_id, and the model sees the same three values
        // in the same order.
        submitAnswerModelImp.openHomeHb(source,m_id,levelGid,this);
    }
}
