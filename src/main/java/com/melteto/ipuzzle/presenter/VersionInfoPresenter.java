/*
 * Contract for requesting an update check against a version number.
 */
package com.melteto.ipuzzle.presenter;

public interface VersionInfoPresenter {
    void updateVersion(String versionNo);
}
