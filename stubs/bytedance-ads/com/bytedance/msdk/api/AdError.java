// Stand-in for the ByteDance GroMore ad SDK (com.bytedance.msdk): not served by Maven Central. No ad network.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
