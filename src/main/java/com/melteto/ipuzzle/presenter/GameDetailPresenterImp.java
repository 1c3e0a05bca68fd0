/*
 * Presenter that loads game details through a GameDetailModelImp built from the given Context. It
 * passes itself as the callback, so the GameDetailRet reply reaches BasePresenterImp and the view.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.GameDetailRet;
import com.melteto.ipuzzle.model.GameDetailModelImp;

public class GameDetailPresenterImp extends BasePresenterImp<IBaseView, GameDetailRet> implements GameDetailPresenter
{

    private Context context = null;

    private GameDetailModelImp gameDetailModelImp = null;

    public GameDetailPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        gameDetailModelImp = new GameDetailModelImp(context);
    }


    @Override
    public void gameDetail(String user_id, String activity_id)
    {
        // User id then activity id are forwarded unchanged, followed by this presenter.
        gameDetailModelImp.gameDetail(user_id, activity_id, this);
    }
}
