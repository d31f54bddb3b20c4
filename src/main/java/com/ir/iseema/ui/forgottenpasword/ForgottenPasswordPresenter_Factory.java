/*
 * Creates ForgottenPasswordPresenter objects: the DataManager provider supplies the constructor
 * argument, and the stored members injector then fills the new presenter's injectable members. The
 * same instance is returned from get.
 */
package com.ir.iseema.ui.forgottenpasword;

import com.ir.iseema.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgottenPasswordPresenter_Factory implements Factory<ForgottenPasswordPresenter> {
  private final MembersInjector<ForgottenPasswordPresenter> forgottenPasswordPresenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public ForgottenPasswordPresenter_Factory(
      MembersInjector<ForgottenPasswordPresenter> forgottenPasswordPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
    // Both null checks are asserts, so they only take effect with JVM assertions enabled; without
    // them a null injector or provider is stored and only fails once get is called.
    assert forgottenPasswordPresenterMembersInjector != null;
    this.forgottenPasswordPresenterMembersInjector = forgottenPasswordPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgottenPasswordPresenter get() {  
    return MembersInjectors.injectMembers(forgottenPasswordPresenterMembersInjector, new ForgottenPasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<ForgottenPasswordPresenter> create(
      MembersInjector<ForgottenPasswordPresenter> forgottenPasswordPresenterMembersInjector, 
      Provider<DataManager> dataManagerProvider) {  
      return new ForgottenPasswordPresenter_Factory(forgottenPasswordPresenterMembersInjector, dataManagerProvider);
  }
}
