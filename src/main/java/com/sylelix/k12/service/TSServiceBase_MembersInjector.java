/*
 * Dagger members injector for TSServiceBase. It holds three providers, and each injectMembers call
 * assigns the user database, common database and FlashBucket fields from them. create is the
 * static factory that builds it from the same three providers.
 */
package com.sylelix.k12.service;

import com.ixvovik.sdk.FlashBucket;
import com.sylelix.k12.SqliteCommonProvider;
import com.sylelix.k12.SqliteUserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSServiceBase_MembersInjector implements MembersInjector<TSServiceBase> {
  private final Provider<SqliteUserProvider> dbUserProvider;
  private final Provider<SqliteCommonProvider> dbCommonProvider;
  private final Provider<FlashBucket> flashBucketProvider;

  public TSServiceBase_MembersInjector(Provider<SqliteUserProvider> dbUserProvider, Provider<SqliteCommonProvider> dbCommonProvider, Provider<FlashBucket> flashBucketProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert dbUserProvider != null;
    this.dbUserProvider = dbUserProvider;
    assert dbCommonProvider != null;
    this.dbCommonProvider = dbCommonProvider;
    assert flashBucketProvider != null;
    this.flashBucketProvider = flashBucketProvider;
  }

  @Override
  public void injectMembers(TSServiceBase instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances are shared between injected objects
    // depends on each provider's scope.
    instance.dbUser = dbUserProvider.get();
    instance.dbCommon = dbCommonProvider.get();
    instance.flashBucket = flashBucketProvider.get();
  }

  public static MembersInjector<TSServiceBase> create(Provider<SqliteUserProvider> dbUserProvider, Provider<SqliteCommonProvider> dbCommonProvider, Provider<FlashBucket> flashBucketProvider) {  
      return new TSServiceBase_MembersInjector(dbUserProvider, dbCommonProvider, flashBucketProvider);
  }
}
