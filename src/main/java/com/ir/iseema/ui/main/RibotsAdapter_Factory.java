/*
 * Creates RibotsAdapter instances through the no-argument constructor and runs the members
 * injector on each one before returning it.
 */
package com.ir.iseema.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RibotsAdapter_Factory implements Factory<RibotsAdapter> {
  private final MembersInjector<RibotsAdapter> ribotsAdapterMembersInjector;

  public RibotsAdapter_Factory(MembersInjector<RibotsAdapter> ribotsAdapterMembersInjector) {
    assert ribotsAdapterMembersInjector != null;
    this.ribotsAdapterMembersInjector = ribotsAdapterMembersInjector;
  }

  @Override
  public RibotsAdapter get() {
    // No provider is needed because the adapter takes no constructor arguments, so each get only
    // constructs and injects.
    return MembersInjectors.injectMembers(ribotsAdapterMembersInjector, new RibotsAdapter());
  }

  public static Factory<RibotsAdapter> create(
      MembersInjector<RibotsAdapter> ribotsAdapterMembersInjector) {
    return new RibotsAdapter_Factory(ribotsAdapterMembersInjector);
  }
}
