package com.melteto.ipuzzle.bean;

import com.google.gson.a.c_2;

/**
 * Per-format ban flags held as ints, not booleans; a flag that is never set reads 0.
 */
public class AdBanInfo {

    @c_2("hf_fj")
    private int bannerIsBan;

    @c_2("kp_fj")
    private int spaIsBan;

    @c_2("cp_fj")
    private int switchIsBan;

    @c_2("sp_fj")
    private int videoIsBan;

    /**
     * The hint text stays null until it is set.
     */
    @c_2("ad_fj_ts")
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
