// Stand-in for the push SDK's TimeUtil: the current time in milliseconds.
package me.garrevo.android.sdk.core.m;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
