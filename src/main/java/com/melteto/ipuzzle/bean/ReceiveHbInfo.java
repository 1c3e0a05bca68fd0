/*
 * Result of collecting a red packet as Gson reads it: the gold received, current totals, ad-ban
 * data and a list of receivers. Every field takes its value from the key given in its annotation,
 * and those keys differ from the field names. Missing ints read as 0, and missing objects or lists
 * read as null.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 领红包后获得的信息
 */

public class ReceiveHbInfo {

    @SerializedName("get_gold")
    private int receiveGold;
    @SerializedName("now_rqz")
    private int nowPopulation;
    @SerializedName("now_gold")
    private int nowGold;
    /**
     * piggyGold comes from key cqg_jl, which shares nothing with the field name, so keep the
     * annotation when renaming.
     */
    @SerializedName("cqg_jl")
    private int piggyGold;

    /**
     * A single AdBanInfo comes from ad_fj and its config list from ad_fj_config, and both are null
     * when the server omits them.
     */
    @SerializedName("ad_fj")
    private AdBanInfo adBanInfo;
    @SerializedName("ad_fj_config")
    private List<AdBanConfig> adBanConfigList;
    /**
     * Package-private, unlike the other fields, but filled the same way from key list.
     */
    @SerializedName("list")
    List<ReceiveUserInfo> receiveUserList;

    public List<AdBanConfig> getAdBanConfigList() {
        return adBanConfigList;
    }

    public AdBanInfo getAdBanInfo() {
        return adBanInfo;
    }

    public int getNowGold() {
        return nowGold;
    }

    public int getNowPopulation() {
        return nowPopulation;
    }

    public int getPiggyGold() {
        return piggyGold;
    }

    public int getReceiveGold() {
        return receiveGold;
    }

    public List<ReceiveUserInfo> getReceiveUserList() {
        return receiveUserList;
    }

    public void setAdBanConfigList(List<AdBanConfig> adBanConfigList) {
        this.adBanConfigList = adBanConfigList;
    }

    public void setAdBanInfo(AdBanInfo adBanInfo) {
        this.adBanInfo = adBanInfo;
    }

    public void setNowGold(int nowGold) {
        this.nowGold = nowGold;
    }

    public void setNowPopulation(int nowPopulation) {
        this.nowPopulation = nowPopulation;
    }

    public void setPiggyGold(int piggyGold) {
        this.piggyGold = piggyGold;
    }

    public void setReceiveGold(int receiveGold) {
        this.receiveGold = receiveGold;
    }

    public void setReceiveUserList(List<ReceiveUserInfo> receiveUserList) {
        this.receiveUserList = receiveUserList;
    }
}
