package com.melteto.ipuzzle.utils;

/**
 * Keeps the app status for the whole process. It starts as STATUS_RECYCLE, so a screen opened
 * after the process was killed goes back to the start screen until that screen sets
 * STATUS_NORMAL.
 */
public class AppStatusManager {
    private static AppStatusManager instance;

    /**
     * A killed process comes back with a new instance, so the status starts at STATUS_RECYCLE
     * again.
     */
    private int appStatus = AppStatus.STATUS_RECYCLE;

    private AppStatusManager() {
    }

    /**
     * synchronized, so threads asking at once cannot make two instances.
     */
    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
