/*
 * Dagger factory for the channel-category presenter: get builds one with a DataManager taken from
 * its provider, runs the members injector on the new object and returns it. create is the static
 * way to build the factory from the same two inputs.
 */
package com.ir.iseema.ui.home.tv.channelcategory;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelCategoryPresenter_Factory implements Factory<ChannelCategoryPresenter> {
  private final MembersInjector<ChannelCategoryPresenter> channelCategoryPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ChannelCategoryPresenter_Factory(
      MembersInjector<ChannelCategoryPresenter> channelCategoryPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Java asserts run only when assertions are enabled; otherwise a null input is stored as
    // given.
    assert channelCategoryPresenterMembersInjector != null;
    this.channelCategoryPresenterMembersInjector = channelCategoryPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChannelCategoryPresenter get() {
    // Each call makes a new presenter, while the DataManager provider decides whether its
    // DataManager is shared.
    return MembersInjectors.injectMembers(
        channelCategoryPresenterMembersInjector,
        new ChannelCategoryPresenter(dataManagerProvider.get()));
  }

  public static Factory<ChannelCategoryPresenter> create(
      MembersInjector<ChannelCategoryPresenter> channelCategoryPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ChannelCategoryPresenter_Factory(
        channelCategoryPresenterMembersInjector, dataManagerProvider);
  }
}
