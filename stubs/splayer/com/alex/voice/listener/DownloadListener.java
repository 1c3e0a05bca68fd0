// Stand-in for SPlayer's download listener (com.alex.voice.listener): the library is not served by
// Maven Central. Named as the app's VoiceDownloadUtil imports it.
package com.alex.voice.listener;

import java.io.File;

public interface DownloadListener {

    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
