/*
 * Dagger member injector for the channel-category screen: it keeps a provider of the presenter
 * and, on injectMembers, writes a presenter from it into the activity's presenter field.
 */
package com.ir.iseema.ui.home.tv.channelcategory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelCategoryActivity_MembersInjector implements MembersInjector<ChannelCategoryActivity> {
  private final Provider<ChannelCategoryPresenter> presenterProvider;

  public ChannelCategoryActivity_MembersInjector(Provider<ChannelCategoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChannelCategoryActivity> create(
      Provider<ChannelCategoryPresenter> presenterProvider) {
    return new ChannelCategoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChannelCategoryActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
