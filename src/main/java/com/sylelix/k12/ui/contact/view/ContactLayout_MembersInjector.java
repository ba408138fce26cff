/*
 * Fills a ContactLayout's session and four service fields from Dagger providers, after first
 * running the injector for BaseLayout so inherited members are set before the subclass's own. The
 * constructor keeps the providers, injectMembers asks each one for a value on every call, and
 * create is a static factory taking the same arguments.
 */
package com.sylelix.k12.ui.contact.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactLayout_MembersInjector implements MembersInjector<ContactLayout> {
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<TSContactService> contactServiceProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public ContactLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector,
      Provider<AppSession> appSessionProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<TSContactService> contactServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert contactServiceProvider != null;
    this.contactServiceProvider = contactServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(ContactLayout instance) {
    // A null instance is rejected before any provider is called, so nothing is partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseLayout's members are injected before this class's own fields are set.
    supertypeInjector.injectMembers(instance);
    // Each get call returns whatever the provider's binding yields, so whether the object is
    // shared or new depends on how that binding is scoped.
    instance.appSession = appSessionProvider.get();
    instance.personService = personServiceProvider.get();
    instance.contactService = contactServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  public static MembersInjector<ContactLayout> create(
      MembersInjector<BaseLayout> supertypeInjector,
      Provider<AppSession> appSessionProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<TSContactService> contactServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {  
      return new ContactLayout_MembersInjector(supertypeInjector, appSessionProvider, personServiceProvider, contactServiceProvider, accountServiceProvider, studentServiceProvider);
  }
}
