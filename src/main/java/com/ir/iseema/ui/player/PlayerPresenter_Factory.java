/*
 * Produces PlayerPresenter objects. Each get call takes a DataManager from its provider,
 * constructs the presenter with it, then applies the stored members injector and returns that same
 * presenter. The static create only wraps the constructor.
 */
package com.ir.iseema.ui.player;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private final MembersInjector<PlayerPresenter> playerPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public PlayerPresenter_Factory(
      MembersInjector<PlayerPresenter> playerPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // The null checks here are Java asserts and are skipped unless assertions are enabled at run
    // time.
    assert playerPresenterMembersInjector != null;
    this.playerPresenterMembersInjector = playerPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PlayerPresenter get() {
    // MembersInjectors.injectMembers returns the instance it was given, so the caller receives the
    // injected presenter.
    return MembersInjectors.injectMembers(
        playerPresenterMembersInjector, new PlayerPresenter(dataManagerProvider.get()));
  }

  public static Factory<PlayerPresenter> create(
      MembersInjector<PlayerPresenter> playerPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new PlayerPresenter_Factory(playerPresenterMembersInjector, dataManagerProvider);
  }
}
