/*
 * Requests the GCM registration token for the configured sender ID on the IntentService worker
 * thread. Null tokens and tokens shorter than 100 characters are logged as errors. Any other token
 * is compared with the one held by SdkConfig. A changed token is stored, logged at verbose level
 * and queued as a gcm_register event with the current time. Exceptions from any step are caught
 * and logged rather than propagated.
 */
package me.garrevo.android.sdk.core.push;

import android.app.IntentService;
import android.content.Intent;

import com.a.a.a.k_2;
import com.google.android.gms.iid.InstanceID;

import java.util.WeakHashMap;

import me.garrevo.android.sdk.core.a.SdkConfig;
import me.garrevo.android.sdk.core.e.ClientProvider;
import me.garrevo.android.sdk.core.h.CheshLogger;
import me.garrevo.android.sdk.core.m.TimeUtil;
import me.garrevo.android.sdk.core.task.EventTask;

public class GarrevoPushRegistration extends IntentService {

    public GarrevoPushRegistration() {
        super("GarrevoPushRegistration");
    }

    private void logTokenGenerated(String token) {
        try {
            WeakHashMap<String, String> tags = new WeakHashMap<String, String>();
            tags.put("class", "GarrevoPushRegistration");
            tags.put("method", "logTokenIsGenerated");
            CheshLogger.log("verbose", "GCM Registration Token generated", CheshLogger.format(tags));
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Appending an empty string turns the sender ID into a String whatever its declared
            // type; getToken blocks, which is acceptable here because onHandleIntent runs off the
            // main thread.
            String token = InstanceID.getInstance(this).getToken(SdkConfig.getInstance().getSenderId() + "", "GCM", null);
            if (token == null) {
                WeakHashMap<String, String> tags = new WeakHashMap<String, String>();
                tags.put("class", "GarrevoPushRegistration");
                tags.put("method", "onHandleIntent");
                CheshLogger.log(CheshLogger.ERROR_LEVEL, "GCM register, Invalid token received from GCM, token is null , token:" + token, CheshLogger.format(tags));
            } else if (token.length() < 100) {
                WeakHashMap<String, String> tags = new WeakHashMap<String, String>();
                tags.put("class", "GarrevoPushRegistration");
                tags.put("method", "onHandleIntent");
                CheshLogger.log(CheshLogger.ERROR_LEVEL, "GCM register, Invalid token received from GCM, token length is less than 100 , token:" + token, CheshLogger.format(tags));
            } else if (!token.equals(SdkConfig.getInstance().getPushToken())) {
                // Only a valid token that differs from the stored one is saved and reported.
                // The token is stored before the event is queued. If no task manager is available,
                // the event is dropped, and later calls with the same token will not resend it.
                SdkConfig.getInstance().setPushToken(token);
                logTokenGenerated(token);
                k_2 client = ClientProvider.getTaskManager(this);
                if (client != null) {
                    // The token itself travels as the event payload under the gcm_register name.
                    EventTask eventTask = new EventTask("gcm_register", token, TimeUtil.currentTime());
                    client.a(eventTask);
                }
            }
        } catch (Exception e) {
            WeakHashMap<String, String> tags = new WeakHashMap<String, String>();
            // getMessage can return null, which WeakHashMap accepts as a value, so the error is
            // still logged.
            tags.put("exception", e.getMessage());
            tags.put("class", "GarrevoPushRegistration");
            tags.put("method", "onHandleIntent");
            CheshLogger.log(CheshLogger.ERROR_LEVEL, "GCM Registration Token failed ", CheshLogger.format(tags));
        }
    }

}
