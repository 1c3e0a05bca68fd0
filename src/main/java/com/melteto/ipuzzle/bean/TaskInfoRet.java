/*
 * Wraps a TaskWrapper under data, so the task list and its config arrive in one response.
 */
package com.melteto.ipuzzle.bean;

/**
 * 领取任务后返回的类
 */

public class TaskInfoRet extends CommonResultInfo {

    private TaskWrapper data;

    public TaskWrapper getData() {
        return data;
    }

    public void setData(TaskWrapper data) {
        this.data = data;
    }
}
