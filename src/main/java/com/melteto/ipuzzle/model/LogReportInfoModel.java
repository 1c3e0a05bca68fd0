/*
 * Declares an ad log upload by id, code, position and type, and a video-view report for a user.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface LogReportInfoModel<T> {
    void addLogInfo(String userId, String adId, String adCode, String position, String type, IBaseRequestCallBack<T> iBaseRequestCallBack);

    void seeVideoReport(String userId, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
