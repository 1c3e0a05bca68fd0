/*
 * Gson target for one complaint type: its name, its number and an optional list of sub-types.
 */
package com.melteto.ipuzzle.bean;

import java.util.List;

/**
 * 投诉类型, read from the asset complain_data.json.
 */
public class ComplainInfo {

    private String name;

    private int num;

    /**
     * Set from the same JSON as subList, but the two are not tied together here, so check subList
     * for null even when this is true.
     */
    private boolean hasSubInfo;

    /**
     * Null when the JSON has no subList key, because Gson then leaves the field unset.
     */
    private List<SubComplainInfo> subList;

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

    public boolean isHasSubInfo() {
        return hasSubInfo;
    }

    public void setHasSubInfo(boolean hasSubInfo) {
        this.hasSubInfo = hasSubInfo;
    }

    public List<SubComplainInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<SubComplainInfo> subList) {
        this.subList = subList;
    }
}
