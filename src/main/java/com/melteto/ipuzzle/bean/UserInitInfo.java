/*
 * Carries the startup payload: feature switches, sign-in state, exchange settings and several
 * nested config objects, with the user's own record under user_info. Gson builds each nested type
 * from the matching JSON object, so any block missing from the response leaves its field null, and
 * callers must check it before use. The switches are plain ints and only is_report is a boolean,
 * so a missing switch reads as 0 and a missing is_report as false.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class UserInitInfo {

    // 是否可以上报广告数据
    @SerializedName("is_report")
    private boolean isReport;

    // 小游戏入口开关
    @SerializedName("jfq_switch")
    private int scoreGameIsOpen;
    /**
     * zjd_switch and mrtx_switch use the same int form as jfq_switch. No range of values is
     * enforced here.
     */
    @SerializedName("zjd_switch")
    private int smashIsOpen;

    @SerializedName("mrtx_switch")
    private int everyDaySwitch;

    // 今日是否签到
    @SerializedName("has_sign")
    private int todayIsSign;

    // 		下载安装引导
    @SerializedName("ad_download_config")
    private GuideConfig guideConfig;

    /**
     * The same UserInfo type as elsewhere. If user_info is absent this is null, so a chained call
     * such as getUserInfo().getNowMoney() would throw a NullPointerException.
     */
    @SerializedName("user_info")
    private UserInfo userInfo;

    // 	是否显示地区
    @SerializedName("area_is_show")
    private int areaIsShow;

    // 	兑换比率
    @SerializedName("exchange_rate")
    private int exchangeRate;

    /**
     * A free-text string whose key rqz_sm sits beside the rqz count held in
     * UserInfo.populationNum.
     */
    @SerializedName("rqz_sm")
    private String populationRemark;

    /**
     * The subject key maps to a single MusicInfo object, not a list, so a JSON array there makes
     * Gson reject the whole response.
     */
    @SerializedName("subject")
    private MusicInfo musicInfo;

    @SerializedName("activity_cashout_config")
    private MoreGameInfo moreGameInfo;

    @SerializedName("saf_config")
    private AliYunConfig aliYunConfig;

    /**
     * An int flag from hdtx_has_cash_out, kept apart from the activity_cashout_config block held
     * in moreGameInfo.
     */
    @SerializedName("hdtx_has_cash_out")
    private int actHasCash;

    @SerializedName("fy_config")
    private SendConfig sendConfig;

    @SerializedName("cqg_config")
    private PiggyConfig piggyConfig;

    /**
     * Held as a String even though the key ends in _id, so Gson turns a numeric JSON value into
     * its text form.
     */
    @SerializedName("invite_agent_id")
    private String inviteChannel;

    @SerializedName("invitation_config")
    private InviteInfo inviteInfo;

    @SerializedName("app_config")
    private AppConfig appConfig;

    public int getActHasCash() {
        return actHasCash;
    }

    public AliYunConfig getAliYunConfig() {
        return aliYunConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public int getAreaIsShow() {
        return areaIsShow;
    }

    public int getEveryDaySwitch() {
        return everyDaySwitch;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public GuideConfig getGuideConfig() {
        return guideConfig;
    }

    public String getInviteChannel() {
        return inviteChannel;
    }

    public InviteInfo getInviteInfo() {
        return inviteInfo;
    }

    public MoreGameInfo getMoreGameInfo() {
        return moreGameInfo;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public PiggyConfig getPiggyConfig() {
        return piggyConfig;
    }

    public String getPopulationRemark() {
        return populationRemark;
    }

    public int getScoreGameIsOpen() {
        return scoreGameIsOpen;
    }

    public SendConfig getSendConfig() {
        return sendConfig;
    }

    public int getSmashIsOpen() {
        return smashIsOpen;
    }

    public int getTodayIsSign() {
        return todayIsSign;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The getter uses the is-prefix while the setter is setReport. Gson uses neither and binds the
     * isReport field to is_report directly.
     */
    public boolean isReport() {
        return isReport;
    }

    /**
     * Like the other setters here, this only changes the object after parsing, because Gson writes
     * the fields itself.
     */
    public void setActHasCash(int actHasCash) {
        this.actHasCash = actHasCash;
    }

    public void setAliYunConfig(AliYunConfig aliYunConfig) {
        this.aliYunConfig = aliYunConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setAreaIsShow(int areaIsShow) {
        this.areaIsShow = areaIsShow;
    }

    public void setEveryDaySwitch(int everyDaySwitch) {
        this.everyDaySwitch = everyDaySwitch;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setGuideConfig(GuideConfig guideConfig) {
        this.guideConfig = guideConfig;
    }

    public void setInviteChannel(String inviteChannel) {
        this.inviteChannel = inviteChannel;
    }

    public void setInviteInfo(InviteInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public void setMoreGameInfo(MoreGameInfo moreGameInfo) {
        this.moreGameInfo = moreGameInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setPiggyConfig(PiggyConfig piggyConfig) {
        this.piggyConfig = piggyConfig;
    }

    public void setPopulationRemark(String populationRemark) {
        this.populationRemark = populationRemark;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void setScoreGameIsOpen(int scoreGameIsOpen) {
        this.scoreGameIsOpen = scoreGameIsOpen;
    }

    public void setSendConfig(SendConfig sendConfig) {
        this.sendConfig = sendConfig;
    }

    public void setSmashIsOpen(int smashIsOpen) {
        this.smashIsOpen = smashIsOpen;
    }

    public void setTodayIsSign(int todayIsSign) {
        this.todayIsSign = todayIsSign;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
