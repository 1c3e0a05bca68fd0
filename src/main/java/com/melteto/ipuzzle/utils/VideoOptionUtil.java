package com.melteto.ipuzzle.utils;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * Video option shared by the ad loads: sound on, AdMob app volume 0, as the screens build inline.
 */
public class VideoOptionUtil {

    /**
     * A new option is built on each call, so one load's option is never shared with another's.
     */
    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(0.0f)
                .build();
    }
}
