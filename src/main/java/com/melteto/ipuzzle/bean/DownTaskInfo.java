/*
 * Holds one download task's setup and progress. Gson reads num, download_task_link, is_dati,
 * download_task_package_name and task_id through annotations; ftitle, pic, title, money, state and
 * showState are matched by their own names. state and showState are ints that move through the
 * codes listed in their comments. No transitions are enforced here, so any int can be set.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class DownTaskInfo {

    /**
     * Read from key num; the field and the key have different names, so search for num when
     * tracing the JSON.
     */
    @SerializedName(value = "num")
    private int gameMinTime; //游戏的时间

    @SerializedName(value = "download_task_link")
    private String downApkUrl; //下载地址

    /**
     * Per its comment only the value 2 starts the questions, so compare with 2 rather than testing
     * for nonzero.
     */
    @SerializedName(value = "is_dati")
    private int isDati; //是否需要答题  如果等于2启动题目

    @SerializedName(value = "download_task_package_name")
    private String downPackageName; //下载包名

    /**
     * Starts at 0 on a new instance and when the key is absent, which is the start code in its
     * list.
     */
    private int state;//0表示默认开始任务  1 查询任务  2运行文件  3领取奖励  4答题完成  5任务完成

    @SerializedName(value = "task_id")
    private int taskId; //当前任务的id

    private String ftitle; //描述的标题

    private String pic; //图标的名字

    private String title; //游戏的描述

    /**
     * A double per run; an absent key gives 0.0.
     */
    private double money; //每次执行所能获得的红包钱数

    /**
     * Kept separately from state: setting one never changes the other.
     */
    private int showState; //0表示该任务没有领取过  1表示该任务领取过，已经显示过直接显示占位图标  2表示该任务已经领取过，第一下下载的消息得到，需要显示广告  3表示该任务已经领取过，第一次得到运行的消息，同样需要显示广告 4表示任务已经完成

    public String getDownApkUrl() {
        return downApkUrl;
    }

    public String getDownPackageName() {
        return downPackageName;
    }

    public String getFtitle() {
        return ftitle;
    }

    public int getGameMinTime() {
        return gameMinTime;
    }

    public int getIsDati() {
        return isDati;
    }

    public double getMoney() {
        return money;
    }

    public String getPic() {
        return pic;
    }

    public int getShowState() {
        return showState;
    }

    public int getState() {
        return state;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setDownApkUrl(String downApkUrl) {
        this.downApkUrl = downApkUrl;
    }

    public void setDownPackageName(String downPackageName) {
        this.downPackageName = downPackageName;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public void setGameMinTime(int gameMinTime) {
        this.gameMinTime = gameMinTime;
    }

    public void setIsDati(int isDati) {
        this.isDati = isDati;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
