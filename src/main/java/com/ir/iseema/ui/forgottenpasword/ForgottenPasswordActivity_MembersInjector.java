/*
 * Sets a ForgottenPasswordActivity's presenter field from a presenter provider during Dagger
 * member injection.
 */
package com.ir.iseema.ui.forgottenpasword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenPasswordActivity_MembersInjector implements MembersInjector<ForgottenPasswordActivity> {
  private final Provider<ForgottenPasswordPresenter> presenterProvider;

  public ForgottenPasswordActivity_MembersInjector(Provider<ForgottenPasswordPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgottenPasswordActivity> create(
      Provider<ForgottenPasswordPresenter> presenterProvider) {  
      return new ForgottenPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgottenPasswordActivity instance) {  
    // A null activity is rejected with a NullPointerException before any provider is consulted, so
    // no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injectMembers call, so injecting the same activity twice
    // replaces the earlier presenter.
    instance.presenter = presenterProvider.get();
  }
}
