/*
 * Dagger members injector for SchoolCreateInputNameActivity. It holds the BaseActivity injector
 * plus one provider per @Inject field. injectMembers first runs the base injector, then sets
 * schoolService and schoolCreatePresenter from Provider.get calls. create is a static factory that
 * only calls the constructor.
 */
package com.sylelix.k12.ui.common.view.school;

import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolCreateInputNameActivity_MembersInjector
        implements
            MembersInjector<SchoolCreateInputNameActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<TSSchoolService> schoolServiceProvider;
    private final Provider<SchoolCreatePresenter> schoolCreatePresenterProvider;
    
    public SchoolCreateInputNameActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<TSSchoolService> schoolServiceProvider,
            Provider<SchoolCreatePresenter> schoolCreatePresenterProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, when it is used.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert schoolServiceProvider != null;
        this.schoolServiceProvider = schoolServiceProvider;
        assert schoolCreatePresenterProvider != null;
        this.schoolCreatePresenterProvider = schoolCreatePresenterProvider;
    }
    
    @Override public void injectMembers(SchoolCreateInputNameActivity instance) {
        // A null activity fails here with a clear message instead of inside a provider call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are filled before this class's own fields.
        supertypeInjector.injectMembers(instance);
        instance.schoolService = schoolServiceProvider.get();
        instance.schoolCreatePresenter = schoolCreatePresenterProvider.get();
    }
    
    public static MembersInjector<SchoolCreateInputNameActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<TSSchoolService> schoolServiceProvider,
            Provider<SchoolCreatePresenter> schoolCreatePresenterProvider) {
        return new SchoolCreateInputNameActivity_MembersInjector(supertypeInjector,
                schoolServiceProvider, schoolCreatePresenterProvider);
    }
}
