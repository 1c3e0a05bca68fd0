/*
 * Response wrapper on CommonResultInfo holding a MusicWrapper in field data.
 */
package com.melteto.ipuzzle.bean;

public class MusicInfoRet extends CommonResultInfo {

    private MusicWrapper data;

    public MusicWrapper getData() {
        return data;
    }

    public void setData(MusicWrapper data) {
        this.data = data;
    }
}
