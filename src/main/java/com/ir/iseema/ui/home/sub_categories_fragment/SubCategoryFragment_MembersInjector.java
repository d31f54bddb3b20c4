/*
 * Sets the presenter field of a SubCategoryFragment from a SubCategoryPresenter provider when
 * Dagger injects the fragment's members.
 */
package com.ir.iseema.ui.home.sub_categories_fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubCategoryFragment_MembersInjector implements MembersInjector<SubCategoryFragment> {
  private final Provider<SubCategoryPresenter> presenterProvider;

  public SubCategoryFragment_MembersInjector(Provider<SubCategoryPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubCategoryFragment> create(
      Provider<SubCategoryPresenter> presenterProvider) {  
      return new SubCategoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubCategoryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injectMembers call, so re-injecting a fragment assigns
    // whatever presenter the provider returns at that time.
    instance.presenter = presenterProvider.get();
  }
}
