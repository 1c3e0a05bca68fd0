/*
 * Describes one chat message, both as a Room row of the ChatInfo table and as a Gson target for
 * server JSON. The SerializedName keys map the server's names, while Room takes column names from
 * the field names. Int and long fields become NOT NULL columns and strings become nullable ones,
 * as listed in ChatDB_Impl.
 */
package com.melteto.ipuzzle.bean.sql;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Row of the ChatInfo table. A chatId of 0 on insert lets SQLite assign the key.
 */
@Entity
public class ChatInfo {
    /**
     * Server JSON without a chatId key leaves this at 0, so inserting such rows adds new rows
     * instead of replacing existing ones.
     */
    @PrimaryKey(autoGenerate = true)
    private long chatId;
    @SerializedName("nickname")
    private String userName;
    private String userHeadPath;
    @SerializedName("is_self")
    private int isSelf;
    @SerializedName("chat_type")
    private int chatType;
    @SerializedName("has_get")
    private int hbIsReceive;
    private String face;
    @SerializedName("content")
    private String chatContent;
    /**
     * localDefHead and state have no SerializedName, so Gson reads them from keys of the same
     * names; queryLastChatInfo treats state 1 as shown.
     */
    private int localDefHead;
    private int state;

    public ChatInfo() {
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadPath() {
        return userHeadPath;
    }

    public void setUserHeadPath(String userHeadPath) {
        this.userHeadPath = userHeadPath;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getHbIsReceive() {
        return hbIsReceive;
    }

    public void setHbIsReceive(int hbIsReceive) {
        this.hbIsReceive = hbIsReceive;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getChatContent() {
        return chatContent;
    }

    public void setChatContent(String chatContent) {
        this.chatContent = chatContent;
    }

    public int getLocalDefHead() {
        return localDefHead;
    }

    public void setLocalDefHead(int localDefHead) {
        this.localDefHead = localDefHead;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
