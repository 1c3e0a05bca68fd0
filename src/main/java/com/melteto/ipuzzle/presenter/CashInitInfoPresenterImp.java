/*
 * Connects a view to the cash-init request. cashInitInfo asks CashInitInfoModelImp for the data
 * and passes the presenter itself as the callback, so the view gets a CashInitInfoRet in
 * loadDataSuccess, or the error in loadDataError, with progress shown around the request.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.CashInitInfoRet;
import com.melteto.ipuzzle.model.CashInitInfoModelImp;

/**
 * Presenter typed by CashInitInfoRet; one model per presenter.
 */
public class CashInitInfoPresenterImp extends BasePresenterImp<IBaseView, CashInitInfoRet> implements CashInitInfoPresenter {

    private Context context = null;
    private CashInitInfoModelImp cashInitInfoModelImp = null;

    public CashInitInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        cashInitInfoModelImp = new CashInitInfoModelImp(context);
    }

    @Override
    public void cashInitInfo(String user_id) {
        cashInitInfoModelImp.cashInitInfo(user_id, this);
    }
}
