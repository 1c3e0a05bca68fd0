/*
 * Forwards systemInfoList requests to one SystemInfoModelImp built in the constructor, and adds
 * the presenter itself as the final argument. The base class is typed with SystemInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.SystemInfoRet;
import com.melteto.ipuzzle.model.SystemInfoModelImp;

public class SystemInfoPresenterImp extends BasePresenterImp<IBaseView,SystemInfoRet> implements SystemInfoPresenter{

    private Context context=null;
    private SystemInfoModelImp systemInfoModelImp=null;

    public SystemInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        systemInfoModelImp=new SystemInfoModelImp(context);
    }

    @Override
    public void systemInfoList(String type, int id) {
        // The interface's gid arrives here as type and its int as id, and both are forwarded
        // unchanged.
        systemInfoModelImp.systemInfoList(type,id,this);
    }
}
