/*
 * Binds the two TextViews of the children row holder. inject finds each id as a required view in
 * the source row, casts it to its field type and assigns it. reset sets both fields back to null.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class PersonPickChildrenAdapter$ViewHolder$$ViewInjector<T extends PersonPickChildrenAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personpick_tv_child_name, "field 'personpickTvChildName'");
    target.personpickTvChildName = finder.castView(view, R.id.personpick_tv_child_name, "field 'personpickTvChildName'");
    view = finder.findRequiredView(source, R.id.personpick_tv_child_class_name, "field 'personpickTvChildClassName'");
    target.personpickTvChildClassName = finder.castView(view, R.id.personpick_tv_child_class_name, "field 'personpickTvChildClassName'");
  }

  @Override public void reset(T target) {
    target.personpickTvChildName = null;
    target.personpickTvChildClassName = null;
  }
}
