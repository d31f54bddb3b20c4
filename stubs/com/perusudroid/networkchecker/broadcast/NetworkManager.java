// Stand-in for the networkchecker NetworkManager: once the activity has started, checks the connection with
// ConnectivityManager and, when offline and showSnack was asked for, shows a Snackbar saying so.
package com.perusudroid.networkchecker.broadcast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;

public class NetworkManager {

    private final Activity snackActivity;

    private NetworkManager(Activity snackActivity) {
        this.snackActivity = snackActivity;
    }

    @SuppressWarnings("deprecation")
    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void check() {
        if (snackActivity == null || snackActivity.isFinishing() || isConnected(snackActivity)) {
            return;
        }
        View content = snackActivity.findViewById(android.R.id.content);
        if (content != null) {
            Snackbar.make(content, "اتصال اینترنت برقرار نیست", Snackbar.LENGTH_LONG).show();
        }
    }

    public static class Builder {

        private Activity snackActivity;

        public Builder() {
        }

        public Builder showSnack(Activity activity) {
            this.snackActivity = activity;
            return this;
        }

        public NetworkManager build() {
            final NetworkManager manager = new NetworkManager(snackActivity);
            // Checked after the activity's onCreate, once its content view is set.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    manager.check();
                }
            });
            return manager;
        }
    }
}
