/*
 * Declares a version-update request for a user, answered through a callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface VersionInfoModel<T>
{

    void updateVersion(String user_id, final IBaseRequestCallBack<T> iBaseRequestCallBack);


}
