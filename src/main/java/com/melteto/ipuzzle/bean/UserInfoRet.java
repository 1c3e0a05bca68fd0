/*
 * Pairs the shared CommonResultInfo response fields with a data object parsed as UserInitInfo.
 */
package com.melteto.ipuzzle.bean;

public class UserInfoRet extends CommonResultInfo {
    private UserInitInfo data;

    public UserInitInfo getData() {
        return data;
    }

    public void setData(UserInitInfo data) {
        this.data = data;
    }
}
