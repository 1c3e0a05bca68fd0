/*
 * Gson target for one system message: its title, its text and its date.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 系统消息
 */
public class SystemInfo {

    private String title;

    private String message;

    /**
     * Read from the JSON key msg_date and kept as the server's string; nothing here parses it as a
     * date.
     */
    @SerializedName("msg_date")
    private String msgDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }
}
