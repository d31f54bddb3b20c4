// Stand-in for the push SDK's SdkConfig: keeps the sender id and the last push token in memory.
package me.garrevo.android.sdk.core.a;

public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private String senderId = "";
    private String pushToken;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getSenderId() {
        return senderId;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    public synchronized void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
