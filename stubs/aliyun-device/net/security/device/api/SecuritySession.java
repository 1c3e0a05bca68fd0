// Stand-in for the Aliyun device-risk SDK (net.security.device.api): not served by Maven Central.
package net.security.device.api;

public class SecuritySession {
    public int code;
    public String session;

    public SecuritySession(int code, String session) {
        this.code = code;
        this.session = session;
    }
}
