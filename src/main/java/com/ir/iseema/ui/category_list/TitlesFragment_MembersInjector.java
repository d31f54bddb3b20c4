/*
 * Fills the injectable fields of a TitlesFragment. injectMembers rejects a null fragment with a
 * NullPointerException, then sets the presenter and the adapter, each from its own provider's
 * get(). The fields are assigned directly, so they must stay visible to this package.
 */
package com.ir.iseema.ui.category_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TitlesFragment_MembersInjector implements MembersInjector<TitlesFragment> {
  private final Provider<MediaTitleListPresenter> presenterProvider;

  private final Provider<MediaTitleListAdapter> adapterProvider;

  public TitlesFragment_MembersInjector(
      Provider<MediaTitleListPresenter> presenterProvider,
      Provider<MediaTitleListAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TitlesFragment> create(
      Provider<MediaTitleListPresenter> presenterProvider,
      Provider<MediaTitleListAdapter> adapterProvider) {
    return new TitlesFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TitlesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the adapter; each call to injectMembers fetches new values
    // from both providers.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
