/*
 * Injects the activity's dependencies: it first runs the BaseActivity members injector, then sets
 * contactService from its provider. Each injectMembers call asks the provider again, so whether
 * activities share one service depends on the provider.
 */
package com.sylelix.k12.ui.contact.view;

import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactRequestActivity_MembersInjector implements MembersInjector<ContactRequestActivity> {
  private final Provider<TSContactService> contactServiceProvider;

  public ContactRequestActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<TSContactService> contactServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert contactServiceProvider != null;
    this.contactServiceProvider = contactServiceProvider;
  }

  private final MembersInjector<BaseActivity> supertypeInjector;

  @Override
  public void injectMembers(ContactRequestActivity instance) {
    // A null activity is rejected before any member is touched; the constructor asserts only run
    // with assertions enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.contactService = contactServiceProvider.get();
  }

  public static MembersInjector<ContactRequestActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<TSContactService> contactServiceProvider) {
    return new ContactRequestActivity_MembersInjector(supertypeInjector, contactServiceProvider);
  }
}
