/*
 * Version answer: the shared code and msg, plus one VersionInfo in data.
 */
package com.melteto.ipuzzle.bean;

/**
 * 版本信息返回类
 */
public class VersionInfoRet extends CommonResultInfo {

    private VersionInfo data;

    public VersionInfo getData() {
        return data;
    }

    public void setData(VersionInfo data) {
        this.data = data;
    }
}
