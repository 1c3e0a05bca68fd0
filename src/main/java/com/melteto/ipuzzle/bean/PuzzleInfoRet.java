/*
 * Wraps a PuzzleInfo under data, next to whatever CommonResultInfo contributes to the response.
 */
package com.melteto.ipuzzle.bean;

/**
 * 拼图返回类
 */

public class PuzzleInfoRet extends CommonResultInfo {

    private PuzzleInfo data;

    public PuzzleInfo getData() {
        return data;
    }

    public void setData(PuzzleInfo data) {
        this.data = data;
    }
}
