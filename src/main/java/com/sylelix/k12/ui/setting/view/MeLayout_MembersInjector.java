/*
 * Generated Dagger members injector for MeLayout. It keeps one provider per injected field, plus
 * the injector for BaseLayout. `injectMembers` refuses a null instance, lets the BaseLayout
 * injector fill inherited fields first, and then assigns each MeLayout field from its provider's
 * `get()`. Fields without `@Inject`, such as person, account and student, are never touched here.
 * `create` is a static factory that passes its arguments straight to the constructor.
 */
package com.sylelix.k12.ui.setting.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeLayout_MembersInjector implements MembersInjector<MeLayout> {
  /**
   * Fills the fields declared on BaseLayout. It is run before any MeLayout field is set.
   */
  private final MembersInjector<BaseLayout> supertypeInjector;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<QRScanPresenter> qrScanPresenterProvider;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<TSCatalogService> catalogServiceProvider;
  private final Provider<TSStudentService> studentServiceProvider;

  public MeLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector,
      Provider<AppSession> appSessionProvider, Provider<TSPersonService> personServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<QRScanPresenter> qrScanPresenterProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<TSChatService> chatServiceProvider, Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSCatalogService> catalogServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider fails
    // later, in `injectMembers`.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert qrScanPresenterProvider != null;
    this.qrScanPresenterProvider = qrScanPresenterProvider;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
    assert studentServiceProvider != null;
    this.studentServiceProvider = studentServiceProvider;
  }

  @Override
  public void injectMembers(MeLayout instance) {
    // The explicit check gives a clear message instead of a failure partway through assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, so inherited state is in place before the subclass
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each field takes whatever its provider returns at injection time. Whether that is a shared
    // or a new object depends on how the provider is bound.
    instance.appSession = appSessionProvider.get();
    instance.personService = personServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.qrScanPresenter = qrScanPresenterProvider.get();
    instance.chatMemberService = chatMemberServiceProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.catalogService = catalogServiceProvider.get();
    instance.studentService = studentServiceProvider.get();
  }

  /**
   * Takes arguments in the same order as the constructor, and the constructor's assertions apply
   * to them.
   */
  public static MembersInjector<MeLayout> create(
      MembersInjector<BaseLayout> supertypeInjector, Provider<AppSession> appSessionProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<QRScanPresenter> qrScanPresenterProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<TSChatService> chatServiceProvider, Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSCatalogService> catalogServiceProvider,
      Provider<TSStudentService> studentServiceProvider) {
    return new MeLayout_MembersInjector(supertypeInjector, appSessionProvider, personServiceProvider,
        accountServiceProvider, qrScanPresenterProvider, chatMemberServiceProvider, chatServiceProvider,
        chatPresenterProvider, catalogServiceProvider, studentServiceProvider);
  }
}
