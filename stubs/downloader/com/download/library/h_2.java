// Stand-in for Downloader's DownloadListenerAdapter (com.download.library, obfuscated h_2): the
// library is not served by Maven Central. The app overrides the callbacks it needs.
package com.download.library;

import android.net.Uri;

public class h_2 {

    public void onStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength, t extra) {
    }

    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    public boolean onResult(Throwable throwable, Uri path, String url, t extra) {
        return false;
    }
}
