/*
 * Makes UserProfilePresenter instances. get pulls a DataManager from its provider, passes it to
 * the constructor, runs the members injector over the new presenter and returns it. create is a
 * static equivalent of the constructor.
 */
package com.ir.iseema.ui.userprofile;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserProfilePresenter_Factory implements Factory<UserProfilePresenter> {
  private final MembersInjector<UserProfilePresenter> userProfilePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public UserProfilePresenter_Factory(
      MembersInjector<UserProfilePresenter> userProfilePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These null checks only run with assertions enabled; without them a null argument is kept and
    // fails later in get.
    assert userProfilePresenterMembersInjector != null;
    this.userProfilePresenterMembersInjector = userProfilePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UserProfilePresenter get() {
    // Every get call builds a new presenter with the new operator, so callers never share one
    // presenter through this factory.
    return MembersInjectors.injectMembers(
        userProfilePresenterMembersInjector, new UserProfilePresenter(dataManagerProvider.get()));
  }

  public static Factory<UserProfilePresenter> create(
      MembersInjector<UserProfilePresenter> userProfilePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new UserProfilePresenter_Factory(userProfilePresenterMembersInjector, dataManagerProvider);
  }
}
