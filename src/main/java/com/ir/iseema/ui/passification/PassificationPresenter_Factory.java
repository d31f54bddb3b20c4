/*
 * Builds PassificationPresenter instances on demand. Each get call asks the DataManager provider
 * for a value and passes it to the presenter constructor. It then runs the stored members injector
 * on the new presenter and returns that presenter. create is a static shorthand for the
 * constructor.
 */
package com.ir.iseema.ui.passification;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PassificationPresenter_Factory implements Factory<PassificationPresenter> {
  private final MembersInjector<PassificationPresenter> passificationPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public PassificationPresenter_Factory(
      MembersInjector<PassificationPresenter> passificationPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These are asserts, so they check for null only when assertions are enabled; otherwise a null
    // provider is stored and fails only when get calls it.
    assert passificationPresenterMembersInjector != null;
    this.passificationPresenterMembersInjector = passificationPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PassificationPresenter get() {
    // Construction happens first and member injection second, so the members injector works on a
    // presenter already built with its DataManager.
    return MembersInjectors.injectMembers(
        passificationPresenterMembersInjector,
        new PassificationPresenter(dataManagerProvider.get()));
  }

  public static Factory<PassificationPresenter> create(
      MembersInjector<PassificationPresenter> passificationPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new PassificationPresenter_Factory(
        passificationPresenterMembersInjector, dataManagerProvider);
  }
}
