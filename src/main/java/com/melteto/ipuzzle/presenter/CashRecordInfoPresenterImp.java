/*
 * Presenter that asks a CashRecordInfoModelImp for a user's cash records. It passes itself as the
 * callback, so the CashRecordInfoRet reply reaches BasePresenterImp and the attached view.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.CashRecordInfoRet;
import com.melteto.ipuzzle.model.CashRecordInfoModelImp;

public class CashRecordInfoPresenterImp extends BasePresenterImp<IBaseView, CashRecordInfoRet> implements CashRecordInfoPresenter
{

    private Context context = null;

    private CashRecordInfoModelImp cashRecordInfoModelImp = null;

    public CashRecordInfoPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        cashRecordInfoModelImp = new CashRecordInfoModelImp(context);
    }


    @Override
    public void cashRecordList(String user_id)
    {
        // The user id is forwarded unchanged together with this presenter as callback.
        cashRecordInfoModelImp.cashRecordList(user_id, this);
    }
}
