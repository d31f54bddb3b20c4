/*
 * Supplies SignUpPresenter objects. get obtains a DataManager from the provider, constructs the
 * presenter with it, applies the members injector and returns that same presenter. The static
 * create and the public constructor produce identical factories.
 */
package com.ir.iseema.ui.signup;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
  private final MembersInjector<SignUpPresenter> signUpPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SignUpPresenter_Factory(
      MembersInjector<SignUpPresenter> signUpPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts guard against null only when assertions are enabled at run time.
    assert signUpPresenterMembersInjector != null;
    this.signUpPresenterMembersInjector = signUpPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SignUpPresenter get() {
    // Because the members injector runs after construction, any injected fields on the presenter
    // are set only after the constructor has finished.
    return MembersInjectors.injectMembers(
        signUpPresenterMembersInjector, new SignUpPresenter(dataManagerProvider.get()));
  }

  public static Factory<SignUpPresenter> create(
      MembersInjector<SignUpPresenter> signUpPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SignUpPresenter_Factory(signUpPresenterMembersInjector, dataManagerProvider);
  }
}
