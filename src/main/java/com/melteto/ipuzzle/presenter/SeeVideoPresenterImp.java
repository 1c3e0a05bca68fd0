/*
 * Forwards seeVideoReport requests to a single SeeVideoModelImp created at construction, and
 * passes the presenter itself as the last argument. The base class is typed with SeeVideoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.SeeVideoRet;
import com.melteto.ipuzzle.model.SeeVideoModelImp;

public class SeeVideoPresenterImp extends BasePresenterImp<IBaseView,SeeVideoRet> implements SeeVideoPresenter{

    private Context context=null;
    private SeeVideoModelImp seeVideoModelImp=null;

    public SeeVideoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        seeVideoModelImp=new SeeVideoModelImp(context);
    }

    @Override
    public void seeVideoReport(String gid) {
        // The gid string goes to the model as received.
        seeVideoModelImp.seeVideoReport(gid,this);
    }
}
