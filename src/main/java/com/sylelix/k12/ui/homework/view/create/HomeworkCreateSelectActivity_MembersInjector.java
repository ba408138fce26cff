/*
 * Fills the injected fields of HomeworkCreateSelectActivity. injectMembers first runs the
 * BaseActivity injector, so the base class members are set before the subclass fields. It then
 * takes one value from each of five providers and assigns it to the matching presenter or service
 * field. The constructor only stores the injector and the providers, and create is a static
 * factory that does the same thing. Providers are asked again on every injectMembers call, so
 * whether an activity gets a shared or a new instance depends on how each provider is bound.
 */
package com.sylelix.k12.ui.homework.view.create;

import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkCreateSelectActivity_MembersInjector
		implements MembersInjector<HomeworkCreateSelectActivity> {
	/**
	 * Runs before this class's own assignments, so BaseActivity's members are ready first.
	 */
	private final MembersInjector<BaseActivity> supertypeInjector;
	private final Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider;
	private final Provider<TSClassRoomService> classRoomServiceProvider;
	private final Provider<TSGroupService> groupServiceProvider;
	private final Provider<TSHomeworkService> homeworkServiceProvider;
	private final Provider<GroupPickerPresenter> groupPickerPresenterProvider;

	public HomeworkCreateSelectActivity_MembersInjector(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider,
			Provider<TSClassRoomService> classRoomServiceProvider,
			Provider<TSGroupService> groupServiceProvider,
			Provider<TSHomeworkService> homeworkServiceProvider,
			Provider<GroupPickerPresenter> groupPickerPresenterProvider) {
		// These checks run only when JVM assertions are enabled; otherwise a null provider is
		// stored and fails later, on its first get() inside injectMembers.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert homeworkCreatePresenterProvider != null;
		this.homeworkCreatePresenterProvider = homeworkCreatePresenterProvider;
		assert classRoomServiceProvider != null;
		this.classRoomServiceProvider = classRoomServiceProvider;
		assert groupServiceProvider != null;
		this.groupServiceProvider = groupServiceProvider;
		assert homeworkServiceProvider != null;
		this.homeworkServiceProvider = homeworkServiceProvider;
		assert groupPickerPresenterProvider != null;
		this.groupPickerPresenterProvider = groupPickerPresenterProvider;
	}

	@Override
	public void injectMembers(HomeworkCreateSelectActivity instance) {
		// A null target is rejected before any provider is called, so a failed call has no side
		// effects on providers.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Supertype first: subclass fields are assigned only after the base class fields are in
		// place.
		supertypeInjector.injectMembers(instance);
		// Each get() is called once per injection; calling injectMembers again may replace these
		// references, depending on the provider's scope.
		instance.homeworkCreatePresenter = homeworkCreatePresenterProvider.get();
		instance.classRoomService = classRoomServiceProvider.get();
		instance.groupService = groupServiceProvider.get();
		instance.homeworkService = homeworkServiceProvider.get();
		instance.groupPickerPresenter = groupPickerPresenterProvider.get();
	}

	/**
	 * Static factory equivalent to the constructor, with the same argument order.
	 */
	public static MembersInjector<HomeworkCreateSelectActivity> create(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<HomeworkCreatePresenter> homeworkCreatePresenterProvider,
			Provider<TSClassRoomService> classRoomServiceProvider,
			Provider<TSGroupService> groupServiceProvider,
			Provider<TSHomeworkService> homeworkServiceProvider,
			Provider<GroupPickerPresenter> groupPickerPresenterProvider) {
		return new HomeworkCreateSelectActivity_MembersInjector(supertypeInjector, homeworkCreatePresenterProvider, classRoomServiceProvider,
				groupServiceProvider, homeworkServiceProvider, groupPickerPresenterProvider);
	}
}
