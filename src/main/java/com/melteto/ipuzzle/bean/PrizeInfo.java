/*
 * Holds one entry of the prize list as Gson reads it from JSON: face, jf and nickname map from
 * keys of the same names, while prizeNum is filled from key "jl".
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 领取奖励列表实体类
 */

public class PrizeInfo {

    private String face;
    private int jf;
    private String nickname;
    /**
     * The annotation renames the key, so a JSON key called prizeNum would be ignored, and a
     * missing "jl" leaves the int at 0.
     */
    @SerializedName("jl")
    private int prizeNum;

    public String getFace() {
        return face;
    }

    public int getJf() {
        return jf;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }
}
