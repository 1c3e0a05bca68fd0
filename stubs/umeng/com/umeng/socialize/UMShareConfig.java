// Stand-in for the Umeng SDK: not served by Maven Central.
package com.umeng.socialize;

public class UMShareConfig {
    /**
     * Flag is ignored here; Umeng's real config stores it.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
