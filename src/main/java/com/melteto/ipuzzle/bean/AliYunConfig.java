/*
 * Holds a single int switch read from the aliyun_saf_status key. It is 0 when the key is missing.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AliYunConfig {

    @SerializedName("aliyun_saf_status")
    private int aliYunIsOpen;

    public int getAliYunIsOpen() {
        return aliYunIsOpen;
    }

    public void setAliYunIsOpen(int aliYunIsOpen) {
        this.aliYunIsOpen = aliYunIsOpen;
    }
}
