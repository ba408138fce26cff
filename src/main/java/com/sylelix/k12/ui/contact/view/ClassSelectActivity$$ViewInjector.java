/*
 * Binds ClassSelectActivity's list view field to its view after the BaseActivity binding, and
 * nulls it again on reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ClassSelectActivity$$ViewInjector<T extends ClassSelectActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Fails, using the quoted field name, when the id is missing from source; otherwise the view
    // is cast to ListView.
    view = finder.findRequiredView(source, R.id.contact_class_select_lv_list, "field 'contactClassSelectLvList'");
    target.contactClassSelectLvList = finder.castView(view, R.id.contact_class_select_lv_list, "field 'contactClassSelectLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactClassSelectLvList = null;
  }
}
