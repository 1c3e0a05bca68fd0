/*
 * Holds the MusicInfo list that Gson reads from key music_list and exposes as levelList; it is
 * null when the key is absent.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicWrapper {

    @SerializedName(value = "music_list")
    private List<MusicInfo> levelList;

    public List<MusicInfo> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<MusicInfo> levelList) {
        this.levelList = levelList;
    }
}
