/*
 * Sets a FilmDetailsActivity's presenter field from a provider when Dagger injects the activity's
 * members; create and the constructor yield the same injector.
 */
package com.ir.iseema.ui.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilmDetailsActivity_MembersInjector implements MembersInjector<FilmDetailsActivity> {
  private final Provider<FilmDetailsPresenter> presenterProvider;

  public FilmDetailsActivity_MembersInjector(Provider<FilmDetailsPresenter> presenterProvider) {  
    // Assertions run only when the JVM enables them; otherwise a null provider is kept and fails
    // as a NullPointerException on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilmDetailsActivity> create(
      Provider<FilmDetailsPresenter> presenterProvider) {  
      return new FilmDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilmDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
