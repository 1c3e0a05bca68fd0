/*
 * Declares submitting a complaint for a user, with a type and text content.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface ComplainInfoModel<T> {
    void submitComplainInfo(String userId, int typeId, String content, IBaseRequestCallBack<T> iBaseRequestCallBack);
}
