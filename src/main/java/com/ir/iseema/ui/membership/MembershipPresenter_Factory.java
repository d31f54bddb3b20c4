/*
 * Produces MembershipPresenter objects for Dagger: each get constructs one with a DataManager from
 * the provider, lets membershipPresenterMembersInjector fill its injectable members and returns
 * it.
 */
package com.ir.iseema.ui.membership;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MembershipPresenter_Factory implements Factory<MembershipPresenter> {
  private final MembersInjector<MembershipPresenter> membershipPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MembershipPresenter_Factory(
      MembersInjector<MembershipPresenter> membershipPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Inputs are checked only by assert, which the runtime skips unless assertions are enabled.
    assert membershipPresenterMembersInjector != null;
    this.membershipPresenterMembersInjector = membershipPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MembershipPresenter get() {
    // MembersInjectors.injectMembers returns the instance it was given, so the caller receives the
    // constructed presenter itself.
    return MembersInjectors.injectMembers(
        membershipPresenterMembersInjector,
        new MembershipPresenter(dataManagerProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same injector and provider.
   */
  public static Factory<MembershipPresenter> create(
      MembersInjector<MembershipPresenter> membershipPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MembershipPresenter_Factory(
        membershipPresenterMembersInjector, dataManagerProvider);
  }
}
