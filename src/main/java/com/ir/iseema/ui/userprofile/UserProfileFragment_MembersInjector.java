/*
 * Sets the presenter field of a UserProfileFragment, not an activity, using the
 * UserProfilePresenter provider given to the constructor or to create; the field stays unset until
 * injectMembers runs on a non-null fragment.
 */
package com.ir.iseema.ui.userprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector
    implements MembersInjector<UserProfileFragment> {
  private final Provider<UserProfilePresenter> presenterProvider;

  public UserProfileFragment_MembersInjector(Provider<UserProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<UserProfilePresenter> presenterProvider) {
    return new UserProfileFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // A null fragment is rejected with an explicit message before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
