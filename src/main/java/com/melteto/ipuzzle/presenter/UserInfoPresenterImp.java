/*
 * Connects a view to the WeChat login request through UserInfoModelImp, passing the presenter
 * itself as the callback, so the view gets a UserInfoRet in loadDataSuccess or the error in
 * loadDataError.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.UserInfoRet;
import com.melteto.ipuzzle.model.UserInfoModelImp;

/**
 * Presenter typed by UserInfoRet; one model per presenter.
 */
public class UserInfoPresenterImp extends BasePresenterImp<IBaseView, UserInfoRet> {

    private Context context = null;
    private UserInfoModelImp userInfoModelImp = null;

    public UserInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        userInfoModelImp = new UserInfoModelImp(context);
    }

    /**
     * Hands all ten values to the model in the same order; the model's parameter names follow that
     * order.
     */
    public void wxLogin(String imei, String oaid, String imeiImitat, String openId, String unionId, String agentId, String softId, String softName, String nickname, String icon) {
        userInfoModelImp.wxLogin(imei, oaid, imeiImitat, openId, unionId, agentId, softId, softName, nickname, icon, this);
    }
}
