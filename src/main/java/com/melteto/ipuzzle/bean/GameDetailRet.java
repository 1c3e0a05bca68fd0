/*
 * Game detail answer: the shared code and msg, plus one GameDetail in data.
 */
package com.melteto.ipuzzle.bean;

/**
 * 游戏详情返回类
 */
public class GameDetailRet extends CommonResultInfo {

    private GameDetail data;

    public GameDetail getData() {
        return data;
    }

    public void setData(GameDetail data) {
        this.data = data;
    }
}
