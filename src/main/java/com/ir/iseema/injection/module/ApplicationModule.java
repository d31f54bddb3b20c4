/*
 * Dagger module that builds application-wide objects from the Application it is given: private
 * SharedPreferences, SecurePreferences, the Retrofit ISeemaService and a DataManager over them.
 * The ISeemaService's OkHttp client carries SamphonyHeaderInterceptor. DaggerApplicationComponent
 * calls each public @Provides method once and caches the result.
 */
package com.ir.iseema.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ir.iseema.constants.SharedPrefsKeys;
import com.ir.iseema.data.DataManager;
import com.ir.iseema.data.remote.ISeemaService;
import com.ir.iseema.data.remote.SamphonyHeaderInterceptor;
import com.ir.iseema.data.remote.UrlRouter;
import com.ir.iseema.util.SecurePreferences;
import com.ir.iseema.util.SharedPrefsHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide objects. Tests may subclass it (e.g. to return another ISeemaService) and pass it
 * to DaggerApplicationComponent.
 */
@Module
public class ApplicationModule {

    /**
     * Protected so subclasses can build their replacements from the same Application.
     */
    protected final Application mApplication;

    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        // A private-mode file named by SharedPrefsKeys.SharedPrefsName, which SharedPrefsHelper
        // reads together with SecurePreferences.
        return mApplication.getSharedPreferences(SharedPrefsKeys.SharedPrefsName, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public SecurePreferences provideSecurePreferences() {
        return new SecurePreferences(mApplication);
    }

    /**
     * Retrofit with Gson and RxJava2; relative paths resolve against UrlRouter.baseUrl as it is now.
     */
    @Provides
    @Singleton
    public ISeemaService provideISeemaService(SamphonyHeaderInterceptor samphonyHeaderInterceptor) {
        // This is the client's only interceptor, so every call, gateway or not, gets the stored
        // token header when one exists.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(samphonyHeaderInterceptor)
                .build();
        // The base URL is read once, when the service is created, so UrlRouter.baseUrl must be set
        // before the first dataManager() call, and later changes do not reach this service.
        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(UrlRouter.Companion.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ISeemaService.class);
    }

    @Provides
    @Singleton
    public DataManager provideDataManager(ISeemaService service, SharedPrefsHelper sharedPrefsHelper) {
        // Builds DataManager directly rather than through its @Inject constructor, passing the
        // Application as its Context.
        return new DataManager(service, sharedPrefsHelper, mApplication);
    }
}
