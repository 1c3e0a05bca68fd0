/*
 * Forwards populationInfoList requests to a single PopulationInfoModelImp created at construction,
 * and appends the presenter itself. The base class is parameterised with PopulationInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PopulationInfoRet;
import com.melteto.ipuzzle.model.PopulationInfoModelImp;

public class PopulationInfoPresenterImp extends BasePresenterImp<IBaseView,PopulationInfoRet> implements PopulationInfoPresenter {

    private Context context=null;
    private PopulationInfoModelImp populationInfoModelImp=null;

    public PopulationInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        populationInfoModelImp=new PopulationInfoModelImp(context);
    }

    @Override
    public void populationInfoList(int level) {
        // The int is passed as received, with no range check, and the interface calls it type.
        populationInfoModelImp.populationInfoList(level,this);
    }
}
