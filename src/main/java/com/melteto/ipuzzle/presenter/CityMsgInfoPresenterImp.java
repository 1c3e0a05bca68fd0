/*
 * Presenter that forwards paged city-message requests to a CityMsgInfoModelImp built from the
 * given Context. It passes itself as callback, so CityMsgInfoRet replies go through
 * BasePresenterImp.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.CityMsgInfoRet;
import com.melteto.ipuzzle.model.CityMsgInfoModelImp;

public class CityMsgInfoPresenterImp extends BasePresenterImp<IBaseView, CityMsgInfoRet> implements CityMsgInfoPresenter
{

    private Context context = null;

    private CityMsgInfoModelImp cityMsgInfoModelImp = null;

    public CityMsgInfoPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        cityMsgInfoModelImp = new CityMsgInfoModelImp(context);
    }


    @Override
    public void cityMsgDataList(String user_id, int page, int num)
    {
        // The string and both ints are forwarded in the order received, unchanged.
        cityMsgInfoModelImp.cityMsgDataList(user_id, page, num, this);
    }
}
