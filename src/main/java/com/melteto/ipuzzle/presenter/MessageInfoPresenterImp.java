/*
 * Relays sendMessage calls from a view to a single MessageInfoModelImp created in the constructor,
 * and adds the presenter itself as the final argument. The base class is parameterised with
 * MessageInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.MessageInfoRet;
import com.melteto.ipuzzle.model.MessageInfoModelImp;

public class MessageInfoPresenterImp extends BasePresenterImp<IBaseView,MessageInfoRet> implements MessageInfoPresenter{

    private Context context=null;
    private MessageInfoModelImp messageInfoModelImp=null;

    public MessageInfoPresenterImp(IBaseView baseView,Context context){
        super(baseView);
        this.context=context;
        messageInfoModelImp=new MessageInfoModelImp(context);
    }

    @Override
    public void sendMessage(String gid, String type) {
        // gid and type pass through unchanged, and nothing is validated at this layer.
        messageInfoModelImp.sendMessage(gid,type,this);
    }
}
