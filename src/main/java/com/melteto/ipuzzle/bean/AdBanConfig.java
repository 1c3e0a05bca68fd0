/*
 * Holds one ad ban rule that Gson reads from JSON: a type and a name, plus click and time
 * thresholds. Fields with @SerializedName take their value from that JSON key, and type and name
 * use their own names. Any key missing from the JSON leaves its number at 0 and the name at null.
 * Nothing here checks the values, so a negative or zero threshold is passed on unchanged.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AdBanConfig {

    /**
     * 广告Type
     */
    private int type;

    /**
     *广告类型名称
     */
    private String name;

    /**
     * 点击量
     */
    @SerializedName("ad_dj_time_value")
    private int sameMaxClickCount;

    /**
     * Stored as a double, so a fractional value from the JSON keeps its fraction. Whether the
     * number is a ratio or a percent is not set here.
     */
    @SerializedName("djl_yz_bl_value")
    private double maxAllowPercent;

    @SerializedName("djl_yz_times_value")
    private int maxAllowCount;

    /**
     * The hour and day values are plain ints with no unit fixed in this class, and each reads 0
     * when its key is absent.
     */
    @SerializedName("ad_time_hour_value")
    private int adTimeHourValue;

    @SerializedName("ad_time_day_value")
    private int adTimeDayValue;

    public int getAdTimeDayValue() {
        return adTimeDayValue;
    }

    public int getAdTimeHourValue() {
        return adTimeHourValue;
    }

    public int getMaxAllowCount() {
        return maxAllowCount;
    }

    public double getMaxAllowPercent() {
        return maxAllowPercent;
    }

    public String getName() {
        return name;
    }

    public int getSameMaxClickCount() {
        return sameMaxClickCount;
    }

    public int getType() {
        return type;
    }

    public void setAdTimeDayValue(int adTimeDayValue) {
        this.adTimeDayValue = adTimeDayValue;
    }

    public void setAdTimeHourValue(int adTimeHourValue) {
        this.adTimeHourValue = adTimeHourValue;
    }

    public void setMaxAllowCount(int maxAllowCount) {
        this.maxAllowCount = maxAllowCount;
    }

    public void setMaxAllowPercent(double maxAllowPercent) {
        this.maxAllowPercent = maxAllowPercent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSameMaxClickCount(int sameMaxClickCount) {
        this.sameMaxClickCount = sameMaxClickCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
