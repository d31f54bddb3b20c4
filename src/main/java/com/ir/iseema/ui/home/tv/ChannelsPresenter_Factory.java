/*
 * Creates ChannelsPresenter objects for Dagger, passing a DataManager from its provider into the
 * constructor. It then runs the ChannelsPresenter members injector on the result before returning
 * it.
 */
package com.ir.iseema.ui.home.tv;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChannelsPresenter_Factory implements Factory<ChannelsPresenter> {
  private final MembersInjector<ChannelsPresenter> channelsPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ChannelsPresenter_Factory(
      MembersInjector<ChannelsPresenter> channelsPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
    assert channelsPresenterMembersInjector != null;
    this.channelsPresenterMembersInjector = channelsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChannelsPresenter get() {  
    // DataManager is fetched from its provider on every get call, and the presenter is built fresh
    // each time; member injection happens only after construction has finished.
    return MembersInjectors.injectMembers(channelsPresenterMembersInjector, new ChannelsPresenter(dataManagerProvider.get()));
  }

  public static Factory<ChannelsPresenter> create(
      MembersInjector<ChannelsPresenter> channelsPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
      return new ChannelsPresenter_Factory(channelsPresenterMembersInjector, dataManagerProvider);
  }
}
