/*
 * System message answer: the shared code and msg, plus the list of messages in data.
 */
package com.melteto.ipuzzle.bean;

import java.util.List;

/**
 * 系统消息返回类
 */
public class SystemInfoRet extends CommonResultInfo {

    private List<SystemInfo> data;

    public List<SystemInfo> getData() {
        return data;
    }

    public void setData(List<SystemInfo> data) {
        this.data = data;
    }
}
