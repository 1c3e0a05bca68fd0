// Stand-in for SPlayer's voice cache (com.alex.voice.cache): the library is not served by Maven
// Central. Named as the app's VoiceDownloadUtil imports it. init(Context) must be called first (in
// the Application); files go to <cacheDir>/voice, named by the MD5 of the url.
package com.alex.voice.cache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VoiceCache {
    private static final VoiceCache INSTANCE = new VoiceCache();
    private String cachePath;

    public static VoiceCache getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.cachePath = new File(context.getCacheDir(), "voice").getPath();
    }

    public String getCachePath() {
        return cachePath;
    }

    /**
     * Returns the cached file of url, or null when it was not downloaded yet.
     */
    public File getCachedFile(String url) {
        File file = new File(cachePath, getFileName(url));
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * The hex MD5 of url plus the extension of its last path segment, e.g. "….mp3".
     */
    public String getFileName(String url) {
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
