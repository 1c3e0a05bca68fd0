/*
 * Describes an available app release as parsed by Gson: a display version string, an integer build
 * code, a download address, release notes and a force flag.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("version_num")
    private String versionNum;

    /**
     * versionCode is an int separate from the versionNum text. Nothing in this class keeps the two
     * in step.
     */
    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("download_url")
    private String downUrl;

    @SerializedName("update_content")
    private String updateContent;

    /**
     * force_update is kept as an int rather than a boolean, so an absent key reads as 0.
     */
    @SerializedName("force_update")
    private int forceUpdate;

    public String getDownUrl() {
        return downUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
