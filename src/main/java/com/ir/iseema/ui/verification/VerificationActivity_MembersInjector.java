/*
 * Puts a VerificationPresenter from presenterProvider into the verification activity's presenter
 * field each time injectMembers is called.
 */
package com.ir.iseema.ui.verification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationActivity_MembersInjector implements MembersInjector<VerificationActivity> {
  private final Provider<VerificationPresenter> presenterProvider;

  public VerificationActivity_MembersInjector(Provider<VerificationPresenter> presenterProvider) {
    assert presenterProvider != null;
    // The provider is kept here and asked only at injection time.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationActivity> create(
      Provider<VerificationPresenter> presenterProvider) {
    return new VerificationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationActivity instance) {
    if (instance == null) {
      // Null is rejected with NullPointerException rather than ignored.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
