/*
 * Base activity that keeps a dependency-injection component alive across configuration changes and
 * gives screens shared UI helpers. onCreate picks or restores an id, looks up or builds the
 * ConfigPersistentComponent for that id in a static map, and derives a fresh ActivityComponent
 * from it. onSaveInstanceState writes the id back, and onDestroy drops the map entry unless the
 * activity is only being recreated. showLoading and hideLoading track isLoading and call the
 * showHideLoading hook that subclasses override.
 */
package com.ir.iseema.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LongSparseArray;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.Toast;

import com.bluehomestudio.progresswindow.ProgressWindow;
import com.bluehomestudio.progresswindow.ProgressWindowConfiguration;
import com.ir.iseema.ISeemaApplication;
import com.ir.iseema.R;
import com.ir.iseema.injection.component.ActivityComponent;
import com.ir.iseema.injection.component.ConfigPersistentComponent;
import com.ir.iseema.injection.component.DaggerConfigPersistentComponent;
import com.ir.iseema.injection.module.ActivityModule;
import com.perusudroid.networkchecker.broadcast.NetworkManager;

import de.mateware.snacky.Snacky;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Process-wide id counter shared by every subclass; getAndIncrement hands each fresh activity
     * a distinct id even if two are created at once.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(0);
    /**
     * Static so a component outlives the activity instance that created it; entries are added in
     * onCreate and removed in onDestroy.
     */
    private static final LongSparseArray<ConfigPersistentComponent> sComponentsMap = new LongSparseArray<>();
    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";

    private ActivityComponent mActivityComponent;
    private long mActivityId;
    private ProgressWindow progressWindow;
    /**
     * True between showLoading and hideLoading, so a second showLoading does not call the hook
     * again.
     */
    boolean isLoading = false;

    static {
        // Runs once when the class loads, before any subclass inflates layouts, so vector
        // drawables can be loaded from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity reads its saved id and finds the same component. A fresh one takes
        // the next id: 0, then 1, and so on, past every id restored after a process restart.
        mActivityId = savedInstanceState != null ?
                savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();
        // Example: restoring id 3 while the counter sits at 0 sets the counter to 4, so a later
        // fresh activity cannot share id 3's component.
        if (NEXT_ID.get() <= mActivityId) NEXT_ID.set(mActivityId + 1);
        ConfigPersistentComponent configPersistentComponent = sComponentsMap.get(mActivityId,null);

        // A miss happens on a first launch or after a process restart has emptied the static map;
        // a configuration change finds the existing entry.
        if (configPersistentComponent == null) {
            Timber.i("Creating new ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(ISeemaApplication.get(this).getComponent())
                    .build();
            sComponentsMap.put(mActivityId, configPersistentComponent);
        }
        // The ActivityModule holds this instance, so a new ActivityComponent is built on every
        // onCreate, while its parent component is reused.
        mActivityComponent = configPersistentComponent.activityComponent(new ActivityModule(this));

        NetworkManager.Builder builder = new NetworkManager.Builder();
        builder.showSnack(this);
        builder.build();

        progressConfigurations();

        // The font comes from the path set in Calligraphy's config and is applied to Toasty toasts
        // for the whole app.
        Typeface tf = Typeface.createFromAsset(getAssets(), CalligraphyConfig.get().getFontPath());
        Toasty.Config.getInstance().setToastTypeface(tf).apply();

    }

    private void progressConfigurations() {
        progressWindow = ProgressWindow.getInstance(this);
        ProgressWindowConfiguration progressWindowConfiguration = new ProgressWindowConfiguration();
        // ARGB colour: alpha 0x69 over black gives a semi-transparent dimming background.
        progressWindowConfiguration.backgroundColor = Color.parseColor("#69000000");
        progressWindowConfiguration.progressColor = Color.WHITE;
        progressWindow.setConfiguration(progressWindowConfiguration);
    }


    /**
     * isLoading becomes true even when the hook is skipped because the window is missing or the
     * activity is finishing; any exception thrown by the hook is ignored.
     */
    public void showLoading() {
        if (progressWindow != null && !isLoading && !isFinishing()) {
            try {
                showHideLoading(true);
            } catch (Exception e) {

            }
        }
        isLoading = true;
    }

    public void hideLoading() {
        showHideLoading(false);
        if (progressWindow != null) {
            // Hides the progress window 500 ms later on the calling thread's looper; new Handler()
            // needs that thread to have a Looper.
            new Handler().postDelayed(() -> progressWindow.hideProgress(), 500);
        }
        isLoading = false;
    }


    protected void onPause() {
        super.onPause();
        // Hides the progress window right away, without the delay used by hideLoading.
        if (progressWindow != null)
            progressWindow.hideProgress();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this id after recreation to find the same component in the map.
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }

    @Override
    protected void onDestroy() {
        // During a configuration change such as rotation the entry is kept for the next instance;
        // on any other destroy it is removed.
        if (!isChangingConfigurations()) {
            Timber.i("Clearing ConfigPersistentComponent id=%d", mActivityId);
            sComponentsMap.remove(mActivityId);
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public ActivityComponent activityComponent() {
        return mActivityComponent;
    }


    /**
     * errorMsg must not be null because contains is called on it. Any message containing "500",
     * e.g. "HTTP 500 Internal", is replaced by the server_error string.
     */
    public void showError(String errorMsg) {

        String message = errorMsg;
        if (message.contains("500")) {
            message = getString(R.string.server_error);
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), CalligraphyConfig.get().getFontPath());
        Snacky.builder()
                .setActivity(this)
                .setText(message)
                .setTextTypeface(tf)
                .centerText()
                .setTextSize(12)
                .error()
                .setDuration(0)
                .show();

    }

    /**
     * Same font and layout as showError, styled as an info snackbar, with no substitution of the
     * text.
     */
    public void showMessageInfo(String message) {
        Typeface tf = Typeface.createFromAsset(getAssets(), CalligraphyConfig.get().getFontPath());
        Snacky.builder()
                .setText(message)
                .setActivity(this)
                .setTextTypeface(tf)
                .centerText()
                .setTextSize(12)
                .info()
                .setDuration(0)
                .show();
    }

    /**
     * Same as showMessageInfo but styled as a success snackbar.
     */
    public void showMessageSuccess(String message) {
        Typeface tf = Typeface.createFromAsset(getAssets(), CalligraphyConfig.get().getFontPath());
        Snacky.builder()
                .setText(message)
                .setActivity(this)
                .setTextTypeface(tf)
                .centerText()
                .setTextSize(12)
                .success()
                .setDuration(0)
                .show();
    }

    /**
     * The resource is resolved first, so the "500" check applies to the resolved text.
     */
    public void showError(int resId) {
        showError(getString(resId));
    }

    public void showMessageInfo(int resId) {
        showMessageInfo(getString(resId));
    }

    public void showMessageSuccess(int resId) {
        showMessageSuccess(getString(resId));
    }


    /**
     * Hook with no default behaviour; showLoading calls it with true and hideLoading with false.
     */
    public void showHideLoading(boolean show) {
    }

    /**
     * Logs the message at error level, then closes this activity.
     */
    public void exit(String message) {
        Timber.e(message);
                finish();
    }


    /**
     * true gives VISIBLE, false gives GONE, which also frees the view's layout space; a null
     * Boolean throws when unboxed.
     */
    protected void show(View view, Boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Inverse sense to show: true gives INVISIBLE, which keeps the layout space, and false gives
     * VISIBLE.
     */
    protected void makeInvisible(View view, Boolean show) {
        if (show) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void notifyUser(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void goBack() {
        // Routes through onBackPressed, so any override of back handling also applies here.
        onBackPressed();
    }


}
