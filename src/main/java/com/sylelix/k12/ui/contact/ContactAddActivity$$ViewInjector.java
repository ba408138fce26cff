/*
 * Binds the four views of ContactAddActivity by letting the BaseActivity injector bind its own
 * views first, then looking up each required view in the source and casting it into the matching
 * field. reset undoes this in the same order, parent first.
 */
package com.sylelix.k12.ui.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ContactAddActivity$$ViewInjector<T extends com.sylelix.k12.ui.contact.ContactAddActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs before these four, so views the base class declares are already set
    // when this class fills its own fields.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field name
    // goes into the error, so a layout lacking any of these views stops binding instead of leaving
    // a null field.
    view = finder.findRequiredView(source, 2131361927, "field 'contactAddLvDataList'");
    target.contactAddLvDataList = finder.castView(view, 2131361927, "field 'contactAddLvDataList'");
    view = finder.findRequiredView(source, 2131361926, "field 'contactAddSlSearch'");
    target.contactAddSlSearch = finder.castView(view, 2131361926, "field 'contactAddSlSearch'");
    view = finder.findRequiredView(source, 2131361929, "field 'contactAddEmptyCryMessage'");
    target.contactAddEmptyCryMessage = finder.castView(view, 2131361929, "field 'contactAddEmptyCryMessage'");
    view = finder.findRequiredView(source, 2131361928, "field 'contactAddEmptyCry'");
    target.contactAddEmptyCry = finder.castView(view, 2131361928, "field 'contactAddEmptyCry'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling each field drops the activity's references to the views that inject set.
    target.contactAddLvDataList = null;
    target.contactAddSlSearch = null;
    target.contactAddEmptyCryMessage = null;
    target.contactAddEmptyCry = null;
  }
}
