/*
 * Singleton-scoped root component built from ApplicationModule; its one exposed binding is the
 * shared DataManager.
 */
package com.ir.iseema.injection.component;

import com.ir.iseema.data.DataManager;
import com.ir.iseema.injection.module.ApplicationModule;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    DataManager dataManager();
}
