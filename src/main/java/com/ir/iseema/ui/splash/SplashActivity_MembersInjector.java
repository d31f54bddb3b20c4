/*
 * Gives a SplashActivity its DataManager directly, with no presenter in between: injectMembers
 * writes the dataManager field from the provider passed in at construction.
 */
package com.ir.iseema.ui.splash;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DataManager> dataManagerProvider) {
    return new SplashActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection call requests a DataManager from the provider anew, so whether activities
    // share one depends on how that provider is bound.
    instance.dataManager = dataManagerProvider.get();
  }
}
