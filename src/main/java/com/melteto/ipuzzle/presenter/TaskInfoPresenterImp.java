/*
 * Connects a view to the task-info request. taskInfo asks TaskInfoModelImp for the data and passes
 * the presenter itself as the callback, so the view gets a TaskInfoRet in loadDataSuccess, or the
 * error in loadDataError.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.TaskInfoRet;
import com.melteto.ipuzzle.model.TaskInfoModelImp;

/**
 * Presenter typed by TaskInfoRet; one model per presenter.
 */
public class TaskInfoPresenterImp extends BasePresenterImp<IBaseView, TaskInfoRet> implements TaskInfoPresenter {

    private Context context = null;
    private TaskInfoModelImp taskInfoModelImp = null;

    public TaskInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context = context;
        taskInfoModelImp = new TaskInfoModelImp(context);
    }

    @Override
    public void taskInfo(String userId) {
        taskInfoModelImp.taskInfo(userId, this);
    }
}
