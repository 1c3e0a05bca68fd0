/*
 * Response wrapper on CommonResultInfo whose data key holds a CityMsgInfoList, so the messages sit
 * two levels down, under data and then chat_list.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class CityMsgInfoRet extends CommonResultInfo {

    @SerializedName(value = "data")
    private CityMsgInfoList cityMsgInfoList;

    public CityMsgInfoList getCityMsgInfoList() {
        return cityMsgInfoList;
    }

    public void setCityMsgInfoList(CityMsgInfoList cityMsgInfoList) {
        this.cityMsgInfoList = cityMsgInfoList;
    }
}
