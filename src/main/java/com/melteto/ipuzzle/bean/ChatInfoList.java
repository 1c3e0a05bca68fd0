/*
 * Gson target for a list of chat rows in data; unlike the Ret types, it has no code or msg.
 */
package com.melteto.ipuzzle.bean;

import com.melteto.ipuzzle.bean.sql.ChatInfo;
import java.util.List;

/**
 * 开心一家人的消息列表
 */
public class ChatInfoList {

    private List<ChatInfo> data;

    public List<ChatInfo> getData() {
        return data;
    }

    public void setData(List<ChatInfo> data) {
        this.data = data;
    }
}
