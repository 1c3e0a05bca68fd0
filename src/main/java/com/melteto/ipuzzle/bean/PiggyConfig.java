/*
 * A single flag that Gson reads from is_open into isOpenPiggy; an absent key leaves 0.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class PiggyConfig {

    @SerializedName(value = "is_open")
    private int isOpenPiggy;

    public int getIsOpenPiggy() {
        return isOpenPiggy;
    }

    public void setIsOpenPiggy(int isOpenPiggy) {
        this.isOpenPiggy = isOpenPiggy;
    }
}
