/*
 * Response wrapper on CommonResultInfo holding an EventInfo in field data.
 */
package com.melteto.ipuzzle.bean;

public class EventInfoRet extends CommonResultInfo {

    private EventInfo data;

    public EventInfo getData() {
        return data;
    }

    public void setData(EventInfo data) {
        this.data = data;
    }
}
