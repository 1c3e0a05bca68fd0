/*
 * Holds one user's account, wallet, sign-in and quiz counters as Gson fills them from a JSON
 * object, reached through the user_info key of UserInitInfo. Gson writes the private fields
 * directly by reflection rather than through the setters. An absent key leaves int and long fields
 * at 0, doubles at 0.0 and strings at null. The only derived value is the money string, which
 * hands nowMoney to MyMatrixUtils for formatting.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;
import com.melteto.ipuzzle.utils.MyMatrixUtils;

public class UserInfo {
    /**
     * id, imei, deviceid, nickname, face and unionid carry no SerializedName, so their JSON keys
     * are the field names themselves, and renaming any of them changes which key Gson reads.
     */
    private String id;
    /**
     * deviceType and versionNum are stored as the strings the server sends, and nothing here
     * compares them with the running device or app.
     */
    @SerializedName("device_type")
    private String deviceType;
    private String imei;
    private String deviceid;
    private String nickname;
    private String face;
    @SerializedName("version_num")
    private String versionNum;
    /**
     * Kept as a long so reg_time values beyond the int range still parse. Nothing in this class
     * converts it or gives it a unit.
     */
    @SerializedName("reg_time")
    private long regTime;
    @SerializedName("invitation_code")
    private String invitationCode;
    /**
     * Gold is a whole number while now_money is a double, so a balance such as 1.5 keeps its
     * fraction until getNowMoneyStr formats it.
     */
    @SerializedName("now_gold")
    private int nowGold;
    @SerializedName("now_money")
    private double nowMoney;
    @SerializedName("city_name")
    private String cityName;
    // 	是否绑定微信
    @SerializedName("bind_wechat")
    private int bindWechat;
    // 	填写邀请码的邀请金币收益钱数
    @SerializedName("yqjl_now_money")
    private double inviteAccountMoney;
    // 	连续签到天数
    @SerializedName("continue_num")
    private int continueNum;
    // 	用户累计答题数
    @SerializedName("music_line_num")
    private int musicLineNum;
    // 	用户累计答对题数
    @SerializedName("right_music")
    private int rightMusic;
    /**
     * Read from the short key rqz. Keep the annotation if the field is renamed, because the Java
     * name is the only other label it has.
     */
    @SerializedName("rqz")
    private int populationNum;

    @SerializedName("next_continue_num")
    private int nextContinueNum;

    @SerializedName("music_all_num")
    private int musicAllNum;

    @SerializedName("new_user_gold")
    private int newUserGold;

    // 		是否领取完新手礼包
    @SerializedName("new_user_dlb")
    private int newGiftTake;

    private String unionid;

    // 		今日答对的题目
    @SerializedName("today_right_music_num")
    private int todayRightMusicNum;

    /**
     * Filled from hytj_right_music_num and kept apart from todayRightMusicNum, which has its own
     * key.
     */
    @SerializedName("hytj_right_music_num")
    private int todayAccordMusicNum;

    /**
     * nextNextTotal reads next_music_line_num, the counterpart of the music_line_num key behind
     * musicLineNum, just as nextContinueNum pairs with continue_num.
     */
    @SerializedName("next_music_line_num")
    private int nextNextTotal;

    public int getBindWechat() {
        return bindWechat;
    }

    public String getCityName() {
        return cityName;
    }

    public int getContinueNum() {
        return continueNum;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getFace() {
        return face;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public double getInviteAccountMoney() {
        return inviteAccountMoney;
    }

    public int getMusicAllNum() {
        return musicAllNum;
    }

    public int getMusicLineNum() {
        return musicLineNum;
    }

    public int getNewGiftTake() {
        return newGiftTake;
    }

    public int getNewUserGold() {
        return newUserGold;
    }

    public int getNextContinueNum() {
        return nextContinueNum;
    }

    public int getNextNextTotal() {
        return nextNextTotal;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNowGold() {
        return nowGold;
    }

    public double getNowMoney() {
        return nowMoney;
    }

    /**
     * Returns whatever MyMatrixUtils.getPrecisionMoney makes of the current nowMoney. No copy is
     * cached, so a later setNowMoney shows up on the next call.
     */
    public String getNowMoneyStr(){
        return MyMatrixUtils.getPrecisionMoney(nowMoney);
    }

    public int getPopulationNum() {
        return populationNum;
    }

    public long getRegTime() {
        return regTime;
    }

    public int getRightMusic() {
        return rightMusic;
    }

    public int getTodayAccordMusicNum() {
        return todayAccordMusicNum;
    }

    public int getTodayRightMusicNum() {
        return todayRightMusicNum;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getVersionNum() {
        return versionNum;
    }

    /**
     * Gson does not call these setters while parsing, so any check added to one of them would not
     * run on server data, only on later edits.
     */
    public void setBindWechat(int bindWechat) {
        this.bindWechat = bindWechat;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContinueNum(int continueNum) {
        this.continueNum = continueNum;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setInviteAccountMoney(double inviteAccountMoney) {
        this.inviteAccountMoney = inviteAccountMoney;
    }

    public void setMusicAllNum(int musicAllNum) {
        this.musicAllNum = musicAllNum;
    }

    public void setMusicLineNum(int musicLineNum) {
        this.musicLineNum = musicLineNum;
    }

    public void setNewGiftTake(int newGiftTake) {
        this.newGiftTake = newGiftTake;
    }

    public void setNewUserGold(int newUserGold) {
        this.newUserGold = newUserGold;
    }

    public void setNextContinueNum(int nextContinueNum) {
        this.nextContinueNum = nextContinueNum;
    }

    public void setNextNextTotal(int nextNextTotal) {
        this.nextNextTotal = nextNextTotal;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNowGold(int nowGold) {
        this.nowGold = nowGold;
    }

    public void setNowMoney(double nowMoney) {
        this.nowMoney = nowMoney;
    }

    public void setPopulationNum(int populationNum) {
        this.populationNum = populationNum;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public void setRightMusic(int rightMusic) {
        this.rightMusic = rightMusic;
    }

    public void setTodayAccordMusicNum(int todayAccordMusicNum) {
        this.todayAccordMusicNum = todayAccordMusicNum;
    }

    public void setTodayRightMusicNum(int todayRightMusicNum) {
        this.todayRightMusicNum = todayRightMusicNum;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
