/*
 * Contract for two report requests: a five-field log entry and a level-keyed video report.
 */
package com.melteto.ipuzzle.presenter;

public interface LogReportPresenter {
    void addLogInfo(String topic_id,String gid,String type,String value,String create_time);
    void seeVideoReport(String level);
}
