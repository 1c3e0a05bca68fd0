/*
 * Response wrapper on CommonResultInfo whose data key holds a JSON array of PopulationInfo instead
 * of an object.
 */
package com.melteto.ipuzzle.bean;

import java.util.List;

public class PopulationInfoRet extends CommonResultInfo {

    private List<PopulationInfo> data;

    public List<PopulationInfo> getData() {
        return data;
    }

    public void setData(List<PopulationInfo> data) {
        this.data = data;
    }
}
