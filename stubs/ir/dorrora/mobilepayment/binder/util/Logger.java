// Stand-in for the payment SDK's Logger: writes to android.util.Log.
package ir.dorrora.mobilepayment.binder.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "SepPayment";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
