package com.ir.iseema.injection.component;

import com.ir.iseema.injection.module.ActivityModule;

import dagger.Component;

/**
 * Lives as long as an activity across configuration changes (kept by BaseActivity).
 */
@Component(dependencies = ApplicationComponent.class)
public interface ConfigPersistentComponent {

    ActivityComponent activityComponent(ActivityModule activityModule);
}
