/*
 * Connects a view to the version check. updateVersion asks VersionInfoModelImp for the channel's
 * version data and passes the presenter itself as the callback, so the view gets a VersionInfoRet
 * in loadDataSuccess, or the error in loadDataError.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.VersionInfoRet;
import com.melteto.ipuzzle.model.VersionInfoModelImp;

/**
 * Presenter typed by VersionInfoRet; one model per presenter.
 */
public class VersionInfoPresenterImp extends BasePresenterImp<IBaseView, VersionInfoRet> implements VersionInfoPresenter {

    private Context context = null;
    private VersionInfoModelImp versionInfoModelImp = null;

    public VersionInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        versionInfoModelImp = new VersionInfoModelImp(context);
    }

    @Override
    public void updateVersion(String agentId) {
        versionInfoModelImp.updateVersion(agentId, this);
    }
}
