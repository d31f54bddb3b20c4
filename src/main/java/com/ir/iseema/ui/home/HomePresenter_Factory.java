/*
 * Produces HomePresenter objects for Dagger by constructing each one with a DataManager from its
 * provider and then applying the HomePresenter members injector to it.
 */
package com.ir.iseema.ui.home;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(MembersInjector<HomePresenter> homePresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {  
    // MembersInjectors.injectMembers calls the injector on the instance and returns that same
    // instance, so the constructor argument is in place before any member injection runs. Each get
    // builds a new presenter.
    return MembersInjectors.injectMembers(homePresenterMembersInjector, new HomePresenter(dataManagerProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
      return new HomePresenter_Factory(homePresenterMembersInjector, dataManagerProvider);
  }
}
