/*
 * Gives the guest profile fragment its presenter: the provider passed at construction is asked for
 * one each time injectMembers runs on a fragment.
 */
package com.ir.iseema.ui.userprofile.guest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestProfileFragment_MembersInjector implements MembersInjector<GuestProfileFragment> {
  private final Provider<GuestProfilePresenter> presenterProvider;

  public GuestProfileFragment_MembersInjector(Provider<GuestProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuestProfileFragment> create(
      Provider<GuestProfilePresenter> presenterProvider) {
    return new GuestProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuestProfileFragment instance) {
    if (instance == null) {
      // Injecting into null throws NullPointerException before the provider is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is overwritten if the same fragment is injected again.
    instance.presenter = presenterProvider.get();
  }
}
