/*
 * Binds the four child views of a contact list row onto the row's fields. The checkbox and the two
 * text views are cast to their field types, and the bottom border is kept as a plain View. reset
 * nulls all four.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class LayoutContactListItem$$ViewInjector<T extends LayoutContactListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, if its id is absent, so the row layout must contain
    // all four ids before any field is set.
    view = finder.findRequiredView(source, R.id.contacts_cb_select, "field 'contactsCbSelect'");
    target.contactsCbSelect = finder.castView(view, R.id.contacts_cb_select, "field 'contactsCbSelect'");
    view = finder.findRequiredView(source, R.id.contacts_tv_name, "field 'contactsTvName'");
    target.contactsTvName = finder.castView(view, R.id.contacts_tv_name, "field 'contactsTvName'");
    view = finder.findRequiredView(source, R.id.contacts_tv_phone, "field 'contactsTvPhone'");
    target.contactsTvPhone = finder.castView(view, R.id.contacts_tv_phone, "field 'contactsTvPhone'");
    view = finder.findRequiredView(source, R.id.contacts_v_bottom_border, "field 'contactsVBottomBorder'");
    target.contactsVBottomBorder = view;
  }

  @Override public void reset(T target) {
    target.contactsCbSelect = null;
    target.contactsTvName = null;
    target.contactsTvPhone = null;
    target.contactsVBottomBorder = null;
  }
}
