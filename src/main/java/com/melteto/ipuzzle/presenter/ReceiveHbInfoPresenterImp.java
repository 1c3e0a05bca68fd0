/*
 * Forwards receiveHbInfo requests to a single ReceiveHbInfoModelImp created at construction, with
 * the presenter itself as the final argument. The base class is typed with ReceiveHbInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;
import com.melteto.ipuzzle.model.ReceiveHbInfoModelImp;

public class ReceiveHbInfoPresenterImp extends BasePresenterImp<IBaseView,ReceiveHbInfoRet> implements ReceiveHbInfoPresenter{

    private Context context=null;
    private ReceiveHbInfoModelImp receiveHbInfoModelImp=null;

    public ReceiveHbInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        receiveHbInfoModelImp=new ReceiveHbInfoModelImp(context);
    }

    @Override
    public void receiveHbInfo(String source,int code,int check,int send) {
        // All four values go to the model as received, and no combination of the ints is checked
        // here.
        receiveHbInfoModelImp.receiveHbInfo(source,code,check,send,this);
    }
}
