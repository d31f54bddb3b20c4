package me.garrevo.android.sdk.core.push;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import me.garrevo.android.sdk.core.m.ServiceLauncher;

public class CheshIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // Hands the refresh to GarrevoPushRegistration, which fetches and reports the token.
        ServiceLauncher.startService(this, new Intent(this, GarrevoPushRegistration.class));
    }
}
