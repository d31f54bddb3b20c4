/*
 * Injects two fields of a SearchActivity, its SearchPresenter and its MediaTitleListAdapter, each
 * taken from its own provider when injectMembers runs. Both providers are fixed at construction,
 * and create is only a static route to the constructor.
 */
package com.ir.iseema.ui.search;

import com.ir.iseema.ui.category_list.MediaTitleListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<MediaTitleListAdapter> adapterProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchPresenter> presenterProvider,
      Provider<MediaTitleListAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> presenterProvider,
      Provider<MediaTitleListAdapter> adapterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity is rejected with an explicit message before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    // The adapter comes from its own provider, separate from the presenter, so the two fields are
    // filled independently on each call.
    instance.adapter = adapterProvider.get();
  }
}
