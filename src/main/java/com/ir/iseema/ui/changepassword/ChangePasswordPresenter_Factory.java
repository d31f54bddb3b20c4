/*
 * Supplies ChangePasswordPresenter instances with constructor and field injection. Each get()
 * takes whatever DataManager the provider returns, passes it to a new presenter's constructor, and
 * then runs the members injector on that presenter, so the constructor argument is set before any
 * injected field. create() builds a factory from an injector and a provider.
 */
package com.ir.iseema.ui.changepassword;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ChangePasswordPresenter_Factory(
      MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert changePasswordPresenterMembersInjector != null;
    this.changePasswordPresenterMembersInjector = changePasswordPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Every call constructs a new presenter; the DataManager is fetched afresh from the provider
    // each time.
    return MembersInjectors.injectMembers(
        changePasswordPresenterMembersInjector,
        new ChangePasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<ChangePasswordPresenter> create(
      MembersInjector<ChangePasswordPresenter> changePasswordPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ChangePasswordPresenter_Factory(
        changePasswordPresenterMembersInjector, dataManagerProvider);
  }
}
