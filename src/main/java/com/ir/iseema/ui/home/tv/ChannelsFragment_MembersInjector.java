/*
 * Sets the presenter field of a ChannelsFragment from a ChannelsPresenter provider during Dagger
 * member injection.
 */
package com.ir.iseema.ui.home.tv;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelsFragment_MembersInjector implements MembersInjector<ChannelsFragment> {
  private final Provider<ChannelsPresenter> presenterProvider;

  public ChannelsFragment_MembersInjector(Provider<ChannelsPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelsFragment> create(
      Provider<ChannelsPresenter> presenterProvider) {  
      return new ChannelsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelsFragment instance) {  
    // Null is refused up front with a NullPointerException carrying an explicit message, before
    // the provider is touched, so no presenter is created for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
