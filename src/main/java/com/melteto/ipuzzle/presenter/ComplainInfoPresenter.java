/*
 * Declares the call that submits a complaint from a user.
 */
package com.melteto.ipuzzle.presenter;

public interface ComplainInfoPresenter
{

    void submitComplainInfo(String user_id, int user_type, String connect);
}
