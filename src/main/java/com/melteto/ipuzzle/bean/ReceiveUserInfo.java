/*
 * One entry of the receiver list in ReceiveHbInfo, where face, nickname, gold amount and time are
 * all kept as strings.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 领取用户信息
 */

public class ReceiveUserInfo {

    private String face;
    @SerializedName("nickname")
    private String nickName;
    /**
     * Gold is a String here, unlike the int from get_gold in ReceiveHbInfo, so callers must parse
     * it before doing arithmetic.
     */
    @SerializedName("get_gold")
    private String receiveGold;
    /**
     * The time text from get_time is stored unparsed.
     */
    @SerializedName("get_time")
    private String receiveDate;

    public String getFace() {
        return face;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getReceiveGold() {
        return receiveGold;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public void setReceiveGold(String receiveGold) {
        this.receiveGold = receiveGold;
    }
}
