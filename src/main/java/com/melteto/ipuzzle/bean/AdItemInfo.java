/*
 * Plain holder for one ad slot's settings: a sort position, a count and two type codes. No field
 * has @SerializedName, so Gson binds each one to a JSON key of the same name. All four default to
 * 0 when that key is missing.
 */
package com.melteto.ipuzzle.bean;

public class AdItemInfo {

    /**
     * 位置
     */
    private int sort;

    /**
     * 每日看视频后数量
     */
    private int num;

    /**
     * 开屏类型
     */
    private int spaType;

    /**
     * 视频类型
     */
    private int videoType;

    public int getNum() {
        return num;
    }

    public int getSort() {
        return sort;
    }

    public int getSpaType() {
        return spaType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSpaType(int spaType) {
        this.spaType = spaType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
