/*
 * Looks up the title, detail and leader texts, the member grid and the quit button in
 * GroupInfoActivity's layout, after the base activity's views. reset nulls those fields again. The
 * quit button is looked up a second time to attach the click handler that calls onQuitClick.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class GroupInfoActivity$$ViewInjector<T extends GroupInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.group_manager_tv_title, "field 'groupManagerTvTitle'");
    target.groupManagerTvTitle = finder.castView(view, R.id.group_manager_tv_title, "field 'groupManagerTvTitle'");
    view = finder.findRequiredView(source, R.id.group_manager_tv_detail, "field 'groupManagerTvDetail'");
    target.groupManagerTvDetail = finder.castView(view, R.id.group_manager_tv_detail, "field 'groupManagerTvDetail'");
    view = finder.findRequiredView(source, R.id.group_manager_tv_leader, "field 'groupManagerTvLeader'");
    target.groupManagerTvLeader = finder.castView(view, R.id.group_manager_tv_leader, "field 'groupManagerTvLeader'");
    view = finder.findRequiredView(source, R.id.group_gv_member, "field 'groupGvMember'");
    target.groupGvMember = finder.castView(view, R.id.group_gv_member, "field 'groupGvMember'");
    view = finder.findRequiredView(source, R.id.group_info_btn_quit, "field 'groupInfoBtnQuit'");
    target.groupInfoBtnQuit = finder.castView(view, R.id.group_info_btn_quit, "field 'groupInfoBtnQuit'");
    // Looked up again under a method label, so an error message names onQuitClick if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.group_info_btn_quit, "method 'onQuitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onQuitClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // reset clears the fields but leaves the click listener on the quit view.
    target.groupManagerTvTitle = null;
    target.groupManagerTvDetail = null;
    target.groupManagerTvLeader = null;
    target.groupGvMember = null;
    target.groupInfoBtnQuit = null;
  }
}
