/*
 * Starts the app process in a fixed order inside onCreate. First super.onCreate runs, then the app
 * component is built on the SDK bootstrap component and this object is injected, then the
 * component goes to Injector and the session and security objects go into GlobalVars. Last,
 * caching of shared data is scheduled. The fields stay null until component.inject runs, so
 * nothing may read them earlier in onCreate.
 */
package com.sylelix.k12;

import android.os.Handler;

import com.ixvovik.sdk.AndroidModule;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.BootstrapApplication;
import com.ixvovik.sdk.BootstrapModule;
import com.ixvovik.sdk.DaggerBootstrapComponent;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.core.AppSecurity;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.sylelix.k12.im.IMMessageHandlerFactory;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.player2.PlayerKeeper2;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.sylelix.k12.protobuf.data.PBBag;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.Injector;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * The app's Application: builds the SDK's and the app's injection graphs, injects itself (which
 * creates the session, databases, API client, services and IM keeper) and sets the process-wide
 * state the screens read.
 */
public class K12ApplicationImpl extends BootstrapApplication {

    /**
     * component.inject fills all of these fields in one pass; until then each one is null.
     */
    @Inject TSDataService tsDataService;
    @Inject TSSchoolService tsSchoolService;
    @Inject AppSession appSession;
    @Inject APIClientProvider apiClientProvider;
    @Inject LocationStatusProvider locationStatusProvider;
    @Inject UmengTrackProvider umengTrackProvider;
    @Inject TSCityService tsCityService;
    @Inject IMServiceKeeper imServiceKeeper;
    @Inject IMMessageHandlerFactory imMessageHandleFactory;
    @Inject TSTeacherService tsTeacherService;
    @Inject TSPersonService tsPersonService;
    @Inject TSClassRoomService tsClassRoomService;
    @Inject TSTimelineService tsTimelineService;
    @Inject SqliteCommonProvider sqliteCommonProvider;
    @Inject SqliteUserProvider sqliteUserProvider;
    @Inject FlashBucket flashBucket;
    @Inject PlayerKeeper2 playerKeeper2;
    @Inject Picasso picasso;
    @Inject AppSecurity appSecurity;

    /**
     * Casts the instance held by BootstrapApplication; the cast throws ClassCastException if that
     * instance is some other subclass.
     */
    public static K12ApplicationImpl getInstance() {
        return (K12ApplicationImpl) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // K12Component depends on the bootstrap component, built from AndroidModule and
        // BootstrapModule, so the app graph can use the bindings those SDK modules supply.
        K12Component component = DaggerK12Component.builder()
                .bootstrapComponent(DaggerBootstrapComponent.builder()
                        .androidModule(new AndroidModule())
                        .bootstrapModule(new BootstrapModule())
                        .build())
                .build();
        // Must come before the GlobalVars lines below, because they read appSession and
        // appSecurity, which this call sets.
        component.inject(this);
        Injector.init(component);

        // GlobalVars receives the same injected instances, not new ones, so static readers and
        // injected readers share one session.
        GlobalVars.appSession = appSession;
        GlobalVars.appSecurity = appSecurity;
        GlobalVars.setValue(appSession);

        // Once started, the device caches the cities, catalogs and schools that screens read
        // before anyone signs in (e.g. the titles offered on registration).
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The Handler was created on the main thread in onCreate, so this runs on the main
                // looper after onCreate returns, not during it.
                tsDataService.cacheAll(new DataCallback<PBBag>() {
                    @Override
                    public void call(PAppResponse response, Exception e, List<PBBag> cached, boolean more) {
                    }
                });
            }
        });
    }
}
