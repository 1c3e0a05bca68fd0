/*
 * Declares three upload calls: two event uploads with the same signature and one ad-error report.
 */
package com.melteto.ipuzzle.presenter;

public interface EventInfoPresenter
{

    void eventUploadInfo(String user_id, int type, String event);

    void eventUploadInfoByAndroid(String user_id, int type, String event);

    void errorAdUpload(String user_id, String msg, String error_code, int type);
}
