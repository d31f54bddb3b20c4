/*
 * Supplies MediaTitleListPresenter instances with constructor and field injection. Each get()
 * takes whatever DataManager the provider returns, passes it to a new presenter's constructor, and
 * then runs the members injector on that presenter, so constructor arguments are in place before
 * any injected field is set. create() builds a factory from an injector and a provider.
 */
package com.ir.iseema.ui.category_list;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MediaTitleListPresenter_Factory implements Factory<MediaTitleListPresenter> {
  private final MembersInjector<MediaTitleListPresenter> mediaTitleListPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public MediaTitleListPresenter_Factory(
      MembersInjector<MediaTitleListPresenter> mediaTitleListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert mediaTitleListPresenterMembersInjector != null;
    this.mediaTitleListPresenterMembersInjector = mediaTitleListPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MediaTitleListPresenter get() {
    // Every call constructs a new presenter; the DataManager is fetched afresh from the provider
    // each time.
    return MembersInjectors.injectMembers(
        mediaTitleListPresenterMembersInjector,
        new MediaTitleListPresenter(dataManagerProvider.get()));
  }

  public static Factory<MediaTitleListPresenter> create(
      MembersInjector<MediaTitleListPresenter> mediaTitleListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new MediaTitleListPresenter_Factory(
        mediaTitleListPresenterMembersInjector, dataManagerProvider);
  }
}
