/*
 * Forwards log-entry and video-report requests from a view to one LogReportInfoModelImp, and adds
 * the presenter itself as the last argument of each model call. The base class is typed with
 * LogReportInfoRet, and the model is built once in the constructor and reused.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.LogReportInfoRet;
import com.melteto.ipuzzle.model.LogReportInfoModelImp;

public class LogReportInfoPresenterImp extends BasePresenterImp<IBaseView,LogReportInfoRet> implements LogReportPresenter {

    private Context context=null;
    private LogReportInfoModelImp logInfoModelImp=null;

    public LogReportInfoPresenterImp(IBaseView baseView, Context context) {
        super(baseView);
        this.context=context;
        logInfoModelImp=new LogReportInfoModelImp(context);
    }

    @Override
    public void addLogInfo(String topic_id, String gid, String type, String value, String create_time) {
        // All five strings reach the model unchanged and in the same order, and nothing checks
        // them for null or empty values here.
        logInfoModelImp.addLogInfo(topic_id,gid,type,value,create_time,this);
    }

    @Override
    public void seeVideoReport(String level) {
        logInfoModelImp.seeVideoReport(level,this);
    }
}
