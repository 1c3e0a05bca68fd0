// Stand-in for com.youth.banner (youth5201314 Banner): the library is not served by Maven Central.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
