/*
 * Presenter that forwards WeChat binding requests to a BindWxModelImp created in its constructor.
 * It passes itself as the callback, so the BindUserInfoRet result flows back through
 * BasePresenterImp.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.model.BindWxModelImp;

public class BindWxPresenterImp extends BasePresenterImp<IBaseView, BindUserInfoRet> implements BindWxPresenter
{

    private Context context = null;

    private BindWxModelImp bindWxModelImp = null;

    public BindWxPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        bindWxModelImp = new BindWxModelImp(context);
    }


    @Override
    public void bindWx(String user_id, String open_id, String nickname, String icon, String unionId)
    {
        // Arguments keep their order; unionId goes last, just before the callback.
        bindWxModelImp.bindWx(user_id, open_id, nickname, icon, unionId, this);
    }
}
