/*
 * Static helpers that convert between pixels and dp using the system display metrics, and that
 * hide an activity's soft keyboard.
 */
package com.ir.iseema.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

/**
 * A collection of UI-based utilities.
 */
public final class ViewUtil {

  public static float pxToDp(float px) {
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    // densityDpi / 160 is the scale factor, so 480 px at 320 dpi gives 480 / 2 = 240 dp.
    float dp = px / (metrics.densityDpi / 160f);
    return dp;
  }

  public static int dpToPx(int dp) {
    // Rounds to the nearest pixel, so 10 dp at density 1.5 gives 15.
    return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
  }

  public static void hideKeyboard(Activity activity) {
    InputMethodManager inputMethodManager =
        (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
  }

}
