// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api;

import java.util.Map;

public class AdSlot {
    private final int adStyleType;
    private final int bannerSize;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final TTVideoOption videoOption;
    private final String rewardName;
    private final int rewardAmount;
    private final String userID;
    private final int orientation;
    private final Map<String, String> customData;

    private AdSlot(Builder b) {
        adStyleType = b.adStyleType;
        bannerSize = b.bannerSize;
        imgAcceptedWidth = b.imgAcceptedWidth;
        imgAcceptedHeight = b.imgAcceptedHeight;
        videoOption = b.videoOption;
        rewardName = b.rewardName;
        rewardAmount = b.rewardAmount;
        userID = b.userID;
        orientation = b.orientation;
        customData = b.customData;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public TTVideoOption getTTVideoOption() {
        return videoOption;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getUserID() {
        return userID;
    }

    public int getOrientation() {
        return orientation;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private int adStyleType;
        private int bannerSize;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private TTVideoOption videoOption;
        private String rewardName;
        private int rewardAmount;
        private String userID;
        private int orientation;
        private Map<String, String> customData;

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            this.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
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
