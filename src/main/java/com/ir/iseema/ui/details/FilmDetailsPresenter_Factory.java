/*
 * Builds FilmDetailsPresenter instances for Dagger: get takes a DataManager from its provider and
 * passes it to the presenter's constructor. It then runs the presenter's members injector on the
 * new object before returning it.
 */
package com.ir.iseema.ui.details;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FilmDetailsPresenter_Factory implements Factory<FilmDetailsPresenter> {
  private final MembersInjector<FilmDetailsPresenter> filmDetailsPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public FilmDetailsPresenter_Factory(
      MembersInjector<FilmDetailsPresenter> filmDetailsPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
    assert filmDetailsPresenterMembersInjector != null;
    this.filmDetailsPresenterMembersInjector = filmDetailsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FilmDetailsPresenter get() {  
    // Constructor injection comes first and member injection second, so any injected presenter
    // members are set only after the constructor has run. Each call makes a new presenter and asks
    // the provider for a DataManager again.
    return MembersInjectors.injectMembers(filmDetailsPresenterMembersInjector, new FilmDetailsPresenter(dataManagerProvider.get()));
  }

  public static Factory<FilmDetailsPresenter> create(
      MembersInjector<FilmDetailsPresenter> filmDetailsPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
      return new FilmDetailsPresenter_Factory(filmDetailsPresenterMembersInjector, dataManagerProvider);
  }
}
