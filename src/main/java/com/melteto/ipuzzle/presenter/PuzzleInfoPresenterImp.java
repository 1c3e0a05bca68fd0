/*
 * Sends loadNextPuzzleInfo requests to a single PuzzleInfoModelImp created at construction, and
 * the presenter itself rides along as the last argument. The base class is typed with
 * PuzzleInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PuzzleInfoRet;
import com.melteto.ipuzzle.model.PuzzleInfoModelImp;

public class PuzzleInfoPresenterImp extends BasePresenterImp<IBaseView,PuzzleInfoRet> implements PuzzleInfoPresenter{

    private Context context=null;
    private PuzzleInfoModelImp puzzleInfoModelImp=null;

    public PuzzleInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        puzzleInfoModelImp=new PuzzleInfoModelImp(context);
    }

    @Override
    public void loadNextPuzzleInfo(String lid) {
        // The interface calls this string level, and it is forwarded unchanged.
        puzzleInfoModelImp.loadNextPuzzleInfo(lid,this);
    }
}
