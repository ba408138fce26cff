/*
 * Fills LayoutPersonPickIndexListItem's injected fields for Dagger. It first injects the
 * BaseLayout members through supertypeInjector, then sets a presenter and an app session taken
 * from their providers. create is the factory; the constructor keeps the three dependencies, whose
 * null checks are asserts that run only when assertions are enabled.
 */
package com.sylelix.k12.ui.picker.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LayoutPersonPickIndexListItem_MembersInjector implements MembersInjector<LayoutPersonPickIndexListItem> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<PersonPickerPresenter> personPickerPresenterProvider;
  private final Provider<AppSession> appSessionProvider;

  public LayoutPersonPickIndexListItem_MembersInjector(MembersInjector<BaseLayout> supertypeInjector, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<AppSession> appSessionProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert personPickerPresenterProvider != null;
    this.personPickerPresenterProvider = personPickerPresenterProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public void injectMembers(LayoutPersonPickIndexListItem instance) {
    // A null instance fails at once with a clear message, before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on the provider, so whether rows share one presenter depends on
    // how that provider is bound.
    instance.personPickerPresenter = personPickerPresenterProvider.get();
    instance.appSession = appSessionProvider.get();
  }

  public static MembersInjector<LayoutPersonPickIndexListItem> create(MembersInjector<BaseLayout> supertypeInjector, Provider<PersonPickerPresenter> personPickerPresenterProvider, Provider<AppSession> appSessionProvider) {
    return new LayoutPersonPickIndexListItem_MembersInjector(supertypeInjector, personPickerPresenterProvider, appSessionProvider);
  }
}
