/*
 * Generated Dagger helper that fills SamphonyHeaderInterceptor's preferencesHelper field from a
 * provider after the interceptor exists.
 */
package com.ir.iseema.data.remote;

import com.ir.iseema.util.SharedPrefsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamphonyHeaderInterceptor_MembersInjector implements MembersInjector<SamphonyHeaderInterceptor> {
  private final Provider<SharedPrefsHelper> preferencesHelperProvider;
  
  public SamphonyHeaderInterceptor_MembersInjector(Provider<SharedPrefsHelper> preferencesHelperProvider) {  
    // Only checked when JVM assertions are enabled; otherwise a null provider fails later at
    // injection.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SamphonyHeaderInterceptor> create(Provider<SharedPrefsHelper> preferencesHelperProvider) {  
      return new SamphonyHeaderInterceptor_MembersInjector(preferencesHelperProvider);
  }




  /**
   * Rejects a null target explicitly, then calls get() on each injection, so the provider's
   * scoping decides whether instances are shared.
   */
  @Override
  public void injectMembers(SamphonyHeaderInterceptor instance) {      if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  instance.preferencesHelper = preferencesHelperProvider.get();
  }

  /**
   * Static form for injecting just this one field.
   */
  public static void injectPreferencesHelper(SamphonyHeaderInterceptor instance, Provider<SharedPrefsHelper> preferencesHelperProvider) {
    instance.preferencesHelper = preferencesHelperProvider.get();
  }
}
