/*
 * Passes prizeDataList requests to one PrizeInfoModelImp built in the constructor, and adds the
 * presenter as the final argument. The base class is typed with PrizeInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PrizeInfoRet;
import com.melteto.ipuzzle.model.PrizeInfoModelImp;

public class PrizeInfoPresenterImp extends BasePresenterImp<IBaseView,PrizeInfoRet> implements PrizeInfoPresenter {

    private Context context=null;
    private PrizeInfoModelImp prizeInfoModelImp=null;

    public PrizeInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        prizeInfoModelImp=new PrizeInfoModelImp(context);
    }

    @Override
    public void prizeDataList(String op, int index, int size) {
        // op and both ints reach the model in order, and the interface names the ints level and
        // count.
        prizeInfoModelImp.prizeDataList(op,index,size,this);
    }
}
