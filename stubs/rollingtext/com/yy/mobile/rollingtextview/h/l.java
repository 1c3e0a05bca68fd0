// Stand-in for com.yy.mobile.rollingtextview strategy (obfuscated h.l, as the app calls it): the library is not served by Maven Central.
package com.yy.mobile.rollingtextview.h;

public class l {

    /**
     * Ignores direction; the library's strategy rolls that way.
     */
    public static l f(f_2 direction) {
        return new l();
    }
}
