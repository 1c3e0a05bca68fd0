package com.melteto.ipuzzle.utils;

import java.util.Locale;

/**
 * Second counts as clock text. Negative values count as 0.
 */
public class TimeCommonUtils {

    /**
     * 125 gives "02:05". Minutes are not capped at 59: 3600 gives "60:00".
     */
    public static String secToMinSec(int seconds) {
        int time = Math.max(seconds, 0);
        // Locale.US keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", time / 60, time % 60);
    }

    /**
     * 3725 gives "01:02:05".
     */
    public static String secToTime(int seconds) {
        int time = Math.max(seconds, 0);
        // 3725: 3725 / 3600 = 1 hour, 3725 % 3600 = 125, 125 / 60 = 2 minutes, 3725 % 60 = 5
        // seconds.
        return String.format(Locale.US, "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
    }
}
