// Stand-in for the Umeng SDK: not served by Maven Central.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only WEIXIN exists here; Umeng's enum lists many platforms.
     */
    WEIXIN
}
