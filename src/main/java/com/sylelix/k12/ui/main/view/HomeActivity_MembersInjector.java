/*
 * Sets the injectable fields of a HomeActivity from a fixed set of providers. create builds the
 * injector once, from the BaseActivity injector and one provider per field. Each injectMembers
 * call then runs the BaseActivity injector first. Afterwards it calls get on each provider in
 * declaration order and writes the result into the activity's field. The providers are held for
 * the injector's lifetime, so whether a field gets a shared or a new object depends on each
 * provider's scope.
 */
package com.sylelix.k12.ui.main.view;

import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's members first, then the IM keeper, the chat, catalog, timeline, data and
 * class services, the Umeng provider and the chat presenter.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Fills the fields HomeActivity inherits from BaseActivity; it runs before any HomeActivity
   * field is set.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<IMServiceKeeper> imServiceKeeperProvider;
  private final Provider<TSChatMemberService> chatMemberServiceProvider;
  private final Provider<TSChatService> chatServiceProvider;
  private final Provider<TSCatalogService> catalogServiceProvider;
  private final Provider<TSTimelineService> timelineServiceProvider;
  private final Provider<UmengTrackProvider> umengTrackProvider;
  private final Provider<TSDataService> tsDataServiceProvider;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<TSClassRoomService> classRoomServiceProvider;

  public HomeActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<IMServiceKeeper> imServiceKeeperProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<TSChatService> chatServiceProvider,
      Provider<TSCatalogService> catalogServiceProvider,
      Provider<TSTimelineService> timelineServiceProvider,
      Provider<UmengTrackProvider> umengTrackProvider,
      Provider<TSDataService> tsDataServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSClassRoomService> classRoomServiceProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imServiceKeeperProvider != null;
    this.imServiceKeeperProvider = imServiceKeeperProvider;
    assert chatMemberServiceProvider != null;
    this.chatMemberServiceProvider = chatMemberServiceProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert catalogServiceProvider != null;
    this.catalogServiceProvider = catalogServiceProvider;
    assert timelineServiceProvider != null;
    this.timelineServiceProvider = timelineServiceProvider;
    assert umengTrackProvider != null;
    this.umengTrackProvider = umengTrackProvider;
    assert tsDataServiceProvider != null;
    this.tsDataServiceProvider = tsDataServiceProvider;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert classRoomServiceProvider != null;
    this.classRoomServiceProvider = classRoomServiceProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity is rejected before the supertype injector or any provider runs, so no
    // provider is asked for an object that would be thrown away.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go first, so the whole BaseActivity part is set before any HomeActivity
    // field.
    supertypeInjector.injectMembers(instance);
    // Nothing is cached here: every injection calls get on every provider again.
    instance.imServiceKeeper = imServiceKeeperProvider.get();
    instance.chatMemberService = chatMemberServiceProvider.get();
    instance.chatService = chatServiceProvider.get();
    instance.catalogService = catalogServiceProvider.get();
    instance.timelineService = timelineServiceProvider.get();
    instance.umengTrackProvider = umengTrackProvider.get();
    instance.tsDataService = tsDataServiceProvider.get();
    instance.chatPresenter = chatPresenterProvider.get();
    instance.classRoomService = classRoomServiceProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the result typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<HomeActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IMServiceKeeper> imServiceKeeperProvider,
      Provider<TSChatMemberService> chatMemberServiceProvider,
      Provider<TSChatService> chatServiceProvider,
      Provider<TSCatalogService> catalogServiceProvider,
      Provider<TSTimelineService> timelineServiceProvider,
      Provider<UmengTrackProvider> umengTrackProvider,
      Provider<TSDataService> tsDataServiceProvider,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<TSClassRoomService> classRoomServiceProvider) {
    return new HomeActivity_MembersInjector(supertypeInjector, imServiceKeeperProvider,
        chatMemberServiceProvider, chatServiceProvider, catalogServiceProvider,
        timelineServiceProvider, umengTrackProvider, tsDataServiceProvider, chatPresenterProvider,
        classRoomServiceProvider);
  }
}
