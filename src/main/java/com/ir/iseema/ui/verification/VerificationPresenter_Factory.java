/*
 * Supplies VerificationPresenter objects: get builds one around the DataManager that
 * dataManagerProvider returns, applies verificationPresenterMembersInjector and returns it. create
 * offers the same construction as a static call.
 */
package com.ir.iseema.ui.verification;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {
  private final MembersInjector<VerificationPresenter> verificationPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public VerificationPresenter_Factory(
      MembersInjector<VerificationPresenter> verificationPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Null inputs trip these asserts only when assertions are enabled.
    assert verificationPresenterMembersInjector != null;
    this.verificationPresenterMembersInjector = verificationPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public VerificationPresenter get() {
    // Creation comes before member injection, so the presenter already holds its DataManager when
    // its members are injected.
    return MembersInjectors.injectMembers(
        verificationPresenterMembersInjector,
        new VerificationPresenter(dataManagerProvider.get()));
  }

  public static Factory<VerificationPresenter> create(
      MembersInjector<VerificationPresenter> verificationPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new VerificationPresenter_Factory(
        verificationPresenterMembersInjector, dataManagerProvider);
  }
}
