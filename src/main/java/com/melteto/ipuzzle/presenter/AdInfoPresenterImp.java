/*
 * Presenter that forwards ad-info requests to an AdInfoModelImp made in its constructor. It passes
 * itself as the callback, so BasePresenterImp receives the AdInfoRet reply for its IBaseView.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdInfoRet;
import com.melteto.ipuzzle.model.AdInfoModelImp;

public class AdInfoPresenterImp extends BasePresenterImp<IBaseView, AdInfoRet> implements AdInfoPresenter
{

    private Context context = null;

    private AdInfoModelImp adInfoModelImp = null;

    public AdInfoPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        adInfoModelImp = new AdInfoModelImp(context);
    }


    @Override
    public void initAdInfo(String user_id, String position_id, String code, String adkey, String type, String ad_from)
    {
        // All six strings pass through unchanged and in the same order.
        adInfoModelImp.initAdInfo(user_id, position_id, code, adkey, type, ad_from, this);
    }
}
