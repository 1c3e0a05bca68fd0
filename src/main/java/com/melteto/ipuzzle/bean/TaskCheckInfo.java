package com.melteto.ipuzzle.bean;

/**
 * 试玩检查: res 1 means the play is done.
 */
public class TaskCheckInfo {

    /**
     * No setter. An absent key gives 0, which reads as not done.
     */
    private int res;

    public int getRes() {
        return res;
    }
}
