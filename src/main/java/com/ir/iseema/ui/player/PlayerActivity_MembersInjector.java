/*
 * Sets the presenter field of a PlayerActivity from the PlayerPresenter provider given to the
 * constructor or to the equivalent static create method.
 */
package com.ir.iseema.ui.player;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerPresenter> presenterProvider;

  public PlayerActivity_MembersInjector(Provider<PlayerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerActivity> create(Provider<PlayerPresenter> presenterProvider) {
    return new PlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so PlayerActivity.presenter cannot be private; each call asks
    // the provider again.
    instance.presenter = presenterProvider.get();
  }
}
