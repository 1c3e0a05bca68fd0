/*
 * Holds one guide step: its title and its state code.
 */
package com.melteto.ipuzzle.bean;

/**
 * 引导步骤: state 0 to do, 1 doing, 2 done, 3 failed.
 */
public class DownStepInfo {

    private String title;

    /**
     * A plain int, so a new step starts at 0 (to do) until it is set.
     */
    private int state;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
