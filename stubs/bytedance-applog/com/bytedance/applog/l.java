// Stand-in for the ByteDance AppLog SDK (obfuscated names kept as the app calls them): not served by Maven Central. It only logs.
package com.bytedance.applog;

/**
 * InitConfig: the app id, the channel and the settings the app sets.
 */
public class l {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean enablePlay;
    private boolean abEnable;
    private boolean autoStart;

    public l(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** setUriConfig */
    public l J0(int uriConfig) {
        this.uriConfig = uriConfig;
        return this;
    }

    /** setEnablePlay */
    public l j0(boolean enablePlay) {
        this.enablePlay = enablePlay;
        return this;
    }

    /** setAbEnable */
    public l X(boolean abEnable) {
        this.abEnable = abEnable;
        return this;
    }

    /** setAutoStart */
    public l e0(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    @Override
    public String toString() {
        return "InitConfig{appId=" + appId + ", channel=" + channel + ", uriConfig=" + uriConfig
                + ", enablePlay=" + enablePlay + ", abEnable=" + abEnable + ", autoStart=" + autoStart + "}";
    }
}
