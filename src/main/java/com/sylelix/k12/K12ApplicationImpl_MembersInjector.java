/*
 * Fills the injectable fields of a K12ApplicationImpl. injectMembers first lets the
 * BootstrapApplication injector set inherited fields, then calls get() once on each of twenty-one
 * providers and assigns each result to the matching field, in field-list order. The providers are
 * bound once through the constructor or create and reused for every injection. Apart from them,
 * this object keeps no state between calls.
 */
package com.sylelix.k12;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.BootstrapApplication;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.core.AppSecurity;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.sylelix.k12.im.IMMessageHandlerFactory;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.player2.PlayerKeeper2;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.society.TSPersonService;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class K12ApplicationImpl_MembersInjector implements MembersInjector<K12ApplicationImpl> {
  /**
   * This injector runs before the subclass assignments, so inherited fields are already set when
   * this class's own fields are filled.
   */
  private final MembersInjector<BootstrapApplication> supertypeInjector;
  private final Provider<TSDataService> tsDataServiceProvider;
  private final Provider<TSSchoolService> tsSchoolServiceProvider;
  private final Provider<AppSession> appSessionProvider;
  /**
   * This is a Provider whose value is an APIClientProvider, so the instance field receives that
   * object, not this Provider.
   */
  private final Provider<APIClientProvider> apiClientProvider;
  private final Provider<Bus> busProvider;
  /**
   * The values these providers yield are themselves types named as providers; get() returns the
   * status or tracking object that the application keeps.
   */
  private final Provider<NetworkStatusProvider> networkStatusProvider;
  private final Provider<LocationStatusProvider> locationStatusProvider;
  private final Provider<UmengTrackProvider> umengTrackProvider;
  private final Provider<TSCityService> tsCityServiceProvider;
  private final Provider<IMServiceKeeper> imServiceKeeperProvider;
  private final Provider<IMMessageHandlerFactory> imMessageHandleFactoryProvider;
  private final Provider<TSTeacherService> tsTeacherServiceProvider;
  private final Provider<TSPersonService> tsPersonServiceProvider;
  private final Provider<TSClassRoomService> tsClassRoomServiceProvider;
  private final Provider<TSTimelineService> tsTimelineServiceProvider;
  /**
   * Despite their names, these hold Provider objects, and get() on them yields the
   * SqliteCommonProvider and SqliteUserProvider instances. Dagger's Factory extends Provider, so a
   * factory for either type fits here.
   */
  private final Provider<SqliteCommonProvider> sqliteCommonProvider;
  private final Provider<SqliteUserProvider> sqliteUserProvider;
  private final Provider<FlashBucket> flashBucketProvider;
  private final Provider<PlayerKeeper2> playerKeeper2Provider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<AppSecurity> appSecurityProvider;

  /**
   * Parameters follow the field order, and create forwards them positionally. Every provider has a
   * distinct type, so a misordered argument fails to compile rather than binding the wrong
   * dependency.
   */
  public K12ApplicationImpl_MembersInjector(MembersInjector<BootstrapApplication> supertypeInjector,
      Provider<TSDataService> tsDataServiceProvider,
      Provider<TSSchoolService> tsSchoolServiceProvider,
      Provider<AppSession> appSessionProvider,
      Provider<APIClientProvider> apiClientProvider,
      Provider<Bus> busProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<LocationStatusProvider> locationStatusProvider,
      Provider<UmengTrackProvider> umengTrackProvider,
      Provider<TSCityService> tsCityServiceProvider,
      Provider<IMServiceKeeper> imServiceKeeperProvider,
      Provider<IMMessageHandlerFactory> imMessageHandleFactoryProvider,
      Provider<TSTeacherService> tsTeacherServiceProvider,
      Provider<TSPersonService> tsPersonServiceProvider,
      Provider<TSClassRoomService> tsClassRoomServiceProvider,
      Provider<TSTimelineService> tsTimelineServiceProvider,
      Provider<SqliteCommonProvider> sqliteCommonProvider,
      Provider<SqliteUserProvider> sqliteUserProvider,
      Provider<FlashBucket> flashBucketProvider,
      Provider<PlayerKeeper2> playerKeeper2Provider,
      Provider<Picasso> picassoProvider,
      Provider<AppSecurity> appSecurityProvider) {
    // Each assert fires only when Java assertions are enabled; otherwise a null is stored and the
    // failure comes on the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tsDataServiceProvider != null;
    this.tsDataServiceProvider = tsDataServiceProvider;
    assert tsSchoolServiceProvider != null;
    this.tsSchoolServiceProvider = tsSchoolServiceProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert networkStatusProvider != null;
    this.networkStatusProvider = networkStatusProvider;
    assert locationStatusProvider != null;
    this.locationStatusProvider = locationStatusProvider;
    assert umengTrackProvider != null;
    this.umengTrackProvider = umengTrackProvider;
    assert tsCityServiceProvider != null;
    this.tsCityServiceProvider = tsCityServiceProvider;
    assert imServiceKeeperProvider != null;
    this.imServiceKeeperProvider = imServiceKeeperProvider;
    assert imMessageHandleFactoryProvider != null;
    this.imMessageHandleFactoryProvider = imMessageHandleFactoryProvider;
    assert tsTeacherServiceProvider != null;
    this.tsTeacherServiceProvider = tsTeacherServiceProvider;
    assert tsPersonServiceProvider != null;
    this.tsPersonServiceProvider = tsPersonServiceProvider;
    assert tsClassRoomServiceProvider != null;
    this.tsClassRoomServiceProvider = tsClassRoomServiceProvider;
    assert tsTimelineServiceProvider != null;
    this.tsTimelineServiceProvider = tsTimelineServiceProvider;
    assert sqliteCommonProvider != null;
    this.sqliteCommonProvider = sqliteCommonProvider;
    assert sqliteUserProvider != null;
    this.sqliteUserProvider = sqliteUserProvider;
    assert flashBucketProvider != null;
    this.flashBucketProvider = flashBucketProvider;
    assert playerKeeper2Provider != null;
    this.playerKeeper2Provider = playerKeeper2Provider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert appSecurityProvider != null;
    this.appSecurityProvider = appSecurityProvider;
  }

  @Override
  public void injectMembers(K12ApplicationImpl instance) {
    // Fails fast on a null target before any provider is touched, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, and the subclass fields below are then set in
    // declaration order.
    supertypeInjector.injectMembers(instance);
    // Every get() is called once per injection. Whether it returns a shared object or a new one is
    // up to the provider, so injecting the same instance twice can replace fields with different
    // objects.
    instance.tsDataService = tsDataServiceProvider.get();
    instance.tsSchoolService = tsSchoolServiceProvider.get();
    // Only the instance field is set here. This injector does not touch GlobalVars.appSession or
    // the role flags, which change through GlobalVars.setValue or direct assignment.
    instance.appSession = appSessionProvider.get();
    instance.apiClientProvider = apiClientProvider.get();
    instance.bus = busProvider.get();
    instance.networkStatusProvider = networkStatusProvider.get();
    instance.locationStatusProvider = locationStatusProvider.get();
    instance.umengTrackProvider = umengTrackProvider.get();
    instance.tsCityService = tsCityServiceProvider.get();
    instance.imServiceKeeper = imServiceKeeperProvider.get();
    instance.imMessageHandleFactory = imMessageHandleFactoryProvider.get();
    instance.tsTeacherService = tsTeacherServiceProvider.get();
    instance.tsPersonService = tsPersonServiceProvider.get();
    instance.tsClassRoomService = tsClassRoomServiceProvider.get();
    instance.tsTimelineService = tsTimelineServiceProvider.get();
    // If a provider throws, for example a factory rejecting a null from its module, the
    // assignments above are already made and those below are skipped, leaving the instance partly
    // injected.
    instance.sqliteCommonProvider = sqliteCommonProvider.get();
    instance.sqliteUserProvider = sqliteUserProvider.get();
    instance.flashBucket = flashBucketProvider.get();
    instance.playerKeeper2 = playerKeeper2Provider.get();
    instance.picasso = picassoProvider.get();
    // After this line all twenty-one subclass fields hold provider results.
    instance.appSecurity = appSecurityProvider.get();
  }

  /**
   * Static entry point that matches the constructor argument for argument: the supertype injector
   * comes first, then the providers in field order.
   */
  public static MembersInjector<K12ApplicationImpl> create(MembersInjector<BootstrapApplication> supertypeInjector,
      Provider<TSDataService> tsDataServiceProvider,
      Provider<TSSchoolService> tsSchoolServiceProvider,
      Provider<AppSession> appSessionProvider,
      Provider<APIClientProvider> apiClientProvider,
      Provider<Bus> busProvider,
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<LocationStatusProvider> locationStatusProvider,
      Provider<UmengTrackProvider> umengTrackProvider,
      Provider<TSCityService> tsCityServiceProvider,
      Provider<IMServiceKeeper> imServiceKeeperProvider,
      Provider<IMMessageHandlerFactory> imMessageHandleFactoryProvider,
      Provider<TSTeacherService> tsTeacherServiceProvider,
      Provider<TSPersonService> tsPersonServiceProvider,
      Provider<TSClassRoomService> tsClassRoomServiceProvider,
      Provider<TSTimelineService> tsTimelineServiceProvider,
      Provider<SqliteCommonProvider> sqliteCommonProvider,
      Provider<SqliteUserProvider> sqliteUserProvider,
      Provider<FlashBucket> flashBucketProvider,
      Provider<PlayerKeeper2> playerKeeper2Provider,
      Provider<Picasso> picassoProvider,
      Provider<AppSecurity> appSecurityProvider) {
    return new K12ApplicationImpl_MembersInjector(supertypeInjector, tsDataServiceProvider, tsSchoolServiceProvider, appSessionProvider, apiClientProvider, busProvider, networkStatusProvider, locationStatusProvider, umengTrackProvider, tsCityServiceProvider, imServiceKeeperProvider, imMessageHandleFactoryProvider, tsTeacherServiceProvider, tsPersonServiceProvider, tsClassRoomServiceProvider, tsTimelineServiceProvider, sqliteCommonProvider, sqliteUserProvider, flashBucketProvider, playerKeeper2Provider, picassoProvider, appSecurityProvider);
  }
}
