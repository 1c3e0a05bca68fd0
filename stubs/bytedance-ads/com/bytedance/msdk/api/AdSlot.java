// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api;

import java.util.Map;

/** Keeps what the stand-in's ads read (the banner height, the reward's custom data); the rest is accepted. */
public class AdSlot {
    private final int imgAcceptedHeight;
    private final Map<String, String> customData;

    private AdSlot(Builder b) {
        imgAcceptedHeight = b.imgAcceptedHeight;
        customData = b.customData;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private int imgAcceptedHeight;
        private Map<String, String> customData;

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            // Only the height is kept and the width is dropped, whereas the SDK slot keeps both.
            this.imgAcceptedHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setCustomData(Map<String, String> customData) {
            this.customData = customData;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
