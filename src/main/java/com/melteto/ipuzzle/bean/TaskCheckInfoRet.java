/*
 * Wraps a TaskCheckInfo under data, next to the members of CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 检测任务配置的返回类
 */

public class TaskCheckInfoRet extends CommonResultInfo {

    private TaskCheckInfo data;

    public TaskCheckInfo getData() {
        return data;
    }

    public void setData(TaskCheckInfo data) {
        this.data = data;
    }
}
