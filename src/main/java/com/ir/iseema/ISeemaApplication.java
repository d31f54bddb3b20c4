/*
 * Application subclass that, when the process starts, installs a debug Timber log tree and a
 * default Calligraphy font, and holds the one ApplicationComponent. Callers reach it through
 * get(context), which casts the application context, and then call getComponent(). The component
 * is built lazily from an ApplicationModule over this application, so it and its singletons live
 * as long as the process unless setComponent swaps it.
 */
package com.ir.iseema;

import android.app.Application;
import android.content.Context;

import com.ir.iseema.injection.component.ApplicationComponent;
import com.ir.iseema.injection.component.DaggerApplicationComponent;
import com.ir.iseema.injection.module.ApplicationModule;

import timber.log.Timber;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ISeemaApplication extends Application {

    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted first in onCreate, so Timber calls made by anything later are logged.
        Timber.plant(new Timber.DebugTree());
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/DejaVuSans.ttf")
                .build());
    }

    public static ISeemaApplication get(Context context) {
        // Throws ClassCastException if the application context is some other Application class.
        return (ISeemaApplication) context.getApplicationContext();
    }

    /**
     * Built on first use, so settings made before the first screen (e.g. UrlRouter.baseUrl) apply.
     */
    public ApplicationComponent getComponent() {
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return mApplicationComponent;
    }

    /**
     * Replaces the component (tests); null makes the next getComponent() build a fresh one.
     */
    public void setComponent(ApplicationComponent applicationComponent) {
        mApplicationComponent = applicationComponent;
    }
}
