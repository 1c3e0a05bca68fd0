// Stand-in for Downloader's DownloadImpl (com.download.library, obfuscated f_2): the library is not
// served by Maven Central. Entry point that returns a download request.
package com.download.library;

import android.content.Context;

public class f_2 {

    public static ResourceRequest q(Context context) {
        return new ResourceRequest();
    }
}
