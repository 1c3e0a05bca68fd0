// Stand-in for Downloader's Extra (com.download.library, obfuscated t): the library is not served by
// Maven Central. Holds what a download was asked for.
package com.download.library;

import java.io.File;

public class t {
    String url;
    File file;
    boolean quickProgress;
}
