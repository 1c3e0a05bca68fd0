/*
 * Contract for sending a message identified by a gid and a type string.
 */
package com.melteto.ipuzzle.presenter;

public interface MessageInfoPresenter {
    void sendMessage(String gid,String type);
}
