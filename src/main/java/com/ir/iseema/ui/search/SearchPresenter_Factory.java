/*
 * Creates SearchPresenter instances. get fetches a DataManager, hands it to the presenter
 * constructor, then runs the stored members injector over the result before returning it. create
 * builds the factory exactly as the constructor does.
 */
package com.ir.iseema.ui.search;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Both checks are asserts, so with assertions disabled a null argument is stored and fails
    // only once get uses it.
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchPresenter get() {
    // The DataManager is requested anew on every get call.
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector, new SearchPresenter(dataManagerProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter_Factory(searchPresenterMembersInjector, dataManagerProvider);
  }
}
