/*
 * Payload of TaskInfoRet that pairs the task list, read from task_list as RecommendGameInfo
 * entries, with the TaskConfig under task_config.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 领取任务后的队列
 */

public class TaskWrapper {

    /**
     * Null rather than empty when task_list is missing, so check for null before iterating.
     */
    @SerializedName(value = "task_list")
    private List<RecommendGameInfo> playList;
    @SerializedName(value = "task_config")
    private TaskConfig taskConfig;

    public List<RecommendGameInfo> getPlayList() {
        return playList;
    }

    public TaskConfig getTaskConfig() {
        return taskConfig;
    }

    public void setPlayList(List<RecommendGameInfo> playList) {
        this.playList = playList;
    }

    public void setTaskConfig(TaskConfig taskConfig) {
        this.taskConfig = taskConfig;
    }

}
