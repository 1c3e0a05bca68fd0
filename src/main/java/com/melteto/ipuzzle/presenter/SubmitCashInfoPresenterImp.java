/*
 * Passes submitCash requests to a single SubmitCashInfoModelImp created at construction, and
 * appends the presenter itself to the call. The base class is parameterised with
 * SubmitCashInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.SubmitCashInfoRet;
import com.melteto.ipuzzle.model.SubmitCashInfoModelImp;

public class SubmitCashInfoPresenterImp extends BasePresenterImp<IBaseView,SubmitCashInfoRet> implements SubmitCashInfoPresenter{

    private Context context=null;
    private SubmitCashInfoModelImp submitCashInfoModelImp=null;

    public SubmitCashInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        submitCashInfoModelImp=new SubmitCashInfoModelImp(context);
    }

    @Override
    public void submitCash(String gid, int levelId, int source, int type) {
        // The gid and all three ints are forwarded in order, and no range or null check happens
        // here.
        submitCashInfoModelImp.submitCash(gid,levelId,source,type,this);
    }
}
