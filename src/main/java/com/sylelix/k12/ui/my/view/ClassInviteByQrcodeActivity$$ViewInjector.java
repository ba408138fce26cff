/*
 * Binds the activity's teacher list field. inject lets the base activity injector bind its own
 * fields first, then finds the required view by numeric id and casts it into teacherListView.
 * reset clears the base fields before nulling this one.
 */
package com.sylelix.k12.ui.my.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ClassInviteByQrcodeActivity$$ViewInjector<T extends ClassInviteByQrcodeActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, 2131361858, "field 'teacherListView'");
    target.teacherListView = finder.castView(view, 2131361858, "field 'teacherListView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.teacherListView = null;
  }
}
