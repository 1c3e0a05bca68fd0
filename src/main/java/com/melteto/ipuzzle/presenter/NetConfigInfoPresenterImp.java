/*
 * Sends loadNetConfigInfo requests to a single NetConfigInfoModelImp created in the constructor,
 * with the presenter itself as the only argument. The base class is parameterised with
 * NetConfigInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.NetConfigInfoRet;
import com.melteto.ipuzzle.model.NetConfigInfoModelImp;

public class NetConfigInfoPresenterImp extends BasePresenterImp<IBaseView,NetConfigInfoRet> implements NetConfigInfoPresenter{

    private Context context=null;
    private NetConfigInfoModelImp netConfigInfoModelImp=null;

    public NetConfigInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        netConfigInfoModelImp=new NetConfigInfoModelImp(context);
    }

    @Override
    public void loadNetConfigInfo() {
        // The same model instance serves every call for this presenter's lifetime.
        netConfigInfoModelImp.loadNetConfigInfo(this);
    }
}
