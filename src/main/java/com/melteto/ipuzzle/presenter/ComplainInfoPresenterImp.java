/*
 * Presenter that submits complaints through a ComplainInfoModelImp it creates in its constructor.
 * It passes itself as the callback, so the ComplainInfoRet reply is handled by BasePresenterImp
 * and shown through its IBaseView.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.ComplainInfoRet;
import com.melteto.ipuzzle.model.ComplainInfoModelImp;

public class ComplainInfoPresenterImp extends BasePresenterImp<IBaseView, ComplainInfoRet> implements ComplainInfoPresenter
{

    private Context context = null;

    private ComplainInfoModelImp complainInfoModelImp = null;

    public ComplainInfoPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        complainInfoModelImp = new ComplainInfoModelImp(context);
    }


    @Override
    public void submitComplainInfo(String user_id, int user_type, String connect)
    {
        // user_type stays an int; the user id and text are passed through as strings in order.
        complainInfoModelImp.submitComplainInfo(user_id, user_type, connect, this);
    }
}
