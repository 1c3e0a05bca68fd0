// Stand-in for com.yy.mobile.rollingtextview strategy Direction (obfuscated h.f_2, as the app calls it): the library is not served by Maven Central.
package com.yy.mobile.rollingtextview.h;

public enum f_2 {
    SCROLL_UP,
    SCROLL_DOWN
}
