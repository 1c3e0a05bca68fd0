/*
 * Routes addScore requests to one ScoreInfoModelImp built in the constructor, with the presenter
 * itself appended. The base class is parameterised with ScoreInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.ScoreInfoRet;
import com.melteto.ipuzzle.model.ScoreInfoModelImp;

public class ScoreInfoPresenterImp extends BasePresenterImp<IBaseView,ScoreInfoRet> implements ScoreInfoPresenter{

    private Context context=null;
    private ScoreInfoModelImp scoreInfoModelImp=null;

    public ScoreInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        scoreInfoModelImp=new ScoreInfoModelImp(context);
    }

    @Override
    public void addScore(String gid, int level) {
        // The interface's source argument arrives here as gid and is forwarded unchanged.
        scoreInfoModelImp.addScore(gid,level,this);
    }
}
