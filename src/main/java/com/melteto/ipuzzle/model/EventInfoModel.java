/*
 * Declares three uploads: an ad error report by position, code and client type, and two event
 * uploads by type and sub value.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface EventInfoModel<T> {
    void errorAdUpload(String userId, String adPosition, String adCode, int clientType, IBaseRequestCallBack<T> iBaseRequestCallBack);

    void eventUploadInfo(String userId, int type, String sub, IBaseRequestCallBack<T> iBaseRequestCallBack);

    void eventUploadInfoByAndroid(String userId, int type, String sub, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
