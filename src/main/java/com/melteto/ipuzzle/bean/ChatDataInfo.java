/*
 * Holds one simulated chat message for display: its text, whether the user sent it, its kind, the
 * sender's name, an avatar path and a message id. The flags are plain ints written through the
 * setters, and no value range is checked here, so any int can be stored.
 */
package com.melteto.ipuzzle.bean;

/**
 * 模拟聊天数据
 */

public class ChatDataInfo {

    private String chatContent; //聊天内容

    private int isSelf; //0表示不是自己的消息，1表示自己的消息

    private int chatType; //0表示文本内容，1表示红包

    private String userName; //用户的名称

    private String userHeadPath; //用户头像的地址

    /**
     * A long id that stays 0 until setChatId is called, because no constructor sets it.
     */
    private long chatId; //记录当前消息的id

    public String getChatContent() {
        return chatContent;
    }

    public long getChatId() {
        return chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public int getIsSelf() {
        return isSelf;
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

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setUserHeadPath(String userHeadPath) {
        this.userHeadPath = userHeadPath;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
