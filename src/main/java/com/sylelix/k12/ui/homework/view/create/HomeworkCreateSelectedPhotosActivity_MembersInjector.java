/*
 * Fills HomeworkCreateSelectedPhotosActivity's single injected field after running the
 * BaseActivity injector, so the base members come first. The presenter comes from its provider on
 * every injectMembers call; whether activities share it depends on that provider's binding. create
 * is a static factory that does the same as the constructor.
 */
package com.sylelix.k12.ui.homework.view.create;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkCreateSelectedPhotosActivity_MembersInjector
		implements MembersInjector<HomeworkCreateSelectedPhotosActivity> {
	private final MembersInjector<BaseActivity> supertypeInjector;
	private final Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider;

	public HomeworkCreateSelectedPhotosActivity_MembersInjector(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider) {
		// Checked only when JVM assertions are enabled; otherwise a null is stored and fails on
		// first use.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert homeworkCreatePresenterProvider != null;
		this.homeworkCreatePresenterProvider = homeworkCreatePresenterProvider;
	}

	@Override
	public void injectMembers(HomeworkCreateSelectedPhotosActivity instance) {
		// A null target is rejected before either injector step runs.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		instance.homeworkCreatePresenter = homeworkCreatePresenterProvider.get();
	}

	public static MembersInjector<HomeworkCreateSelectedPhotosActivity> create(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider) {
		return new HomeworkCreateSelectedPhotosActivity_MembersInjector(supertypeInjector, homeworkCreatePresenterProvider);
	}
}
