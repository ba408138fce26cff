/*
 * Binds the two @InjectView fields of LayoutListSection from the source by id and clears them
 * again in reset. findRequiredView fails if either id is missing from the source. castView checks
 * the view against the field's type.
 */
package com.sylelix.k12.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutListSection$$ViewInjector<T extends LayoutListSection> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.section_title, "field 'sectionTitle'");
		target.sectionTitle = finder.castView(view, R.id.section_title, "field 'sectionTitle'");
		view = finder.findRequiredView(source, R.id.section_title_ll, "field 'sectionTitleLl'");
		target.sectionTitleLl = finder.castView(view, R.id.section_title_ll, "field 'sectionTitleLl'");
	}

	/**
	 * Nulling the fields drops the references to the views so they can be released after
	 * unbinding.
	 */
	@Override public void reset(T target) {
		target.sectionTitle = null;
		target.sectionTitleLl = null;
	}
}
