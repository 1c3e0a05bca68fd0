/*
 * Groups three AdItemInfo entries that Gson reads from the keys csj, ks and tx.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class VideoInfoWrapper {
    /**
     * Each slot is independent: a key missing from the JSON leaves only that slot null, so callers
     * must check each getter separately.
     */
    @SerializedName("csj")
    private AdItemInfo csjAd;
    @SerializedName("ks")
    private AdItemInfo ksAd;
    @SerializedName("tx")
    private AdItemInfo txAd;

    public AdItemInfo getCsjAd() {
        return csjAd;
    }

    public AdItemInfo getKsAd() {
        return ksAd;
    }

    public AdItemInfo getTxAd() {
        return txAd;
    }

    public void setCsjAd(AdItemInfo csjAd) {
        this.csjAd = csjAd;
    }

    public void setKsAd(AdItemInfo ksAd) {
        this.ksAd = ksAd;
    }

    public void setTxAd(AdItemInfo txAd) {
        this.txAd = txAd;
    }
}
