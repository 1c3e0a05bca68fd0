/*
 * Presenter that sends event and ad-error uploads through one EventInfoModelImp built in its
 * constructor. Each of its three methods passes its arguments straight to the same-named model
 * method and adds itself as the callback. All replies therefore arrive as EventInfoRet through
 * BasePresenterImp.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.EventInfoRet;
import com.melteto.ipuzzle.model.EventInfoModelImp;

public class EventInfoPresenterImp extends BasePresenterImp<IBaseView, EventInfoRet> implements EventInfoPresenter
{

    private Context context = null;

    private EventInfoModelImp eventInfoModelImp = null;

    public EventInfoPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        eventInfoModelImp = new EventInfoModelImp(context);
    }


    @Override
    public void eventUploadInfo(String user_id, int type, String event)
    {
        // Forwards user id, numeric type and event string in order.
        eventInfoModelImp.eventUploadInfo(user_id, type, event, this);
    }

    @Override
    public void eventUploadInfoByAndroid(String user_id, int type, String event)
    {
        // Same arguments as eventUploadInfo, but sent to the model's separate
        // eventUploadInfoByAndroid method.
        eventInfoModelImp.eventUploadInfoByAndroid(user_id, type, event, this);
    }

    @Override
    public void errorAdUpload(String user_id, String msg, String error_code, int type)
    {
        // The numeric type comes last here, after the message and error code, matching the model
        // call.
        eventInfoModelImp.errorAdUpload(user_id, msg, error_code, type, this);
    }
}
