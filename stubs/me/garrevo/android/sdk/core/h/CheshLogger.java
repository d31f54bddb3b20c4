// Stand-in for the push SDK's CheshLogger: writes level, message and formatted tags to android.util.Log.
package me.garrevo.android.sdk.core.h;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public final class CheshLogger {

    public static final String ERROR_LEVEL = "error";
    private static final String TAG = "Chesh";

    private CheshLogger() {
    }

    public static String format(WeakHashMap<String, String> tags) {
        return new TreeMap<String, String>(tags).toString();
    }

    public static void log(String level, String message, String tags) {
        String line = message + " " + tags;
        if (ERROR_LEVEL.equals(level)) {
            Log.e(TAG, line);
        } else if ("verbose".equals(level)) {
            Log.v(TAG, line);
        } else {
            Log.i(TAG, line);
        }
    }
}
