/*
 * Sends taskCheck requests to a single TaskCheckInfoModelImp created at construction, and hands
 * the presenter itself to the model. The base class is parameterised with TaskCheckInfoRet.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.TaskCheckInfoRet;
import com.melteto.ipuzzle.model.TaskCheckInfoModelImp;

public class TaskCheckInfoPresenterImp extends BasePresenterImp<IBaseView,TaskCheckInfoRet> implements TaskCheckInfoPresenter{

    private Context context=null;
    private TaskCheckInfoModelImp taskCheckInfoModelImp=null;

    public TaskCheckInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        taskCheckInfoModelImp=new TaskCheckInfoModelImp(context);
    }

    @Override
    public void taskCheck(String gid, String type) {
        // Both strings are forwarded as received, and nothing is validated at this layer.
        taskCheckInfoModelImp.taskCheck(gid,type,this);
    }
}
