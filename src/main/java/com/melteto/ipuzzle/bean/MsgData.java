/*
 * Holds one chat line: its text, send timestamp, an int avatar id and a type. The constructor
 * takes msg, timeStamp, profile_res and msgType in that order, which differs from the field
 * declaration order, so positional calls must follow the constructor.
 */
package com.melteto.ipuzzle.bean;

public class MsgData {

    private int profile_res; //用户头像

    private String msg; //聊天的信息

    /**
     * A long timestamp; no unit is fixed in this class.
     */
    private long timeStamp; //发送的时间戳

    private int msgType; //消息的类型

    public MsgData(String msg, long timeStamp, int profile_res, int msgType) {
        this.msg = msg;
        this.timeStamp = timeStamp;
        this.profile_res = profile_res;
        this.msgType = msgType;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getProfile_res() {
        return profile_res;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setProfile_res(int profile_res) {
        this.profile_res = profile_res;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
