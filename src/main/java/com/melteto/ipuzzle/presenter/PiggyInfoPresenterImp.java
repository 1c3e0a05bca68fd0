/*
 * Routes both piggy-info requests to one PiggyInfoModelImp built in the constructor, so both calls
 * share that model. The presenter adds itself as the last argument, and the base class is typed
 * with PiggyInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PiggyInfoRet;
import com.melteto.ipuzzle.model.PiggyInfoModelImp;

public class PiggyInfoPresenterImp extends BasePresenterImp<IBaseView,PiggyInfoRet> implements PiggyInfoPresenter{

    private Context context=null;
    private PiggyInfoModelImp piggyInfoModelImp=null;

    public PiggyInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        piggyInfoModelImp=new PiggyInfoModelImp(context);
    }

    @Override
    public void loadPiggyInfo(String level) {
        piggyInfoModelImp.loadPiggyInfo(level,this);
    }

    @Override
    public void receivePiggyInfo(String type) {
        // The interface names this argument level, and it is forwarded unchanged as the model's
        // first argument.
        piggyInfoModelImp.receivePiggyInfo(type,this);
    }
}
