// Stand-in for Play services' InstanceIDListenerService: a Service whose onTokenRefresh subclasses override; no push
// service exists here, so nothing calls it by itself.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
