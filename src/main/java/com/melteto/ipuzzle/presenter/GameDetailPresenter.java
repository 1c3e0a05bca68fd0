/*
 * Declares the request for one activity's game detail.
 */
package com.melteto.ipuzzle.presenter;

public interface GameDetailPresenter
{

    void gameDetail(String user_id, String activity_id);
}
