/*
 * Fills a MyPersonalActivity's injected fields. The supertype injector runs first for the fields
 * BaseActivity declares, then catalogService and personalPresenter are each taken from their
 * Provider. create is a static factory that passes its three arguments to the constructor.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPersonalActivity_MembersInjector implements
		MembersInjector<MyPersonalActivity> {
	private final MembersInjector<BaseActivity> supertypeInjector;
	private final Provider<TSCatalogService> catalogServiceProvider;
	private final Provider<PersonalPresenter> personalPresenterProvider;

	public MyPersonalActivity_MembersInjector(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<TSCatalogService> catalogServiceProvider,
			Provider<PersonalPresenter> personalPresenterProvider) {
		// These checks run only when assertions are enabled; otherwise a null provider fails on
		// the first injectMembers call.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert catalogServiceProvider != null;
		this.catalogServiceProvider = catalogServiceProvider;
		assert personalPresenterProvider != null;
		this.personalPresenterProvider = personalPresenterProvider;
	}

	@Override
	public void injectMembers(MyPersonalActivity instance) {
		// A null instance is rejected explicitly, before any injector runs.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// get() is called on each injection, so whether two activities share one presenter depends
		// on how the provider's binding is scoped.
		instance.catalogService = catalogServiceProvider.get();
		instance.personalPresenter = personalPresenterProvider.get();
	}

	public static MembersInjector<MyPersonalActivity> create(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<TSCatalogService> catalogServiceProvider,
			Provider<PersonalPresenter> personalPresenterProvider) {
		return new MyPersonalActivity_MembersInjector(supertypeInjector,
				catalogServiceProvider, personalPresenterProvider);
	}
}
