// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api;

/** The video options of an ad slot; the stand-in's ads play no video sound, so nothing is kept. */
public class TTVideoOption {

    public static class Builder {

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
