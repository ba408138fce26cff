/*
 * Dagger factory for PersonalSessionSqliteImpl. Each get() takes one value from every provider,
 * calls the constructor, then runs the members injector on the finished object. Nothing here
 * caches, so every get() makes a new instance, which reloads and re-saves the session row.
 */
package com.sylelix.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.ixvovik.sdk.core.AppSecurity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalSessionSqliteImpl_Factory implements Factory<PersonalSessionSqliteImpl> {
  /**
   * Runs after the constructor, so any field or method injection sees a session already loaded
   * from the database.
   */
  private final MembersInjector<PersonalSessionSqliteImpl> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ApplicationInfo> applicationInfoProvider;
  private final Provider<PackageInfo> packageInfoProvider;
  private final Provider<TelephonyManager> telephonyManagerProvider;
  private final Provider<AppSecurity> appSecurityProvider;

  public PersonalSessionSqliteImpl_Factory(MembersInjector<PersonalSessionSqliteImpl> membersInjector, Provider<Context> contextProvider, Provider<ApplicationInfo> applicationInfoProvider, Provider<PackageInfo> packageInfoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<AppSecurity> appSecurityProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider shows up later as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationInfoProvider != null;
    this.applicationInfoProvider = applicationInfoProvider;
    assert packageInfoProvider != null;
    this.packageInfoProvider = packageInfoProvider;
    assert telephonyManagerProvider != null;
    this.telephonyManagerProvider = telephonyManagerProvider;
    assert appSecurityProvider != null;
    this.appSecurityProvider = appSecurityProvider;
  }

  @Override
  public PersonalSessionSqliteImpl get() {
    // Every provider is asked anew on each get(), in the constructor's parameter order.
    PersonalSessionSqliteImpl instance = new PersonalSessionSqliteImpl(contextProvider.get(), applicationInfoProvider.get(), packageInfoProvider.get(), telephonyManagerProvider.get(), appSecurityProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static Factory<PersonalSessionSqliteImpl> create(MembersInjector<PersonalSessionSqliteImpl> membersInjector, Provider<Context> contextProvider, Provider<ApplicationInfo> applicationInfoProvider, Provider<PackageInfo> packageInfoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<AppSecurity> appSecurityProvider) {
    return new PersonalSessionSqliteImpl_Factory(membersInjector, contextProvider, applicationInfoProvider, packageInfoProvider, telephonyManagerProvider, appSecurityProvider);
  }
}
