/*
 * Gson target for the user's data after WeChat binding: the nickname and the avatar in face.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定微信后的用户信息
 */
public class BindUserInfo {

    /**
     * The JSON key is the lower-case nickname.
     */
    @SerializedName("nickname")
    private String nickName;

    private String face;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
