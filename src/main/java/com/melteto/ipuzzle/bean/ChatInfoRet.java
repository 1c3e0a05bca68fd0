/*
 * Response wrapper that adds, to CommonResultInfo, a ChatInfoList which Gson fills from the JSON
 * key data.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息或者是圈子的结果数据
 */

public class ChatInfoRet extends CommonResultInfo {

    @SerializedName(value = "data")
    private ChatInfoList chatInfoList;

    public void setChatInfoList(ChatInfoList chatInfoList) {
        this.chatInfoList = chatInfoList;
    }

    public ChatInfoList getChatInfoList() {
        return chatInfoList;
    }
}
