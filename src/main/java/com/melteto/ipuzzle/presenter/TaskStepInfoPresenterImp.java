/*
 * Sends a step sign for a user's task through a model that the constructor creates from the given
 * context. The presenter hands itself to the model so the result comes back through its base
 * class, which was given the view.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.TaskStepInfoRet;
import com.melteto.ipuzzle.model.TaskStepInfoModelImp;

public class TaskStepInfoPresenterImp extends BasePresenterImp<IBaseView,TaskStepInfoRet> implements TaskStepInfoPresenter{
    private Context context = null;
    private TaskStepInfoModelImp taskStepInfoModelImp = null;
    public TaskStepInfoPresenterImp(IBaseView iBaseView, Context context) {
        super(iBaseView);
        this.context = context;
        taskStepInfoModelImp = new TaskStepInfoModelImp(context);
    }

    @Override
    public void addStepSign(String userId, String taskId, String sign) {
        // The arguments are passed unchanged, in the same order, and this presenter is passed
        // last.
        taskStepInfoModelImp.addStepSign(userId,taskId,sign,this);
    }

}
