/*
 * Fills SettingActivity's injected fields for Dagger. The constructor, or the static create
 * factory, stores an injector for the BaseActivity part plus one provider each for the IM keeper,
 * tracking provider and data service. injectMembers rejects a null instance and runs the base
 * injector first. It then assigns each of the three fields from its provider's get().
 */
package com.sylelix.k12.ui.setting.view;

import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector
    implements MembersInjector<SettingActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<IMServiceKeeper> imServiceKeeperProvider;
  private final Provider<UmengTrackProvider> umengTrackProvider;
  private final Provider<TSDataService> tsDataServiceProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IMServiceKeeper> imServiceKeeperProvider,
      Provider<UmengTrackProvider> umengTrackProvider,
      Provider<TSDataService> tsDataServiceProvider) {  
    // These assertions run only when the JVM enables assertions; otherwise a null dependency is
    // stored and fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert imServiceKeeperProvider != null;
    this.imServiceKeeperProvider = imServiceKeeperProvider;  
    assert umengTrackProvider != null;
    this.umengTrackProvider = umengTrackProvider;  
    assert tsDataServiceProvider != null;
    this.tsDataServiceProvider = tsDataServiceProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so that inherited members are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);  
    // get() is called on every injection; whether the same object comes back depends on the
    // provider's scope.
    instance.imServiceKeeper = imServiceKeeperProvider.get();  
    instance.umengTrackProvider = umengTrackProvider.get();  
    instance.tsDataService = tsDataServiceProvider.get();  
  }

  /**
   * Static factory that does exactly what the constructor does, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<SettingActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IMServiceKeeper> imServiceKeeperProvider,
      Provider<UmengTrackProvider> umengTrackProvider,
      Provider<TSDataService> tsDataServiceProvider) {  
    return new SettingActivity_MembersInjector(supertypeInjector, imServiceKeeperProvider, umengTrackProvider, tsDataServiceProvider);  
  }
}
