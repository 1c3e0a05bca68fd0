package com.melteto.ipuzzle.bean;

import com.google.gson.a.c_2;

public class AliYunConfig {

    /**
     * Status flag held as an int; it reads 0 when never set.
     */
    @c_2("aliyun_saf_status")
    private int aliYunIsOpen;

    public int getAliYunIsOpen() {
        return aliYunIsOpen;
    }

    public void setAliYunIsOpen(int aliYunIsOpen) {
        this.aliYunIsOpen = aliYunIsOpen;
    }
}
