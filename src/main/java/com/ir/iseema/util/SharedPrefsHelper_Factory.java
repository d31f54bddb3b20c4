/*
 * Dagger factory that builds a new SharedPrefsHelper on each get() call from one SharedPreferences
 * and one SecurePreferences taken from the two providers; create wraps the same constructor.
 */
package com.ir.iseema.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsHelper_Factory implements Factory<SharedPrefsHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  public SharedPrefsHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurePreferences> securePreferencesProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider first fails
    // inside get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert securePreferencesProvider != null;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public SharedPrefsHelper get() {
    return new SharedPrefsHelper(sharedPreferencesProvider.get(), securePreferencesProvider.get());
  }

  public static Factory<SharedPrefsHelper> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurePreferences> securePreferencesProvider) {
    return new SharedPrefsHelper_Factory(sharedPreferencesProvider, securePreferencesProvider);
  }
}
