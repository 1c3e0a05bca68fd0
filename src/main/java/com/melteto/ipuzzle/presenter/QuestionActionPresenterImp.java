/*
 * Relays questionAction requests to one QuestionActionModelImp built in the constructor, and
 * appends the presenter itself to each call. The base class is parameterised with
 * QuestionActionRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.QuestionActionRet;
import com.melteto.ipuzzle.model.QuestionActionModelImp;

public class QuestionActionPresenterImp extends BasePresenterImp<IBaseView,QuestionActionRet> implements QuestionActionPresenter{

    private Context context=null;
    private QuestionActionModelImp questionActionModelImp=null;

    public QuestionActionPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        questionActionModelImp=new QuestionActionModelImp(context);
    }

    @Override
    public void questionAction(String gid, String gkey, int type) {
        // The interface's mid, source and action arrive here as gid, gkey and type, and they are
        // forwarded in that same order.
        questionActionModelImp.questionAction(gid,gkey,type,this);
    }
}
