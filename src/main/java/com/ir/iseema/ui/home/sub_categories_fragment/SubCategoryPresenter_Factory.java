/*
 * Builds SubCategoryPresenter objects: get creates one from a provided DataManager, lets the
 * stored members injector fill its injectable members, and returns it. create is a static shortcut
 * for the constructor.
 */
package com.ir.iseema.ui.home.sub_categories_fragment;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SubCategoryPresenter_Factory implements Factory<SubCategoryPresenter> {
  private final MembersInjector<SubCategoryPresenter> subCategoryPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public SubCategoryPresenter_Factory(
      MembersInjector<SubCategoryPresenter> subCategoryPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
    // Assert-based null checks run only with JVM assertions enabled; otherwise a null argument is
    // stored and the failure appears later as a NullPointerException inside get.
    assert subCategoryPresenterMembersInjector != null;
    this.subCategoryPresenterMembersInjector = subCategoryPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SubCategoryPresenter get() {  
    return MembersInjectors.injectMembers(subCategoryPresenterMembersInjector, new SubCategoryPresenter(dataManagerProvider.get()));
  }

  public static Factory<SubCategoryPresenter> create(
      MembersInjector<SubCategoryPresenter> subCategoryPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
      return new SubCategoryPresenter_Factory(subCategoryPresenterMembersInjector, dataManagerProvider);
  }
}
