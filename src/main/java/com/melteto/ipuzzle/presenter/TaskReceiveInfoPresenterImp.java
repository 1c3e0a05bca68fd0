/*
 * Forwards a request to receive a task's money to a model object built in the constructor from the
 * given context. It passes itself to the model as the callback, and the view goes to the base
 * class.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.TaskReceiveInfoRet;
import com.melteto.ipuzzle.model.TaskReceiveInfoModelImp;

public class TaskReceiveInfoPresenterImp extends BasePresenterImp<IBaseView,TaskReceiveInfoRet> implements TaskReceiveInfoPresenter{
    private Context context = null;
    private TaskReceiveInfoModelImp taskReceiveInfoModelImp = null;
    public TaskReceiveInfoPresenterImp(IBaseView iBaseView, Context context) {
        super(iBaseView);
        this.context = context;
        taskReceiveInfoModelImp = new TaskReceiveInfoModelImp(context);
    }

    @Override
    public void receiveTaskMoney(String userId, String taskId) {
        // The same userId and taskId go to the model, with this presenter as the receiver of the
        // result.
        taskReceiveInfoModelImp.receiveTaskMoney(userId,taskId,this);
    }

}
