/*
 * Service status and download info as Gson reads it: two int switches from dl_status and
 * service_close, a DownApkInfo list from dl_app_list, and update text from update_content.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 公告信息对象
 */

public class ServiceInfo {

    /**
     * These flags are ints, not booleans, and a missing key reads as 0, the same as an explicit 0.
     */
    @SerializedName("dl_status")
    private int downApkIsOpen;
    /**
     * Null, not empty, when dl_app_list is absent, so callers check for null before iterating.
     */
    @SerializedName("dl_app_list")
    private List<DownApkInfo> downApkList;
    @SerializedName("service_close")
    private int serviceIsStop;
    /**
     * Kept as raw text from update_content.
     */
    @SerializedName("update_content")
    private String updateContent;

    public int getDownApkIsOpen() {
        return downApkIsOpen;
    }

    public List<DownApkInfo> getDownApkList() {
        return downApkList;
    }

    public int getServiceIsStop() {
        return serviceIsStop;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setDownApkIsOpen(int downApkIsOpen) {
        this.downApkIsOpen = downApkIsOpen;
    }

    public void setDownApkList(List<DownApkInfo> downApkList) {
        this.downApkList = downApkList;
    }

    public void setServiceIsStop(int serviceIsStop) {
        this.serviceIsStop = serviceIsStop;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
