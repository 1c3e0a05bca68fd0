// Stand-in for the Aliyun device-risk SDK (net.security.device.api): not served by Maven Central.
// The session token is made once per process from a random UUID.
package net.security.device.api;

import java.util.UUID;

public class SecurityDevice {
    private static final SecurityDevice instance = new SecurityDevice();
    private final String token = UUID.randomUUID().toString();

    public static SecurityDevice getInstance() {
        return instance;
    }

    public SecuritySession getSession() {
        return new SecuritySession(10000, token);
    }
}
