/*
 * Sets the three chat service fields of a TSChatServiceImpl after it is constructed, each read
 * from its own provider, once the TSServiceBase injector has filled the inherited fields. A
 * factory such as TSChatServiceImpl_Factory calls injectMembers right after the constructor, so
 * these fields are unset only while the constructor runs.
 */
package com.sylelix.k12.service.message;

import com.sylelix.k12.service.TSServiceBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TSChatServiceImpl_MembersInjector implements MembersInjector<TSChatServiceImpl> {
  private final MembersInjector<TSServiceBase> supertypeInjector;
  private final Provider<TSChatMessageService> tsChatMessageServiceProvider;
  private final Provider<TSChatAckService> tsChatAckServiceProvider;
  private final Provider<TSChatMemberService> tsChatMemberServiceProvider;

  /**
   * The asserts check for missing providers only when assertions are enabled; a null provider
   * otherwise fails at the first injectMembers call.
   */
  public TSChatServiceImpl_MembersInjector(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSChatMessageService> tsChatMessageServiceProvider, Provider<TSChatAckService> tsChatAckServiceProvider, Provider<TSChatMemberService> tsChatMemberServiceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tsChatMessageServiceProvider != null;
    this.tsChatMessageServiceProvider = tsChatMessageServiceProvider;
    assert tsChatAckServiceProvider != null;
    this.tsChatAckServiceProvider = tsChatAckServiceProvider;
    assert tsChatMemberServiceProvider != null;
    this.tsChatMemberServiceProvider = tsChatMemberServiceProvider;
  }

  @Override
  public void injectMembers(TSChatServiceImpl instance) {  
    // A null instance is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether each get call returns a new object or a shared one depends on the provider that was
    // passed in, not on this class.
    instance.tsChatMessageService = tsChatMessageServiceProvider.get();
    instance.tsChatAckService = tsChatAckServiceProvider.get();
    instance.tsChatMemberService = tsChatMemberServiceProvider.get();
  }

  public static MembersInjector<TSChatServiceImpl> create(MembersInjector<TSServiceBase> supertypeInjector, Provider<TSChatMessageService> tsChatMessageServiceProvider, Provider<TSChatAckService> tsChatAckServiceProvider, Provider<TSChatMemberService> tsChatMemberServiceProvider) {  
      return new TSChatServiceImpl_MembersInjector(supertypeInjector, tsChatMessageServiceProvider, tsChatAckServiceProvider, tsChatMemberServiceProvider);
  }
}
