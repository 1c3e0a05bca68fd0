/*
 * Holds the CityMsgInfo list that Gson reads from key chat_list; the Java name data differs from
 * that key.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;
import com.melteto.ipuzzle.bean.sql.CityMsgInfo;

import java.util.List;

public class CityMsgInfoList {

    @SerializedName(value = "chat_list")
    private List<CityMsgInfo> data;

    public List<CityMsgInfo> getData() {
        return data;
    }

    public void setData(List<CityMsgInfo> data) {
        this.data = data;
    }
}
