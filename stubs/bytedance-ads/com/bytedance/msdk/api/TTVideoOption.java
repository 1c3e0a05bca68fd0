// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api;

public class TTVideoOption {
    private final boolean muted;
    private final float admobAppVolume;

    private TTVideoOption(Builder builder) {
        muted = builder.muted;
        admobAppVolume = builder.admobAppVolume;
    }

    public boolean isMuted() {
        return muted;
    }

    public float getAdmobAppVolume() {
        return admobAppVolume;
    }

    public static class Builder {
        private boolean muted;
        private float admobAppVolume;

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            this.admobAppVolume = volume;
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption(this);
        }
    }
}
