// Stand-in for ProgressWindow: one per context, keeps its configuration. The app never calls showProgress, so
// nothing is ever shown and hideProgress has nothing to remove.
package com.bluehomestudio.progresswindow;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class ProgressWindow {

    private static final Map<Context, ProgressWindow> INSTANCES = new WeakHashMap<>();

    private ProgressWindowConfiguration configuration = new ProgressWindowConfiguration();

    private ProgressWindow() {
    }

    public static synchronized ProgressWindow getInstance(Context context) {
        ProgressWindow window = INSTANCES.get(context);
        if (window == null) {
            window = new ProgressWindow();
            INSTANCES.put(context, window);
        }
        return window;
    }

    public void setConfiguration(ProgressWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void hideProgress() {
    }
}
