/*
 * Declares one call that records a task step and reports through a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface TaskStepInfoModel<T>
{

    void addStepSign(String user_id, String task_id, String type, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
