// Stand-in for the payment SDK's SepPaymentService: an android.app.Service whose running instance is reachable through
// getInstance() (null when not running). It offers no payment binding, so no payment is ever made: callers stay unpaid.
package ir.dorrora.mobilepayment.binder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SepPaymentService extends Service {

    private static SepPaymentService instance;

    public static SepPaymentService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
