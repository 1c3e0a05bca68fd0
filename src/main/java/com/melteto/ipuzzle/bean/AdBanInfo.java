/*
 * Holds a ban flag for each of four ad formats (banner, spa, switch and video), plus a text hint
 * for the video case. The flags are ints, not booleans, so callers compare them against numeric
 * codes. An absent key gives a flag of 0 and a null hint. Each field is bound to its own short
 * JSON key by @SerializedName.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AdBanInfo {

    @SerializedName("hf_fj")
    private int bannerIsBan;

    @SerializedName("kp_fj")
    private int spaIsBan;

    @SerializedName("cp_fj")
    private int switchIsBan;

    @SerializedName("sp_fj")
    private int videoIsBan;

    @SerializedName("ad_fj_ts")
    private String videoAdHint;

    public int getBannerIsBan() {
        return bannerIsBan;
    }

    public int getSpaIsBan() {
        return spaIsBan;
    }

    public int getSwitchIsBan() {
        return switchIsBan;
    }

    public String getVideoAdHint() {
        return videoAdHint;
    }

    public int getVideoIsBan() {
        return videoIsBan;
    }

    public void setBannerIsBan(int bannerIsBan) {
        this.bannerIsBan = bannerIsBan;
    }

    public void setSpaIsBan(int spaIsBan) {
        this.spaIsBan = spaIsBan;
    }

    public void setSwitchIsBan(int switchIsBan) {
        this.switchIsBan = switchIsBan;
    }

    public void setVideoAdHint(String videoAdHint) {
        this.videoAdHint = videoAdHint;
    }

    public void setVideoIsBan(int videoIsBan) {
        this.videoIsBan = videoIsBan;
    }
}
