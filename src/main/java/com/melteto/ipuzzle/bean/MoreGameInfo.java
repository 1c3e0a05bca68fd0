/*
 * Gson target for the more-games switch, read as an int from the JSON key is_open.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 更多游戏的开关
 */
public class MoreGameInfo {

    @SerializedName("is_open")
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
