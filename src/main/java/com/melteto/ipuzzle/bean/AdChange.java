/*
 * Groups three ad settings, one wrapper object for each format, and Gson reads each wrapper from
 * its own JSON key. Any wrapper is null when the JSON lacks its key, so callers must check for
 * null before reading inside it.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AdChange {

    @SerializedName("jlsp")
    private VideoInfoWrapper videoAdInfo;

    @SerializedName("plug")
    private PlugInfoWrapper plugAdInfo;

    @SerializedName("kp")
    private SpaInfoWrapper spaAdInfo;

    public PlugInfoWrapper getPlugAdInfo() {
        return plugAdInfo;
    }

    public SpaInfoWrapper getSpaAdInfo() {
        return spaAdInfo;
    }

    public VideoInfoWrapper getVideoAdInfo() {
        return videoAdInfo;
    }

    public void setPlugAdInfo(PlugInfoWrapper plugAdInfo) {
        this.plugAdInfo = plugAdInfo;
    }

    public void setSpaAdInfo(SpaInfoWrapper spaAdInfo) {
        this.spaAdInfo = spaAdInfo;
    }

    public void setVideoAdInfo(VideoInfoWrapper videoAdInfo) {
        this.videoAdInfo = videoAdInfo;
    }
}
