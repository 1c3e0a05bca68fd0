/*
 * One entry of a popularity ranking: face, nickname and the int rqz, read under their own names
 * because none is annotated. There is no rank field, so the position comes from list order.
 */
package com.melteto.ipuzzle.bean;

/**
 * 人气值排行榜
 */

public class PopulationInfo {

    private String face; //用户头像

    private String nickname; //用户名称

    private int rqz; // 人气值

    public String getFace() {
        return face;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRqz() {
        return rqz;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRqz(int rqz) {
        this.rqz = rqz;
    }
}
