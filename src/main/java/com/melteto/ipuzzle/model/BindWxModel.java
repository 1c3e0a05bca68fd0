/*
 * Declares linking a user id to an external account's unionId, openId, name and image URL.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface BindWxModel<T> {

    void bindWx(String userId, String unionId, String openId, String userName,
                String imgUrl, IBaseRequestCallBack<T> requestCallBack);
}
