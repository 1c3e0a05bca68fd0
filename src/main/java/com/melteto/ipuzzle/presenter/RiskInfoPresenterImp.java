/*
 * Sends riskCheckInfo requests to a single RiskInfoModelImp created at construction, and adds the
 * presenter itself as the final argument. The base class is typed with RiskInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.RiskInfoRet;
import com.melteto.ipuzzle.model.RiskInfoModelImp;

public class RiskInfoPresenterImp extends BasePresenterImp<IBaseView,RiskInfoRet> implements RiskInfoPresenter{

    private Context context=null;
    private RiskInfoModelImp riskInfoModelImp=null;

    public RiskInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        riskInfoModelImp=new RiskInfoModelImp(context);
    }

    @Override
    public void riskCheckInfo(String gid, String type) {
        // Both strings reach the model in their given order.
        riskInfoModelImp.riskCheckInfo(gid,type,this);
    }
}
