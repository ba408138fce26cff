/*
 * Binds the contact request screen's list view and its pull-to-refresh frame onto the activity's
 * fields, after the base activity's own bindings. reset clears them again so the activity keeps no
 * view references.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ContactRequestActivity$$ViewInjector<T extends ContactRequestActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'contactRequestLvList'");
    target.contactRequestLvList = finder.castView(view, R.id.lv_list, "field 'contactRequestLvList'");
    view = finder.findRequiredView(source, R.id.lv_list_frame, "field 'contactRequestLvListFrame'");
    target.contactRequestLvListFrame = finder.castView(view, R.id.lv_list_frame, "field 'contactRequestLvListFrame'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.contactRequestLvList = null;
    target.contactRequestLvListFrame = null;
  }
}
