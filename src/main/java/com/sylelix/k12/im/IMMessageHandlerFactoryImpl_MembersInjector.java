/*
 * Fills the service fields of an IMMessageHandlerFactoryImpl from fourteen javax.inject providers,
 * as a Dagger MembersInjector. The constructor, or the static create factory that wraps it, stores
 * one provider per dependency. injectMembers then asks each provider for a value and writes it
 * straight into the matching field of the given instance. The injector holds nothing but these
 * providers, so one injector can fill any number of instances. Each call asks the providers again
 * rather than caching their results here. The target fields are assigned directly, so they must
 * stay visible from this package.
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

public final class IMMessageHandlerFactoryImpl_MembersInjector
        implements MembersInjector<IMMessageHandlerFactoryImpl> {
    /**
     * One provider per injected field, in the same order as the constructor parameters, the create
     * parameters and the assignments in injectMembers; adding a dependency means changing all four
     * places together.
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
     * Stores every provider without calling it, so nothing is built until injectMembers runs. The
     * null checks are Java assert statements, which fire only when assertions are enabled at
     * runtime. Otherwise a null provider is stored and fails later with a NullPointerException at
     * its get call in injectMembers.
     */
    public IMMessageHandlerFactoryImpl_MembersInjector(Provider<TSSchoolService> tsSchoolServiceProvider, Provider<TSCityService> tsCityServiceProvider, Provider<TSCatalogService> tsCatalogServiceProvider, Provider<TSContactService> tsContactServiceProvider, Provider<TSPersonService> tsPersonServiceProvider, Provider<TSAccountService> tsAccountServiceProvider, Provider<TSHomeworkService> tsHomeworkServiceProvider, Provider<TSHomeworkMemberService> tsHomeworkMemberServiceProvider, Provider<TSTimelineService> tsTimelineServiceProvider, Provider<TSChatService> tsChatServiceProvider, Provider<TSClassRoomService> tsClassRoomServiceProvider, Provider<TSChatMessageService> tsChatMessageServiceProvider, Provider<TSNoticeService> tsNoticeServiceProvider, Provider<NotificationManager> notificationManagerProvider) {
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

    @Override
    public void injectMembers(IMMessageHandlerFactoryImpl instance) {
        // A null target is rejected with a fixed message before any provider is asked for a value,
        // so no dependency is built for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in declaration order with one get call each; if a provider throws part
        // way, the fields before it stay assigned and those after it keep whatever values they
        // had.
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
        instance.notificationManager = notificationManagerProvider.get();
    }

    /**
     * Static entry point that forwards its fourteen providers, in the same order, to the
     * constructor and returns the result typed only as the MembersInjector interface.
     */
    public static MembersInjector<IMMessageHandlerFactoryImpl> create(Provider<TSSchoolService> tsSchoolServiceProvider, Provider<TSCityService> tsCityServiceProvider, Provider<TSCatalogService> tsCatalogServiceProvider, Provider<TSContactService> tsContactServiceProvider, Provider<TSPersonService> tsPersonServiceProvider, Provider<TSAccountService> tsAccountServiceProvider, Provider<TSHomeworkService> tsHomeworkServiceProvider, Provider<TSHomeworkMemberService> tsHomeworkMemberServiceProvider, Provider<TSTimelineService> tsTimelineServiceProvider, Provider<TSChatService> tsChatServiceProvider, Provider<TSClassRoomService> tsClassRoomServiceProvider, Provider<TSChatMessageService> tsChatMessageServiceProvider, Provider<TSNoticeService> tsNoticeServiceProvider, Provider<NotificationManager> notificationManagerProvider) {
        return new IMMessageHandlerFactoryImpl_MembersInjector(tsSchoolServiceProvider, tsCityServiceProvider, tsCatalogServiceProvider, tsContactServiceProvider, tsPersonServiceProvider, tsAccountServiceProvider, tsHomeworkServiceProvider, tsHomeworkMemberServiceProvider, tsTimelineServiceProvider, tsChatServiceProvider, tsClassRoomServiceProvider, tsChatMessageServiceProvider, tsNoticeServiceProvider, notificationManagerProvider);
    }
}
