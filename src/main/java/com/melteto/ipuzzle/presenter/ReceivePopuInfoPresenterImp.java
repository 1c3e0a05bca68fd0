/*
 * Passes receivePopuInfo requests to one ReceivePopuInfoModelImp built in the constructor, and
 * hands the presenter itself to the model. The base class is parameterised with
 * ReceivePopuInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.ReceivePopuInfoRet;
import com.melteto.ipuzzle.model.ReceivePopuInfoModelImp;

public class ReceivePopuInfoPresenterImp extends BasePresenterImp<IBaseView,ReceivePopuInfoRet> implements ReceivePopuInfoPresenter {

    private Context context=null;
    private ReceivePopuInfoModelImp receivePopuInfoModelImp=null;

    public ReceivePopuInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        receivePopuInfoModelImp=new ReceivePopuInfoModelImp(context);
    }

    @Override
    public void receivePopuInfo(String level) {
        // The level string is forwarded unchanged, and null or empty values are not filtered.
        receivePopuInfoModelImp.receivePopuInfo(level,this);
    }
}
