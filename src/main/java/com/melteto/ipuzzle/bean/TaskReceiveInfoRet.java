/*
 * Response wrapper holding a TaskReceiveInfo under data, next to the members inherited from
 * CommonResultInfo.
 */
package com.melteto.ipuzzle.bean;

/**
 * 领取任务金额信息
 */

public class TaskReceiveInfoRet extends CommonResultInfo {

    private TaskReceiveInfo data;

    public TaskReceiveInfo getData() {
        return data;
    }

    public void setData(TaskReceiveInfo data) {
        this.data = data;
    }
}
