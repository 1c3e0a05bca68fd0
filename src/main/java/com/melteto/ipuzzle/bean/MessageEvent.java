/*
 * Holds a message string plus three int extras, which start at 0 and are set afterwards through
 * setters. The only constructor takes the message, so every instance is built around one, though
 * null can be passed.
 */
package com.melteto.ipuzzle.bean;

/**
 * 作用于创建出一个通知消息
 */

public class MessageEvent {

    private String message;

    private int taskNum; //更新任务的数目

    private int tabIndex; //底部tab的下标

    /**
     * An int count, like the piggyGold field of PiggyInfo.
     */
    private int piggyGold; //当前存储的钱数

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getPiggyGold() {
        return piggyGold;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPiggyGold(int piggyGold) {
        this.piggyGold = piggyGold;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }
}
