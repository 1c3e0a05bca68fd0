/*
 * Passes nextLevelDataList requests to one MusicInfoModelImp built at construction, and hands the
 * presenter itself to the model. The base class is typed with MusicInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.MusicInfoRet;
import com.melteto.ipuzzle.model.MusicInfoModelImp;

public class MusicInfoPresenterImp extends BasePresenterImp<IBaseView,MusicInfoRet> implements MusicInfoPresenter{

    private Context context=null;
    private MusicInfoModelImp musicInfoModelImp=null;

    public MusicInfoPresenterImp(IBaseView baseView, Context context){
        super(baseView);
        this.context=context;
        musicInfoModelImp=new MusicInfoModelImp(context);
    }

    @Override
    public void nextLevelDataList() {
        // There is no input to forward, so the model call carries only the presenter reference.
        musicInfoModelImp.nextLevelDataList(this);
    }
}
