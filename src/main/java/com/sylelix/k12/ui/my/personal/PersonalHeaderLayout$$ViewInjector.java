/*
 * Binds the header layout's portrait, name, school line and header container views to their fields
 * with required-view lookups, and reset sets all four fields back to null.
 */
package com.sylelix.k12.ui.my.personal;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Implements the injector directly instead of extending a parent injector, so there are no
 * superclass bindings to run first.
 */
public class PersonalHeaderLayout$$ViewInjector<T extends PersonalHeaderLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The portrait must be bound here before PersonalHeaderLayout attaches its click listener to
    // it.
    view = finder.findRequiredView(source, 2131362423, "field 'myhomeworkIvPortrait'");
    target.myhomeworkIvPortrait = finder.castView(view, 2131362423, "field 'myhomeworkIvPortrait'");
    view = finder.findRequiredView(source, 2131362424, "field 'myhomeworkTvName'");
    target.myhomeworkTvName = finder.castView(view, 2131362424, "field 'myhomeworkTvName'");
    view = finder.findRequiredView(source, 2131362425, "field 'myhomeworkTvSchoolInfo'");
    target.myhomeworkTvSchoolInfo = finder.castView(view, 2131362425, "field 'myhomeworkTvSchoolInfo'");
    view = finder.findRequiredView(source, 2131362415, "field 'myhomeworkRlHeader'");
    target.myhomeworkRlHeader = finder.castView(view, 2131362415, "field 'myhomeworkRlHeader'");
  }

  @Override public void reset(T target) {
    target.myhomeworkIvPortrait = null;
    target.myhomeworkTvName = null;
    target.myhomeworkTvSchoolInfo = null;
    target.myhomeworkRlHeader = null;
  }
}
