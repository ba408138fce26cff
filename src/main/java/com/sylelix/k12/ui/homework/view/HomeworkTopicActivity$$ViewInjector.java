/*
 * Binds the four views of the topic homework screen onto its activity, after the base activity's
 * own bindings, and clears them again on reset.
 */
package com.sylelix.k12.ui.homework.view;

import android.view.View;

import butterknife.ButterKnife;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

// Generated code from Butter Knife. Do not modify!
public class HomeworkTopicActivity$$ViewInjector<T extends com.sylelix.k12.ui.homework.view.HomeworkTopicActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
  /**
   * Each view is looked up by its id in source and cast to the field's type; if an id is missing,
   * findRequiredView fails with the quoted field name in its message, so the layout must contain
   * all four ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.topicHomeworkNavHeader, "field 'topicHomeworkNavHeader'");
    target.topicHomeworkNavHeader = finder.castView(view, R.id.topicHomeworkNavHeader, "field 'topicHomeworkNavHeader'");
    view = finder.findRequiredView(source, R.id.topicHomeworkLvList, "field 'topicHomeworkLvList'");
    target.topicHomeworkLvList = finder.castView(view, R.id.topicHomeworkLvList, "field 'topicHomeworkLvList'");
    view = finder.findRequiredView(source, R.id.topicHomeworkLvListFrame, "field 'topicHomeworkLvListFrame'");
    target.topicHomeworkLvListFrame = finder.castView(view, R.id.topicHomeworkLvListFrame, "field 'topicHomeworkLvListFrame'");
    view = finder.findRequiredView(source, R.id.topicHomeworkLvEmptyView, "field 'topicHomeworkLvEmptyView'");
    target.topicHomeworkLvEmptyView = finder.castView(view, R.id.topicHomeworkLvEmptyView, "field 'topicHomeworkLvEmptyView'");
  }

  /**
   * Nulls the same four fields after the base reset so that no view references remain once the
   * views are unbound; this list must stay in step with inject.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.topicHomeworkNavHeader = null;
    target.topicHomeworkLvList = null;
    target.topicHomeworkLvListFrame = null;
    target.topicHomeworkLvEmptyView = null;
  }
}
