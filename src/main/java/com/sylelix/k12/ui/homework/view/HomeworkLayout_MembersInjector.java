/*
 * Sets a HomeworkLayout's service fields from providers. The constructor keeps one provider per
 * field, plus an injector for the BaseLayout part. injectMembers runs that supertype injector
 * first and then assigns each field from its provider's get(), so base-class members are ready
 * before the layout's own. create is a static factory that passes its arguments straight to the
 * constructor.
 */
package com.sylelix.k12.ui.homework.view;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkLayout_MembersInjector implements MembersInjector<HomeworkLayout> {
    private final MembersInjector<BaseLayout> supertypeInjector;
    private final Provider<TSHomeworkService> tsHomeworkServiceProvider;
    private final Provider<TSStudentService> studentServiceProvider;
    private final Provider<TSPersonService> personServiceProvider;
    private final Provider<TSAccountService> accountServiceProvider;
    private final Provider<AppSession> appSessionProvider;
    private final Provider<TSHomeworkMemberService> homeworkMemberServiceProvider;

    public HomeworkLayout_MembersInjector(MembersInjector<BaseLayout> supertypeInjector,
            Provider<TSHomeworkService> tsHomeworkServiceProvider,
            Provider<TSStudentService> studentServiceProvider,
            Provider<TSPersonService> personServiceProvider,
            Provider<TSAccountService> accountServiceProvider,
            Provider<AppSession> appSessionProvider,
            Provider<TSHomeworkMemberService> homeworkMemberServiceProvider) {  
        // These asserts reject null arguments only when Java assertions are enabled; otherwise a
        // null provider fails later, with a NullPointerException during injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert tsHomeworkServiceProvider != null;
        this.tsHomeworkServiceProvider = tsHomeworkServiceProvider;
        assert studentServiceProvider != null;
        this.studentServiceProvider = studentServiceProvider;
        assert personServiceProvider != null;
        this.personServiceProvider = personServiceProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert appSessionProvider != null;
        this.appSessionProvider = appSessionProvider;
        assert homeworkMemberServiceProvider != null;
        this.homeworkMemberServiceProvider = homeworkMemberServiceProvider;
    }

    @Override
    public void injectMembers(HomeworkLayout instance) {
        // The explicit check gives a null layout a message that names the cause, instead of
        // failing inside the supertype injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before this class's fields, matching the order of the
        // class hierarchy.
        supertypeInjector.injectMembers(instance);
        // get() is called on every injection, so whether two layouts share a service instance
        // depends on each provider's scope.
        instance.tsHomeworkService = tsHomeworkServiceProvider.get();
        instance.studentService = studentServiceProvider.get();
        instance.personService = personServiceProvider.get();
        instance.accountService = accountServiceProvider.get();
        instance.appSession = appSessionProvider.get();
        instance.homeworkMemberService = homeworkMemberServiceProvider.get();
    }

    public static MembersInjector<HomeworkLayout> create(MembersInjector<BaseLayout> supertypeInjector,
            Provider<TSHomeworkService> tsHomeworkServiceProvider,
            Provider<TSStudentService> studentServiceProvider,
            Provider<TSPersonService> personServiceProvider,
            Provider<TSAccountService> accountServiceProvider,
            Provider<AppSession> appSessionProvider,
            Provider<TSHomeworkMemberService> homeworkMemberServiceProvider) {  
        return new HomeworkLayout_MembersInjector(supertypeInjector, tsHomeworkServiceProvider, studentServiceProvider, personServiceProvider, accountServiceProvider, appSessionProvider, homeworkMemberServiceProvider);
    }
}
