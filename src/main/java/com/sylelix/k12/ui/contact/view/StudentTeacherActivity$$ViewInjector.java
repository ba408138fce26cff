/*
 * Binds the activity's class teacher list view after the base class's bindings: inject looks up
 * the required view by its resource id and casts it into the field, and reset clears that field
 * after the base reset.
 */
package com.sylelix.k12.ui.contact.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class StudentTeacherActivity$$ViewInjector<T extends com.sylelix.k12.ui.contact.view.StudentTeacherActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131361891, "field 'contactClassTeacherLvList'");
    target.contactClassTeacherLvList = finder.castView(view, 2131361891, "field 'contactClassTeacherLvList'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.contactClassTeacherLvList = null;
  }
}
