/*
 * Wraps a TaskStepInfo under data, next to the members inherited from CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 任务一步步做的对象
 */

public class TaskStepInfoRet extends CommonResultInfo {

    private TaskStepInfo data;

    public TaskStepInfo getData() {
        return data;
    }

    public void setData(TaskStepInfo data) {
        this.data = data;
    }
}
