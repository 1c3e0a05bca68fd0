/*
 * Declares the call that binds a WeChat account to a user.
 */
package com.melteto.ipuzzle.presenter;

public interface BindWxPresenter
{

    void bindWx(String user_id, String open_id, String nickname, String icon, String unionId);


}
