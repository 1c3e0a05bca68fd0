package com.melteto.ipuzzle.utils;

import android.content.Context;

import java.io.File;

public class FilePathUtils {

    public static class SDCardConstants {

        /**
         * The app's external cache folder, or the internal one when no external storage is
         * mounted. The folder is created if missing.
         */
        public static String getCacheDir(Context context) {
            // Null when external storage is not mounted.
            File dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
            if (!dir.exists()) {
                // mkdirs also creates missing parent folders.
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
    }
}
