/*
 * Presenter that fetches the chat info list through a ChatInfoModelImp made in its constructor. It
 * passes itself as the callback, so the ChatInfoRet result reaches BasePresenterImp.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.ChatInfoRet;
import com.melteto.ipuzzle.model.ChatInfoModelImp;

public class ChatInfoPresenterImp extends BasePresenterImp<IBaseView, ChatInfoRet> implements ChatInfoPresenter
{

    private Context context = null;

    private ChatInfoModelImp chatInfoModelImp = null;

    public ChatInfoPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        chatInfoModelImp = new ChatInfoModelImp(context);
    }


    @Override
    public void chatInfoList()
    {
        // No request data is sent from here; the model receives only the callback.
        chatInfoModelImp.chatInfoList(this);
    }
}
