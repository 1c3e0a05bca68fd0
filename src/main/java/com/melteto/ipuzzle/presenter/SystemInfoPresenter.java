/*
 * Contract for requesting a system info list with a string and an int.
 */
package com.melteto.ipuzzle.presenter;

public interface SystemInfoPresenter {
    void systemInfoList(String gid,int type);
}
