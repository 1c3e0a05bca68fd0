/*
 * Groups three AdItemInfo entries that Gson reads from keys csj, ks and tx. Each one is null when
 * its key is missing, so callers must check it before use.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class PlugInfoWrapper {

    @SerializedName(value = "csj")
    private AdItemInfo csjAd;

    @SerializedName(value = "ks")
    private AdItemInfo ksAd;

    @SerializedName(value = "tx")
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
