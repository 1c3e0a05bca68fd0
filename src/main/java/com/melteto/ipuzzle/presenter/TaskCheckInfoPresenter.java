/*
 * Contract for a task check identified by a gid and a type string.
 */
package com.melteto.ipuzzle.presenter;

public interface TaskCheckInfoPresenter {
    void taskCheck(String gid,String type);
}
