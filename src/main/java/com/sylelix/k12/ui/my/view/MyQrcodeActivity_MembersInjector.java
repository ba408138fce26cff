/*
 * Fills a MyQrcodeActivity's injected fields. BaseActivity's members are injected first, then
 * personalPresenter is taken from its Provider. The constructor stores both dependencies, and
 * create is a static factory that just calls it with the same arguments.
 */
package com.sylelix.k12.ui.my.view;

import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyQrcodeActivity_MembersInjector implements
		MembersInjector<MyQrcodeActivity> {
	private final MembersInjector<BaseActivity> supertypeInjector;
	private final Provider<PersonalPresenter> personalPresenterProvider;

	public MyQrcodeActivity_MembersInjector(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<PersonalPresenter> personalPresenterProvider) {
		// These checks run only when assertions are enabled; otherwise a null dependency fails on
		// the first injectMembers call.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert personalPresenterProvider != null;
		this.personalPresenterProvider = personalPresenterProvider;
	}

	@Override
	public void injectMembers(MyQrcodeActivity instance) {
		// A null instance is rejected explicitly, before the supertype injector runs.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// Whether this is the same presenter MyPersonalActivity filled depends on how the
		// provider's binding is scoped.
		instance.personalPresenter = personalPresenterProvider.get();
	}

	public static MembersInjector<MyQrcodeActivity> create(
			MembersInjector<BaseActivity> supertypeInjector,
			Provider<PersonalPresenter> personalPresenterProvider) {
		return new MyQrcodeActivity_MembersInjector(supertypeInjector,
				personalPresenterProvider);
	}
}
