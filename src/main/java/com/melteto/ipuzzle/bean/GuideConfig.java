/*
 * Guide and video settings, which Gson maps from keys first_tj_video, day_limit, jg_video, wenan,
 * ad_change and is_show onto renamed fields. Every count is an int that stays 0 when its key is
 * absent, and the two strings stay null. adChangeStr reads the same ad_change key as ConditionInfo
 * does.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class GuideConfig {

    @SerializedName(value = "first_tj_video")
    private int firstShowNum;

    @SerializedName(value = "day_limit")
    private int dayMaxNum;

    @SerializedName(value = "jg_video")
    private int spaceVideoNum;

    @SerializedName(value = "wenan")
    private String guideHintStr;

    @SerializedName(value = "ad_change")
    private String adChangeStr;

    /**
     * is_show is read as an int, so callers compare a number rather than a boolean.
     */
    @SerializedName(value = "is_show")
    private int isGuideShow;

    public String getAdChangeStr() {
        return adChangeStr;
    }

    public int getDayMaxNum() {
        return dayMaxNum;
    }

    public int getFirstShowNum() {
        return firstShowNum;
    }

    public String getGuideHintStr() {
        return guideHintStr;
    }

    public int getIsGuideShow() {
        return isGuideShow;
    }

    public int getSpaceVideoNum() {
        return spaceVideoNum;
    }

    public void setAdChangeStr(String adChangeStr) {
        this.adChangeStr = adChangeStr;
    }

    public void setDayMaxNum(int dayMaxNum) {
        this.dayMaxNum = dayMaxNum;
    }

    public void setFirstShowNum(int firstShowNum) {
        this.firstShowNum = firstShowNum;
    }

    public void setGuideHintStr(String guideHintStr) {
        this.guideHintStr = guideHintStr;
    }

    public void setIsGuideShow(int isGuideShow) {
        this.isGuideShow = isGuideShow;
    }

    public void setSpaceVideoNum(int spaceVideoNum) {
        this.spaceVideoNum = spaceVideoNum;
    }
}
