/*
 * Splash-ad settings holding one AdItemInfo per key, where csj fills csjAd and tx fills txAd, and
 * either one is null when its key is absent.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 开屏广告的包装信息
 */

public class SpaInfoWrapper {

    @SerializedName("csj")
    private AdItemInfo csjAd;
    @SerializedName("tx")
    private AdItemInfo txAd;

    public AdItemInfo getCsjAd() {
        return csjAd;
    }

    public AdItemInfo getTxAd() {
        return txAd;
    }

    public void setCsjAd(AdItemInfo csjAd) {
        this.csjAd = csjAd;
    }

    public void setTxAd(AdItemInfo txAd) {
        this.txAd = txAd;
    }
}
