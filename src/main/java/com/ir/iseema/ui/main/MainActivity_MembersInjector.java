/*
 * Fills MainActivity's two injected fields, presenter and ribotsAdapter, each from its own
 * provider, whenever injectMembers runs.
 */
package com.ir.iseema.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<RibotsAdapter> ribotsAdapterProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<RibotsAdapter> ribotsAdapterProvider) {
    // Both providers are checked only by assert, which runs only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert ribotsAdapterProvider != null;
    this.ribotsAdapterProvider = ribotsAdapterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<RibotsAdapter> ribotsAdapterProvider) {
    return new MainActivity_MembersInjector(presenterProvider, ribotsAdapterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the adapter, so a provider that throws leaves the later field
    // unset.
    instance.presenter = presenterProvider.get();
    instance.ribotsAdapter = ribotsAdapterProvider.get();
  }
}
