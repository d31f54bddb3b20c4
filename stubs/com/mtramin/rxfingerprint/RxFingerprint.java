// Stand-in for RxFingerprint: over the framework's FingerprintManager. isAvailable = hardware detected and a
// fingerprint enrolled; authenticate emits one result per FingerprintManager callback (AUTHENTICATED then completes,
// FAILED, HELP with its text) and ends with an error on an authentication error. Disposing cancels the reading.
package com.mtramin.rxfingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationResult;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

@SuppressWarnings("deprecation")
public final class RxFingerprint {

    private RxFingerprint() {
    }

    private static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isAvailable(Context context) {
        FingerprintManager manager = manager(context);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public static Observable<FingerprintAuthenticationResult> authenticate(final Context context) {
        return Observable.create(new ObservableOnSubscribe<FingerprintAuthenticationResult>() {
            @Override
            public void subscribe(final ObservableEmitter<FingerprintAuthenticationResult> emitter) {
                if (!isAvailable(context)) {
                    // This stub ends with a plain IllegalStateException when no reader is usable
                    // and with a plain Exception on an authentication error, unlike RxFingerprint,
                    // which uses its own exception types for both.
                    emitter.onError(new IllegalStateException("Fingerprint authentication is not available on this device"));
                    return;
                }
                final CancellationSignal cancellationSignal = new CancellationSignal();
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        if (!cancellationSignal.isCanceled()) {
                            cancellationSignal.cancel();
                        }
                    }
                });
                manager(context).authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        emitter.onError(new Exception(errString == null ? "Fingerprint error " + errorCode : errString.toString()));
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.HELP,
                                helpString == null ? null : helpString.toString()));
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.AUTHENTICATED, null));
                        emitter.onComplete();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        emitter.onNext(new FingerprintAuthenticationResult(FingerprintResult.FAILED, null));
                    }
                }, null);
            }
        });
    }
}
