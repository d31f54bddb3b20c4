/*
 * Dagger module that supplies the Activity given to its constructor to the component that installs
 * it.
 */
package com.ir.iseema.injection.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    Activity provideActivity() {
        return mActivity;
    }
}
