/*
 * Describes one game or task in the play-to-earn list, filled by Gson and listed in the playList
 * of TaskWrapper. Some fields map from snake_case keys through annotations, and the rest need JSON
 * keys that match their names exactly. It implements Serializable, so every field type must stay
 * serializable, and the current fields are ints, doubles and Strings.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 玩游戏赚钱界面游戏信息
 */

public class RecommendGameInfo implements Serializable {

    /**
     * Read from dati_log_num.
     */
    @SerializedName("dati_log_num")
    private int datiLogNum;
    /**
     * downUrl, ftitle, money, pic, state, title and tuijiansm have no annotation, so their JSON
     * keys must match the field names exactly.
     */
    private String downUrl;
    @SerializedName("download_task_package_name")
    private String downloadTaskPackageName;
    private String ftitle;
    /**
     * Kept as an int read from is_today_finish, so callers compare it as a number rather than as a
     * boolean.
     */
    @SerializedName("is_today_finish")
    private int isTodayFinish;
    /**
     * money and taskMoney are doubles, so a value such as 0.1 is not exact in binary, and sums or
     * equality checks can drift by tiny amounts.
     */
    private double money;
    private String pic;
    private int state;
    /**
     * taskId comes from task_id, the same key that QuestionInfo maps to its task_id field.
     */
    @SerializedName("task_id")
    private int taskId;
    @SerializedName("task_money")
    private double taskMoney;
    private String title;
    private String tuijiansm;

    public int getDatiLogNum() {
        return datiLogNum;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getDownloadTaskPackageName() {
        return downloadTaskPackageName;
    }

    public String getFtitle() {
        return ftitle;
    }

    public int getIsTodayFinish() {
        return isTodayFinish;
    }

    public double getMoney() {
        return money;
    }

    public String getPic() {
        return pic;
    }

    public int getState() {
        return state;
    }

    public int getTaskId() {
        return taskId;
    }

    public double getTaskMoney() {
        return taskMoney;
    }

    public String getTitle() {
        return title;
    }

    public String getTuijiansm() {
        return tuijiansm;
    }

    public void setDatiLogNum(int datiLogNum) {
        this.datiLogNum = datiLogNum;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setDownloadTaskPackageName(String downloadTaskPackageName) {
        this.downloadTaskPackageName = downloadTaskPackageName;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public void setIsTodayFinish(int isTodayFinish) {
        this.isTodayFinish = isTodayFinish;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskMoney(double taskMoney) {
        this.taskMoney = taskMoney;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTuijiansm(String tuijiansm) {
        this.tuijiansm = tuijiansm;
    }
}
