/*
 * Presenter that hands answer submissions to an AnswerResultModelImp it builds from the given
 * Context. It registers itself as callback, so the AnswerResultRet reply reaches BasePresenterImp
 * and its IBaseView.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AnswerResultRet;
import com.melteto.ipuzzle.model.AnswerResultModelImp;

public class AnswerResultPresenterImp extends BasePresenterImp<IBaseView, AnswerResultRet> implements AnswerResultPresenter
{

    private Context context = null;

    private AnswerResultModelImp answerResultModelImp = null;

    public AnswerResultPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        answerResultModelImp = new AnswerResultModelImp(context);
    }


    @Override
    public void answerSubmit(String activity_id, String num, String status, String activity_index)
    {
        // The four arguments are forwarded in order, followed by this presenter as the callback.
        answerResultModelImp.answerSubmit(activity_id, num, status, activity_index, this);
    }
}
