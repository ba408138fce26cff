/*
 * Binds the teacher list view onto a ClassTeacherActivity after the base bindings, and reset nulls
 * that field after the base reset. The lookup throws if the layout has no view with that id.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ClassTeacherActivity$$ViewInjector<T extends com.sylelix.k12.ui.contact.view.ClassTeacherActivity> extends BaseActivity$$ViewInjector<T>  {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.contact_class_teacher_lv_list, "field 'contactClassTeacherLvList'");
    target.contactClassTeacherLvList = finder.castView(view, R.id.contact_class_teacher_lv_list, "field 'contactClassTeacherLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactClassTeacherLvList = null;
  }
}
