/*
 * A Dagger members injector for BaseActivity. It holds the BootstrapActivity injector and one
 * Provider per @Inject field. injectMembers runs the supertype injection first and then sets each
 * field from its provider's get(); create simply calls the constructor.
 */
package com.sylelix.k12.ui;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<BootstrapActivity> supertypeInjector;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<TSAccountService> accountServiceProvider;
  private final Provider<TSPersonService> personServiceProvider;
  private final Provider<FlashBucket> flashBucketProvider;
  private final Provider<UmengTrackProvider> umengTrackProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<AppSession> appSessionProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<FlashBucket> flashBucketProvider,
      Provider<UmengTrackProvider> umengTrackProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert personServiceProvider != null;
    this.personServiceProvider = personServiceProvider;
    assert flashBucketProvider != null;
    this.flashBucketProvider = flashBucketProvider;
    assert umengTrackProvider != null;
    this.umengTrackProvider = umengTrackProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null target fails immediately with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether screens share one instance depends on each
    // provider's scope.
    instance.appSession = appSessionProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.personService = personServiceProvider.get();
    instance.flashBucket = flashBucketProvider.get();
    instance.umengTrackProvider = umengTrackProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<BootstrapActivity> supertypeInjector,
      Provider<AppSession> appSessionProvider,
      Provider<TSAccountService> accountServiceProvider,
      Provider<TSPersonService> personServiceProvider,
      Provider<FlashBucket> flashBucketProvider,
      Provider<UmengTrackProvider> umengTrackProvider) {
    return new BaseActivity_MembersInjector(
        supertypeInjector,
        appSessionProvider,
        accountServiceProvider,
        personServiceProvider,
        flashBucketProvider,
        umengTrackProvider);
  }
}
