/*
 * Declares the request that loads initial cash-out data for a user.
 */
package com.melteto.ipuzzle.presenter;

public interface CashInitInfoPresenter
{

    void cashInitInfo(String user_id);
}
