/*
 * Declares the request for a user's cash-out record list.
 */
package com.melteto.ipuzzle.presenter;

public interface CashRecordInfoPresenter
{

    void cashRecordList(String user_id);
}
