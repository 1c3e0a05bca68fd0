/*
 * Declares a request for the chat info list that takes no arguments.
 */
package com.melteto.ipuzzle.presenter;

public interface ChatInfoPresenter
{

    void chatInfoList();
}
