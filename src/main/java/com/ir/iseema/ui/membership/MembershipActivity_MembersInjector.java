/*
 * Injects the membership screen's presenter: injectMembers checks the activity for null, then sets
 * its presenter field from presenterProvider.
 */
package com.ir.iseema.ui.membership;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipActivity_MembersInjector implements MembersInjector<MembershipActivity> {
  private final Provider<MembershipPresenter> presenterProvider;

  public MembershipActivity_MembersInjector(Provider<MembershipPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembershipActivity> create(
      Provider<MembershipPresenter> presenterProvider) {
    return new MembershipActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MembershipActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set here during injection, so it exists before onCreate sets userId on it
    // and attaches the view.
    instance.presenter = presenterProvider.get();
  }
}
