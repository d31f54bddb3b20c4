// Stand-in for the push SDK's ServiceLauncher: starts the service with context.startService.
package me.garrevo.android.sdk.core.m;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class ServiceLauncher {

    private ServiceLauncher() {
    }

    public static ComponentName startService(Context context, Intent intent) {
        return context.startService(intent);
    }
}
