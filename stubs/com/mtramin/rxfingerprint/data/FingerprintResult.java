// Stand-in for RxFingerprint's FingerprintResult: the outcome of one fingerprint reading.
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    FAILED, HELP, AUTHENTICATED
}
