/*
 * Holds one game task's server data together with its local progress. Gson maps money, task_id,
 * download_task_package_name, download_task_link, dati_question_list and dati_log_num through
 * annotations, and matches title, ftitle, pic, describe, num, state, step and czsm by field name.
 * The remaining fields, isCountDown, gameState, currentProgress, gameRunTime, fileRealPath and
 * isRunOver, carry no annotation and are read and written through their accessors. It is
 * Serializable, so the whole record, question list included, can go through Java serialization.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameDetail implements Serializable {

    private String title;

    private String ftitle;

    private String pic;

    private String describe;

    @SerializedName(value = "money")
    private double allMoney; //总钱数

    private int num; //没有发给后台所需要的倒计时的时间

    /**
     * Both a new instance and an absent key give 0, so a fresh object reads as not done.
     */
    private int state; //0表示没有做   1表示在做，做完就能领取   2表示已经完成

    /**
     * A boolean field with an is prefix; its accessors are isCountDown and setCountDown, and Gson
     * would match a key named isCountDown.
     */
    private boolean isCountDown; //是否在倒计时过程当中

    @SerializedName(value = "task_id")
    private int taskId; //上传后台的id

    /**
     * Kept independently of state; changing one never updates the other.
     */
    private int gameState; //0表示默认  1表示正在运行  2表示运行结束

    private int currentProgress; //当前的进度

    @SerializedName(value = "download_task_package_name")
    private String downloadTaskPackageName;

    @SerializedName(value = "download_task_link")
    private String downloadTaskLink;

    /**
     * Null when dati_question_list is missing from the JSON, so check it before iterating.
     */
    @SerializedName(value = "dati_question_list")
    private List<QuestionInfo> questionInfoList;

    /**
     * A count from dati_log_num; nothing here ties it to the size of questionInfoList.
     */
    @SerializedName(value = "dati_log_num")
    private int datiLogNum; //已经答对题目的个数

    private int gameRunTime; //游戏的持续时常

    private String fileRealPath; //运行之后才获得

    private String step;

    private String czsm;

    public double getAllMoney() {
        return allMoney;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getCzsm() {
        return czsm;
    }

    public int getDatiLogNum() {
        return datiLogNum;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDownloadTaskLink() {
        return downloadTaskLink;
    }

    public String getDownloadTaskPackageName() {
        return downloadTaskPackageName;
    }

    public String getFileRealPath() {
        return fileRealPath;
    }

    public String getFtitle() {
        return ftitle;
    }

    public int getGameRunTime() {
        return gameRunTime;
    }

    public int getGameState() {
        return gameState;
    }

    public int getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }

    public List<QuestionInfo> getQuestionInfoList() {
        return questionInfoList;
    }

    public int getState() {
        return state;
    }

    public String getStep() {
        return step;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    /**
     * Returns isRunOver, which is declared after the setters at the bottom of the class.
     */
    public boolean isRunOver() {
        return isRunOver;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public void setCountDown(boolean countDown) {
        isCountDown = countDown;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setCzsm(String czsm) {
        this.czsm = czsm;
    }

    public void setDatiLogNum(int datiLogNum) {
        this.datiLogNum = datiLogNum;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDownloadTaskLink(String downloadTaskLink) {
        this.downloadTaskLink = downloadTaskLink;
    }

    public void setDownloadTaskPackageName(String downloadTaskPackageName) {
        this.downloadTaskPackageName = downloadTaskPackageName;
    }

    public void setFileRealPath(String fileRealPath) {
        this.fileRealPath = fileRealPath;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public void setGameRunTime(int gameRunTime) {
        this.gameRunTime = gameRunTime;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setQuestionInfoList(List<QuestionInfo> questionInfoList) {
        this.questionInfoList = questionInfoList;
    }

    public void setRunOver(boolean runOver) {
        isRunOver = runOver;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared last, but field order has no effect on access, Gson or serialization.
     */
    private boolean isRunOver; //是否运行结束
}
