/*
 * Supplies MediaTitleListAdapter instances: each get() builds a new adapter with its no-argument
 * constructor, then runs the members injector on it, so field injection is finished before the
 * adapter is handed out. create() wraps a given injector in a new factory.
 */
package com.ir.iseema.ui.category_list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MediaTitleListAdapter_Factory implements Factory<MediaTitleListAdapter> {
  private final MembersInjector<MediaTitleListAdapter> mediaTitleListAdapterMembersInjector;

  public MediaTitleListAdapter_Factory(
      MembersInjector<MediaTitleListAdapter> mediaTitleListAdapterMembersInjector) {
    // The null check runs only when Java assertions are enabled.
    assert mediaTitleListAdapterMembersInjector != null;
    this.mediaTitleListAdapterMembersInjector = mediaTitleListAdapterMembersInjector;
  }

  @Override
  public MediaTitleListAdapter get() {
    return MembersInjectors.injectMembers(
        mediaTitleListAdapterMembersInjector, new MediaTitleListAdapter());
  }

  public static Factory<MediaTitleListAdapter> create(
      MembersInjector<MediaTitleListAdapter> mediaTitleListAdapterMembersInjector) {
    return new MediaTitleListAdapter_Factory(mediaTitleListAdapterMembersInjector);
  }
}
