package com.melteto.ipuzzle.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.presenter.LogReportInfoPresenterImp;

/**
 * Reports ad shows and clicks to v1.ad/addLog. Calls may come from any thread; the request is
 * always started on the main looper. The answer is not used.
 */
public class LogReportUtil {
    /**
     * Made in the constructor, so this class may be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LogReportInfoPresenterImp logReportInfoPresenterImp;

    public LogReportUtil(Context context) {
        // ReportView drops every callback, so a failed report is not retried or shown.
        logReportInfoPresenterImp = new LogReportInfoPresenterImp(new ReportView(), context);
    }

    /**
     * Sends user_id, ad_id (the ad platform, e.g. "csj"), ad_code, position (e.g. "hb_video_ad")
     * and type (the action, "show" or "click").
     */
    public void reportGroData(final String adCode, final String position, final String action, final String adPlatform) {
        // Note the order change: addLogInfo takes the platform before the code.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The user id is read when this runs, not when reportGroData was called. A login
                // in between changes it.
                logReportInfoPresenterImp.addLogInfo(getUserId(), adPlatform, adCode, position, action);
            }
        });
    }

    private String getUserId() {
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        // When no one is logged in, the report is still sent, with an empty user id.
        return "";
    }

    /**
     * Static so it holds no reference to LogReportUtil.
     */
    private static class ReportView implements IBaseView<Object> {
        @Override
        public void showProgress() {
        }

        @Override
        public void dismissProgress() {
        }

        @Override
        public void loadDataError(Throwable throwable) {
        }

        @Override
        public void loadDataSuccess(Object o) {
        }
    }
}
