/*
 * Hands out GroupPresenter by fetching a TSGroupService from its provider and passing it to
 * UIPresenterModule.providerGroupPresenter on every get(). The service is requested anew on each
 * call, and whether the presenter is shared rests on the module.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UIPresenterModule_ProviderGroupPresenterFactory implements Factory<GroupPresenter> {
  private final UIPresenterModule module;
  private final Provider<TSGroupService> groupServiceProvider;

  public UIPresenterModule_ProviderGroupPresenterFactory(UIPresenterModule module,
      Provider<TSGroupService> groupServiceProvider) {  
    assert module != null;
    this.module = module;
    // This is only checked with assertions enabled. Otherwise a null provider fails at the first
    // get().
    assert groupServiceProvider != null;
    this.groupServiceProvider = groupServiceProvider;
  }

  @Override
  public GroupPresenter get() {  
    GroupPresenter provided = module.providerGroupPresenter(groupServiceProvider.get());
    // A null from the module is rejected here, before any screen receives it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GroupPresenter> create(UIPresenterModule module,
      Provider<TSGroupService> groupServiceProvider) {  
    return new UIPresenterModule_ProviderGroupPresenterFactory(module, groupServiceProvider);
  }
}
