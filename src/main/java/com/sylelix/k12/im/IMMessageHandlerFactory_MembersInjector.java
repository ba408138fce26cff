/*
 * Fills fourteen fields of an existing IMMessageHandlerFactory, thirteen TS services plus the
 * NotificationManager, from providers handed in through create. The same injector can be reused:
 * every injectMembers call asks each provider again, so the objects a factory instance gets depend
 * on the providers' scoping. IMMessageHandlerFactory_Factory calls it right after constructing the
 * object.
 */
package com.sylelix.k12.im;

import android.app.NotificationManager;

import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSPersonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMMessageHandlerFactory_MembersInjector implements MembersInjector<IMMessageHandlerFactory> {
  /**
   * Each field holds one provider and is read only inside injectMembers; the field order matches
   * the assignment order there.
   */
  private final Provider<TSSchoolService> tsSchoolServiceProvider;
  private final Provider<TSCityService> tsCityServiceProvider;
  private final Provider<TSCatalogService> tsCatalogServiceProvider;
  private final Provider<TSContactService> tsContactServiceProvider;
  private final Provider<TSPersonService> tsPersonServiceProvider;
  private final Provider<TSAccountService> tsAccountServiceProvider;
  private final Provider<TSHomeworkService> tsHomeworkServiceProvider;
  private final Provider<TSHomeworkMemberService> tsHomeworkMemberServiceProvider;
  private final Provider<TSTimelineService> tsTimelineServiceProvider;
  private final Provider<TSChatService> tsChatServiceProvider;
  private final Provider<TSClassRoomService> tsClassRoomServiceProvider;
  private final Provider<TSChatMessageService> tsChatMessageServiceProvider;
  private final Provider<TSNoticeService> tsNoticeServiceProvider;
  private final Provider<NotificationManager> notificationManagerProvider;

  /**
   * The parameter order must match create and the fields. Because every parameter is a Provider of
   * a different type, a swapped argument fails to compile instead of misbinding.
   */
  public IMMessageHandlerFactory_MembersInjector(Provider<TSSchoolService> tsSchoolServiceProvider,
      Provider<TSCityService> tsCityServiceProvider, Provider<TSCatalogService> tsCatalogServiceProvider,
      Provider<TSContactService> tsContactServiceProvider, Provider<TSPersonService> tsPersonServiceProvider,
      Provider<TSAccountService> tsAccountServiceProvider,
      Provider<TSHomeworkService> tsHomeworkServiceProvider,
      Provider<TSHomeworkMemberService> tsHomeworkMemberServiceProvider,
      Provider<TSTimelineService> tsTimelineServiceProvider, Provider<TSChatService> tsChatServiceProvider,
      Provider<TSClassRoomService> tsClassRoomServiceProvider,
      Provider<TSChatMessageService> tsChatMessageServiceProvider,
      Provider<TSNoticeService> tsNoticeServiceProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and the failure surfaces later as a NullPointerException inside injectMembers.
    assert tsSchoolServiceProvider != null;
    this.tsSchoolServiceProvider = tsSchoolServiceProvider;
    assert tsCityServiceProvider != null;
    this.tsCityServiceProvider = tsCityServiceProvider;
    assert tsCatalogServiceProvider != null;
    this.tsCatalogServiceProvider = tsCatalogServiceProvider;
    assert tsContactServiceProvider != null;
    this.tsContactServiceProvider = tsContactServiceProvider;
    assert tsPersonServiceProvider != null;
    this.tsPersonServiceProvider = tsPersonServiceProvider;
    assert tsAccountServiceProvider != null;
    this.tsAccountServiceProvider = tsAccountServiceProvider;
    assert tsHomeworkServiceProvider != null;
    this.tsHomeworkServiceProvider = tsHomeworkServiceProvider;
    assert tsHomeworkMemberServiceProvider != null;
    this.tsHomeworkMemberServiceProvider = tsHomeworkMemberServiceProvider;
    assert tsTimelineServiceProvider != null;
    this.tsTimelineServiceProvider = tsTimelineServiceProvider;
    assert tsChatServiceProvider != null;
    this.tsChatServiceProvider = tsChatServiceProvider;
    assert tsClassRoomServiceProvider != null;
    this.tsClassRoomServiceProvider = tsClassRoomServiceProvider;
    assert tsChatMessageServiceProvider != null;
    this.tsChatMessageServiceProvider = tsChatMessageServiceProvider;
    assert tsNoticeServiceProvider != null;
    this.tsNoticeServiceProvider = tsNoticeServiceProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Assigns straight to the target's fields, so those fields must be visible from this package and
   * not final.
   */
  @Override public void injectMembers(IMMessageHandlerFactory instance) {
    // Rejecting null first gives a clear message instead of a bare NullPointerException on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one by one in this order; if a provider throws, the fields already assigned
    // keep their new values and the later ones keep whatever they held before.
    instance.tsSchoolService = tsSchoolServiceProvider.get();
    instance.tsCityService = tsCityServiceProvider.get();
    instance.tsCatalogService = tsCatalogServiceProvider.get();
    instance.tsContactService = tsContactServiceProvider.get();
    instance.tsPersonService = tsPersonServiceProvider.get();
    instance.tsAccountService = tsAccountServiceProvider.get();
    instance.tsHomeworkService = tsHomeworkServiceProvider.get();
    instance.tsHomeworkMemberService = tsHomeworkMemberServiceProvider.get();
    instance.tsTimelineService = tsTimelineServiceProvider.get();
    instance.tsChatService = tsChatServiceProvider.get();
    instance.tsClassRoomService = tsClassRoomServiceProvider.get();
    instance.tsChatMessageService = tsChatMessageServiceProvider.get();
    instance.tsNoticeService = tsNoticeServiceProvider.get();
    // NotificationManager comes from its own provider like the services, so a test can substitute
    // it without touching the service bindings.
    instance.notificationManager = notificationManagerProvider.get();
  }

  /**
   * Only wraps the constructor; it adds no checks or caching of its own.
   */
  public static MembersInjector<IMMessageHandlerFactory> create(
      Provider<TSSchoolService> tsSchoolServiceProvider, Provider<TSCityService> tsCityServiceProvider,
      Provider<TSCatalogService> tsCatalogServiceProvider, Provider<TSContactService> tsContactServiceProvider,
      Provider<TSPersonService> tsPersonServiceProvider, Provider<TSAccountService> tsAccountServiceProvider,
      Provider<TSHomeworkService> tsHomeworkServiceProvider,
      Provider<TSHomeworkMemberService> tsHomeworkMemberServiceProvider,
      Provider<TSTimelineService> tsTimelineServiceProvider, Provider<TSChatService> tsChatServiceProvider,
      Provider<TSClassRoomService> tsClassRoomServiceProvider,
      Provider<TSChatMessageService> tsChatMessageServiceProvider,
      Provider<TSNoticeService> tsNoticeServiceProvider, Provider<NotificationManager> notificationManagerProvider) {
    return new IMMessageHandlerFactory_MembersInjector(tsSchoolServiceProvider, tsCityServiceProvider, tsCatalogServiceProvider, tsContactServiceProvider, tsPersonServiceProvider, tsAccountServiceProvider, tsHomeworkServiceProvider, tsHomeworkMemberServiceProvider, tsTimelineServiceProvider, tsChatServiceProvider, tsClassRoomServiceProvider, tsChatMessageServiceProvider, tsNoticeServiceProvider, notificationManagerProvider);
  }
}
