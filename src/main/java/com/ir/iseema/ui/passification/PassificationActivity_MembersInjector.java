/*
 * Fills the presenter field of a PassificationActivity from the provider given to the constructor
 * or to the equivalent static create method; the field stays unset until injectMembers runs on a
 * non-null activity.
 */
package com.ir.iseema.ui.passification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassificationActivity_MembersInjector implements MembersInjector<PassificationActivity> {
  private final Provider<PassificationPresenter> presenterProvider;

  public PassificationActivity_MembersInjector(Provider<PassificationPresenter> presenterProvider) {
    // This null check is a Java assert, so it only runs when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PassificationActivity> create(
      Provider<PassificationPresenter> presenterProvider) {
    return new PassificationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PassificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
