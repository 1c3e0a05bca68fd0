/*
 * Describes one download task as received from the server, with Gson mapping keys such as
 * tuijiansm, download_link, package_name and is_tx onto renamed fields. It implements
 * Serializable, so an instance can go through Java serialization. Equality depends on id alone:
 * two instances with the same id but a different status or playTimes compare equal, so list
 * lookups such as indexOf or contains find a task again after a fresh copy is parsed.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 下载任务的信息
 */

public class DownApkInfo implements Serializable{

    @SerializedName(value = "tuijiansm")
    private String taskRemark; //任务的说明

    private double money; //可以获得多少现金

    private String pic; //Logo图标

    @SerializedName(value = "download_link")
    private String downUrl; //下载文件的地址

    @SerializedName(value = "play_times")
    private int playTimes; //当日完成的次数

    /**
     * Has no annotation, so under Gson's default naming it is read from key status; an absent key
     * gives 0, the default code.
     */
    private int status; //当前任务的状态  0表示默认  1表示下载成功不运行  2表示下载错误重新下载  3表示运行成功可以获得领取奖励

    private String name; //任务的类型  下载任务就是下载跟领取奖励  其他显示任务名称

    private String id; //当前任务的id

    @SerializedName(value = "package_name")
    private String downPkName; //下载的包名

    /**
     * Gson reads this int from key is_tx; an absent key leaves 0.
     */
    @SerializedName(value = "is_tx")
    private int taskType;//任务类型，0为csj，1为tx，2为ks


    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DownApkInfo) {
            DownApkInfo downApkInfo = (DownApkInfo) obj;
            // Only the ids are compared; money, status, name and every other field are ignored.
            return id.equals(downApkInfo.id);
        }

        // Reached for null or any object that is not a DownApkInfo; Object.equals tests identity
        // and obj cannot be this object here, so the result is false.
        return super.equals(obj);
    }

    public String getDownPkName() {
        return downPkName;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setDownPkName(String downPkName) {
        this.downPkName = downPkName;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
