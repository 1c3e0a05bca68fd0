/*
 * Gson target for one complaint sub-type, a name and a number, listed in ComplainInfo.subList.
 */
package com.melteto.ipuzzle.bean;

/**
 * 投诉的子类型
 */
public class SubComplainInfo {

    private String name;

    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
