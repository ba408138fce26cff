/*
 * Tells Dagger how to build the app's shared objects. Most methods bind a service interface to its
 * Impl class, which Dagger constructs through that class's own injected constructor; these methods
 * only narrow the type. The others construct an object by hand from the Context, AppSession and
 * other bindings. Every binding is @Singleton, so each object is made once per component and
 * reused by everything that injects it.
 */
package com.sylelix.k12;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.core.AppSecurity;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.ixvovik.sdk.providers.UserAgentProvider;
import com.sylelix.k12.im.IMMessageHandlerFactory;
import com.sylelix.k12.im.IMMessageHandlerFactoryImpl;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.catalog.TSCityServiceImpl;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.community.TSTimelineServiceImpl;
import com.sylelix.k12.service.message.TSChatAckService;
import com.sylelix.k12.service.message.TSChatAckServiceImpl;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatMemberServiceImpl;
import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatMessageServiceImpl;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.message.TSChatServiceImpl;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSClassRoomServiceImpl;
import com.sylelix.k12.service.school.TSDraftService;
import com.sylelix.k12.service.school.TSDraftServiceImpl;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupMemberServiceImpl;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSGroupServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkCommentService;
import com.sylelix.k12.service.school.TSHomeworkCommentServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkLikeServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkMemberServiceImpl;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSHomeworkServiceImpl;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.service.school.TSInvitationServiceImpl;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSNoticeServiceImpl;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSSchoolServiceImpl;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSStudentServiceImpl;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.school.TSTeacherServiceImpl;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSAccountServiceImpl;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSContactServiceImpl;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.service.society.TSPersonServiceImpl;
import com.sylelix.sdk.AppSessionSqliteImpl;
import com.sylelix.sdk.PersonalSessionSqliteImpl;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app's own bindings: security, session, databases, API client, services, IM and player.
 */
@Module
public class CoreModule {

    /**
     * AppSecurity needs only the Context, and one instance serves the whole component.
     */
    @Provides @Singleton
    AppSecurity provideAppSecurity(Context context) {
        return new AppSecurity(context);
    }

    @Provides @Singleton
    AppSession providePersonalAppSession(PersonalSessionSqliteImpl session, Context context) {
        // Returns the implementation that Dagger built from its own constructor.
        return session;
    }

    @Provides @Singleton
    AppSession provideAppSession(AppSessionSqliteImpl session, Context context) {
        return session;
    }

    @Provides @Singleton
    SqliteUserProvider provideSqliteUserProvider(Context context, AppSession appSession) {
        // Built by hand because the constructor takes the Context and the session. @Singleton
        // keeps one instance for all users of the user database.
        return new SqliteUserProvider(context, appSession);
    }

    @Provides @Singleton
    SqliteCommonProvider provideSqliteCommonProvider(Context context, AppSession appSession) {
        // Built the same way as the user provider, from the same Context and AppSession, with one
        // instance for the component.
        return new SqliteCommonProvider(context, appSession);
    }

    @Provides @Singleton
    APIClientProvider provideAPIClientProvider(Context context, AppSession appSession, UserAgentProvider userAgentProvider,
                                               CacheProvider cacheProvider, WifiManager wifiManager) {
        // Takes the UserAgentProvider made through UserAgentProvider_Factory, plus the cache
        // provider and WifiManager bound elsewhere in the graph. Dagger rejects the component at
        // compile time if any of the five is unbound.
        return new APIClientProvider(context, appSession, userAgentProvider, cacheProvider, wifiManager);
    }

    @Provides @Singleton
    UmengTrackProvider provideUmengTrackProvider(Context context, AppSession appSession) {
        // Built from the Context and the session, like the other hand-built providers.
        return new UmengTrackProvider(context, appSession);
    }

    @Provides @Singleton
    TSAccountService provideTSAccountService(TSAccountServiceImpl impl) {
        // Each service method from here on follows the same pattern. Dagger constructs the Impl,
        // and @Singleton on the interface binding makes every injection of the interface share
        // that one Impl instance.
        return impl;
    }

    @Provides @Singleton
    TSCatalogService provideTSCatalogService(TSCatalogServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSChatAckService provideTSChatAckService(TSChatAckServiceImpl impl) {
        // The chat ack, member, message and chat bindings each give one shared instance, so
        // anything an Impl keeps in fields is seen by every class that injects its interface.
        return impl;
    }

    @Provides @Singleton
    TSChatMemberService provideTSChatMemberService(TSChatMemberServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSChatMessageService provideTSChatMessageService(TSChatMessageServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSChatService provideTSChatService(TSChatServiceImpl impl) {
        return impl;
    }

    /**
     * The city service also has one shared instance. Its Impl's own dependencies come from this
     * graph.
     */
    @Provides @Singleton
    TSCityService provideTSCityService(TSCityServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSClassRoomService provideTSClassRoomService(TSClassRoomServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSContactService provideTSContactService(TSContactServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSDraftService provideTSDraftService(TSDraftServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSGroupMemberService provideTSGroupMemberService(TSGroupMemberServiceImpl impl) {
        // Group and group-member services are bound separately, each to one instance of its own
        // Impl.
        return impl;
    }

    @Provides @Singleton
    TSGroupService provideTSGroupService(TSGroupServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSHomeworkCommentService provideTSHomeworkCommentService(TSHomeworkCommentServiceImpl impl) {
        // The homework comment, like, member and homework bindings follow the same pattern, with
        // one instance per interface.
        return impl;
    }

    @Provides @Singleton
    TSHomeworkLikeService provideTSHomeworkLikeService(TSHomeworkLikeServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSHomeworkMemberService provideTSHomeworkMemberService(TSHomeworkMemberServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSHomeworkService provideTSHomeworkService(TSHomeworkServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSInvitationService provideTSInvitationService(TSInvitationServiceImpl impl) {
        // Invitation, notice, person, school, student and teacher services all follow the same
        // pattern.
        return impl;
    }

    @Provides @Singleton
    TSNoticeService provideTSNoticeService(TSNoticeServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSPersonService provideTSPersonService(TSPersonServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSSchoolService provideTSSchoolService(TSSchoolServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSStudentService provideTSStudentService(TSStudentServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSTeacherService provideTSTeacherService(TSTeacherServiceImpl impl) {
        return impl;
    }

    @Provides @Singleton
    TSTimelineService provideTSTimelineService(TSTimelineServiceImpl impl) {
        // The timeline service is the last plain interface binding.
        return impl;
    }

    @Provides @Singleton
    IMMessageHandlerFactory provideIMMessageHandlerFactory(IMMessageHandlerFactoryImpl impl) {
        // Dagger resolves the handlerFactory parameter of the IM keeper below through this method,
        // so the keeper receives the IMMessageHandlerFactoryImpl instance.
        return impl;
    }

    @Provides @Singleton
    IMServiceKeeper provideIMServcieKeeper(Context context, AppSession appSession, Bus bus, IMMessageHandlerFactory handlerFactory) {
        // The keeper gets the Context, the session, the Otto Bus bound elsewhere, and the handler
        // factory above. It is built once for the component.
        return new IMServiceKeeper(context, appSession, bus, handlerFactory);
    }

    @Provides @Singleton
    PlayerKeeper2 providePlayerKeeper2(Context context) {
        // PlayerKeeper2 is built from the Context only, and one instance is shared.
        return new PlayerKeeper2(context);
    }
}
