/*
 * Describes one ad position: a numeric id, a position string and two codes, the second read from
 * the high_code key. AdInfo holds lists of it, one list for each ad network. Missing strings stay
 * null.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AdPositionInfo {

    private String code;

    private String position;

    private int id;

    @SerializedName("high_code")
    private String highCode;

    public String getCode() {
        return code;
    }

    public String getHighCode() {
        return highCode;
    }

    public int getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHighCode(String highCode) {
        this.highCode = highCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
