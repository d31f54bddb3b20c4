/*
 * Dagger factory for the guest profile presenter: get pairs constructor injection, using a
 * DataManager from dataManagerProvider, with member injection through
 * guestProfilePresenterMembersInjector. create builds the factory from the same two inputs.
 */
package com.ir.iseema.ui.userprofile.guest;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GuestProfilePresenter_Factory implements Factory<GuestProfilePresenter> {
  private final MembersInjector<GuestProfilePresenter> guestProfilePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public GuestProfilePresenter_Factory(
      MembersInjector<GuestProfilePresenter> guestProfilePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // The asserts catch null inputs only when assertions are enabled.
    assert guestProfilePresenterMembersInjector != null;
    this.guestProfilePresenterMembersInjector = guestProfilePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GuestProfilePresenter get() {
    // Every get builds a new presenter and injects its members before handing it out.
    return MembersInjectors.injectMembers(
        guestProfilePresenterMembersInjector,
        new GuestProfilePresenter(dataManagerProvider.get()));
  }

  public static Factory<GuestProfilePresenter> create(
      MembersInjector<GuestProfilePresenter> guestProfilePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new GuestProfilePresenter_Factory(
        guestProfilePresenterMembersInjector, dataManagerProvider);
  }
}
