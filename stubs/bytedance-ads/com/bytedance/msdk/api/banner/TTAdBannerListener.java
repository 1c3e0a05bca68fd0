// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerListener {
    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdShow();

    void onAdShowFail(AdError adError);
}
