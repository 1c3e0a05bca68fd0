package com.melteto.ipuzzle.bean.sql;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class CityMsgInfo {
    /**
     * With autoGenerate, inserting an entity whose chatId is 0 lets the database assign the next
     * key.
     */
    @PrimaryKey(autoGenerate = true)

    private long chatId;
    @SerializedName("nickname")
    private String userName;
    private String userHeadPath;
    @SerializedName("is_self")
    private int isSelf;
    /**
     * Read from has_get and set to 1 by CityMsgInfoDao.updateCityMsgInfoById.
     */
    @SerializedName("has_get")
    private int hbIsReceive;
    private String face;
    @SerializedName("content")
    private String chatContent;
    @SerializedName("chat_type")
    private int chatType;
    /**
     * Rows with state 1 are the ones that the paging, latest-ten and trimming queries in
     * CityMsgInfoDao work on.
     */
    private int state;
    private int localDefHead;
    /**
     * Not part of the primary key and not unique here, so several rows can share one id.
     */
    private int id;

    public String getChatContent() {
        return chatContent;
    }

    public long getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public String getFace() {
        return face;
    }

    public int getHbIsReceive() {
        return hbIsReceive;
    }

    public int getId() {
        return id;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getLocalDefHead() {
        return localDefHead;
    }

    public int getState() {
        return state;
    }

    public String getUserHeadPath() {
        return userHeadPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHbIsReceive(int hbIsReceive) {
        this.hbIsReceive = hbIsReceive;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setLocalDefHead(int localDefHead) {
        this.localDefHead = localDefHead;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserHeadPath(String userHeadPath) {
        this.userHeadPath = userHeadPath;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Leaves id and localDefHead out of the text, and quotes only userName.
     */
    @Override
    public String toString() {
        return "CityMsgInfo{" +
                "chatId=" + chatId +
                ", userName='" + userName + '\'' +
                ", userHeadPath=" + userHeadPath +
                ", isSelf=" + isSelf +
                ", hbIsReceive=" + hbIsReceive +
                ", face=" + face +
                ", chatType=" + chatType +
                ", state=" + state +
                ", chatContent=" + chatContent +
                '}';
    }
}
