/*
 * Send-message answer: the shared code and msg, plus the MessageInfo result in data.
 */
package com.melteto.ipuzzle.bean;

/**
 * 发送消息返回类
 */
public class MessageInfoRet extends CommonResultInfo {

    private MessageInfo data;

    public MessageInfo getData() {
        return data;
    }

    public void setData(MessageInfo data) {
        this.data = data;
    }
}
