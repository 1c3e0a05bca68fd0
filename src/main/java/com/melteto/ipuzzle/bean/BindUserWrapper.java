/*
 * Pairs a status int with the bound user's details, read from the user_info key. bindUserInfo is
 * null when that key is absent, so check it for null before use. An absent status reads 0.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class BindUserWrapper {

    //获取用户信息时的状态
    private int status;

    @SerializedName("user_info")
    private BindUserInfo bindUserInfo;

    public BindUserInfo getBindUserInfo() {
        return bindUserInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setBindUserInfo(BindUserInfo bindUserInfo) {
        this.bindUserInfo = bindUserInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
