/*
 * Holds the top-level ad configuration that the server returns as the data of AdInfoRet. Gson
 * fills it from nested JSON: ban flags and ban rules, the per-format change settings and report
 * settings, and three lists of AdPositionInfo for separate ad networks with two media ids. Several
 * smaller config objects and an int switch come with it. Any nested object or list is null when
 * its key is missing. The list getters return the stored list itself, so a caller that edits a
 * list changes this object.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdInfo {

    @SerializedName("ad_fj")
    private AdBanInfo adBanInfo;

    /**
     * Gson keeps the rules in JSON order and does not check for duplicate types. An empty JSON
     * array gives an empty list, and a missing key gives null.
     */
    @SerializedName("ad_fj_config")
    private List<AdBanConfig> adBanConfigList;

    @SerializedName("ad_change_config")
    private AdChange adChange;

    @SerializedName("ad_report")
    private AdReport adReport;

    /**
     * All three network lists share the AdPositionInfo shape, so code that chooses a network can
     * read any of them the same way.
     */
    @SerializedName("csj_ad_list")
    private List<AdPositionInfo> ttAdList;

    @SerializedName("tx_ad_list")
    private List<AdPositionInfo> tencentAdList;

    @SerializedName("ks_ad_list")
    private List<AdPositionInfo> ksAdList;

    @SerializedName("qhcp_config")
    private ChangeAdInfo changeAdInfo;

    @SerializedName("ks_media_id")
    private String ksMediaId;

    @SerializedName("tx_media_id")
    private String txMediaId;

    @SerializedName("jscp_config")
    private SwitchAdInfo switchAdInfo;

    /**
     * An int switch, not a boolean. It reads 0 when the key is absent.
     */
    @SerializedName("guaka_switch")
    private int guakaModelIsOpen;

    @SerializedName("dllj_config")
    private ServiceInfo serviceInfo;

    public List<AdBanConfig> getAdBanConfigList() {
        return adBanConfigList;
    }

    public AdBanInfo getAdBanInfo() {
        return adBanInfo;
    }

    public AdChange getAdChange() {
        return adChange;
    }

    public AdReport getAdReport() {
        return adReport;
    }

    public ChangeAdInfo getChangeAdInfo() {
        return changeAdInfo;
    }

    public int getGuakaModelIsOpen() {
        return guakaModelIsOpen;
    }

    public List<AdPositionInfo> getKsAdList() {
        return ksAdList;
    }

    public String getKsMediaId() {
        return ksMediaId;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public SwitchAdInfo getSwitchAdInfo() {
        return switchAdInfo;
    }

    public List<AdPositionInfo> getTencentAdList() {
        return tencentAdList;
    }

    public List<AdPositionInfo> getTtAdList() {
        return ttAdList;
    }

    public String getTxMediaId() {
        return txMediaId;
    }

    public void setAdBanConfigList(List<AdBanConfig> adBanConfigList) {
        this.adBanConfigList = adBanConfigList;
    }

    public void setAdBanInfo(AdBanInfo adBanInfo) {
        this.adBanInfo = adBanInfo;
    }

    public void setAdChange(AdChange adChange) {
        this.adChange = adChange;
    }

    public void setAdReport(AdReport adReport) {
        this.adReport = adReport;
    }

    public void setChangeAdInfo(ChangeAdInfo changeAdInfo) {
        this.changeAdInfo = changeAdInfo;
    }

    public void setGuakaModelIsOpen(int guakaModelIsOpen) {
        this.guakaModelIsOpen = guakaModelIsOpen;
    }

    public void setKsAdList(List<AdPositionInfo> ksAdList) {
        this.ksAdList = ksAdList;
    }

    public void setKsMediaId(String ksMediaId) {
        this.ksMediaId = ksMediaId;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setSwitchAdInfo(SwitchAdInfo switchAdInfo) {
        this.switchAdInfo = switchAdInfo;
    }

    public void setTencentAdList(List<AdPositionInfo> tencentAdList) {
        this.tencentAdList = tencentAdList;
    }

    public void setTtAdList(List<AdPositionInfo> ttAdList) {
        this.ttAdList = ttAdList;
    }

    public void setTxMediaId(String txMediaId) {
        this.txMediaId = txMediaId;
    }
}
