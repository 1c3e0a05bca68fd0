package com.melteto.ipuzzle.bean;

public class LogReportInfoRet extends CommonResultInfo {

    /**
     * Gson fills this field from the key "data" by its name alone.
     */
    private LogReportInfo data;

    public LogReportInfo getData() {
        return data;
    }

    public void setData(LogReportInfo data) {
        this.data = data;
    }
}
