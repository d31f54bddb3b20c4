/*
 * Fills two fields of a HomeActivity during Dagger member injection: presenter from a
 * HomePresenter provider and datamanager from a DataManager provider.
 */
package com.ir.iseema.ui.home;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<DataManager> datamanagerProvider;

  public HomeActivity_MembersInjector(Provider<HomePresenter> presenterProvider,
      Provider<DataManager> datamanagerProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert datamanagerProvider != null;
    this.datamanagerProvider = datamanagerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomePresenter> presenterProvider,
      Provider<DataManager> datamanagerProvider) {  
      return new HomeActivity_MembersInjector(presenterProvider, datamanagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter is assigned before datamanager. Each field comes from its own get() call, so
    // whether the activity's DataManager is the same object the presenter received depends on how
    // the DataManager provider is bound.
    instance.presenter = presenterProvider.get();
    instance.datamanager = datamanagerProvider.get();
  }
}
