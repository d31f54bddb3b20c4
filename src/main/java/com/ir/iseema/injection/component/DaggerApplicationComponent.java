/*
 * Implements ApplicationComponent by wiring providers for preferences, secure preferences,
 * SharedPrefsHelper, the header interceptor, the Retrofit service and DataManager. initialize only
 * creates the providers, in dependency order, and each one defers to ApplicationModule. Nothing is
 * built until dataManager() is first called, and then the whole chain is built once. The Builder
 * requires an ApplicationModule and fails at build() without one.
 */
package com.ir.iseema.injection.component;

import android.content.SharedPreferences;

import com.ir.iseema.data.DataManager;
import com.ir.iseema.data.remote.ISeemaService;
import com.ir.iseema.data.remote.SamphonyHeaderInterceptor;
import com.ir.iseema.data.remote.SamphonyHeaderInterceptor_MembersInjector;
import com.ir.iseema.injection.module.ApplicationModule;
import com.ir.iseema.util.SecurePreferences;
import com.ir.iseema.util.SharedPrefsHelper;
import com.ir.iseema.util.SharedPrefsHelper_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hand-written in the style of the generated DaggerConfigPersistentComponent: every binding is
 * a singleton, so the whole app shares one DataManager.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<SecurePreferences> provideSecurePreferencesProvider;

  private Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private MembersInjector<SamphonyHeaderInterceptor> samphonyHeaderInterceptorMembersInjector;

  private Provider<SamphonyHeaderInterceptor> samphonyHeaderInterceptorProvider;

  private Provider<ISeemaService> provideISeemaServiceProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final ApplicationModule applicationModule = builder.applicationModule;
    // DoubleCheck caches the first result and returns it on every later get(). checkNotNull turns
    // a null from the module into a NullPointerException with this message.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new Factory<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(applicationModule.provideSharedPreferences(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideSecurePreferencesProvider = DoubleCheck.provider(new Factory<SecurePreferences>() {
      @Override
      public SecurePreferences get() {
        return Preconditions.checkNotNull(applicationModule.provideSecurePreferences(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // The helper is built from the two cached preference providers, so the helper, the interceptor
    // and DataManager all read the same stores.
    this.sharedPrefsHelperProvider = DoubleCheck.provider(
        SharedPrefsHelper_Factory.create(provideSharedPreferencesProvider, provideSecurePreferencesProvider));
    // Fills SamphonyHeaderInterceptor's @Inject preferencesHelper field.
    this.samphonyHeaderInterceptorMembersInjector =
        SamphonyHeaderInterceptor_MembersInjector.create(sharedPrefsHelperProvider);
    // Not cached: each get() makes a new interceptor. Its only caller is the cached service
    // provider, so one instance is made.
    this.samphonyHeaderInterceptorProvider = new Factory<SamphonyHeaderInterceptor>() {
      @Override
      public SamphonyHeaderInterceptor get() {
        SamphonyHeaderInterceptor instance = new SamphonyHeaderInterceptor();
        // Must run before the instance is returned, because intercept reads the lateinit
        // preferencesHelper, which throws if it is unset.
        samphonyHeaderInterceptorMembersInjector.injectMembers(instance);
        return instance;
      }
    };
    // Created on first use together with its interceptor, then reused for every later call.
    this.provideISeemaServiceProvider = DoubleCheck.provider(new Factory<ISeemaService>() {
      @Override
      public ISeemaService get() {
        return Preconditions.checkNotNull(
            applicationModule.provideISeemaService(samphonyHeaderInterceptorProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Cached as well, so every dataManager() call returns the same object along with its in-memory
    // channel and schedule state.
    this.provideDataManagerProvider = DoubleCheck.provider(new Factory<DataManager>() {
      @Override
      public DataManager get() {
        return Preconditions.checkNotNull(
            applicationModule.provideDataManager(provideISeemaServiceProvider.get(), sharedPrefsHelperProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public DataManager dataManager() {
    return provideDataManagerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // ApplicationModule needs the Application and cannot be created here, so building without
      // one throws IllegalStateException.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected at once with a NullPointerException.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
