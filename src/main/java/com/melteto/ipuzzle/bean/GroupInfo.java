/*
 * Holds one chat group's display data. groupHeadRes is an int, so the avatar is referred to by a
 * numeric id rather than by a path string. messageNum is a plain count with no upper bound
 * enforced.
 */
package com.melteto.ipuzzle.bean;

public class GroupInfo {

    /**
     * An int id; without setId it stays 0.
     */
    private int id; //群ID

    private int groupHeadRes; //群头像

    private int messageNum; //群消息的个数

    private String title; //群的标题

    private String groupMessage; //群消息的内容

    public int getGroupHeadRes() {
        return groupHeadRes;
    }

    public String getGroupMessage() {
        return groupMessage;
    }

    public int getId() {
        return id;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupHeadRes(int groupHeadRes) {
        this.groupHeadRes = groupHeadRes;
    }

    public void setGroupMessage(String groupMessage) {
        this.groupMessage = groupMessage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
