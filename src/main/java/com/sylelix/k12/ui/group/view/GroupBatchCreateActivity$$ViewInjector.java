/*
 * Binds six views from the activity's layout to its fields and attaches click handlers to two
 * rows, after the BaseActivity binder has bound its own fields. inject looks up each view by id
 * through the Finder, casts it to the field's type and stores it on the target. reset clears the
 * same six fields.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class GroupBatchCreateActivity$$ViewInjector<T extends com.sylelix.k12.ui.group.view.GroupBatchCreateActivity> extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T>  {

  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base binder runs first, so BaseActivity's views are bound before this class's fields.
    super.inject(finder, target, source);

    View view;
    // A required lookup fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.group_batch_create_header_edit, "field 'groupBatchCreateHeaderEdit'");
    target.groupBatchCreateHeaderEdit = finder.castView(view, R.id.group_batch_create_header_edit, "field 'groupBatchCreateHeaderEdit'");
    view = finder.findRequiredView(source, R.id.group_batch_et_count, "field 'groupBatchEtCount'");
    target.groupBatchEtCount = finder.castView(view, R.id.group_batch_et_count, "field 'groupBatchEtCount'");
    view = finder.findRequiredView(source, R.id.group_batch_tv_status, "field 'groupBatchTvStatus'");
    target.groupBatchTvStatus = finder.castView(view, R.id.group_batch_tv_status, "field 'groupBatchTvStatus'");
    // This row fills a field and also gets a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.group_batch_rl_invite, "field 'groupBatchRlInvite' and method 'onClassSelectClick'");
    target.groupBatchRlInvite = finder.castView(view, R.id.group_batch_rl_invite, "field 'groupBatchRlInvite'");
    // The listener goes on the same view object that was just stored in the field; ButterKnife's
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onClassSelectClick();
        }
      });
    view = finder.findRequiredView(source, R.id.group_batch_sb_is_invite, "field 'groupBatchSbIsInvite'");
    target.groupBatchSbIsInvite = finder.castView(view, R.id.group_batch_sb_is_invite, "field 'groupBatchSbIsInvite'");
    // The target's onInviteClick opens class selection only while no class course is chosen.
    view = finder.findRequiredView(source, R.id.group_batch_rl_is_invite, "field 'groupBatchRlIsInvite' and method 'onInviteClick'");
    target.groupBatchRlIsInvite = finder.castView(view, R.id.group_batch_rl_is_invite, "field 'groupBatchRlIsInvite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.onInviteClick();
        }
      });
  }

  @Override public void reset(T target) {
    // After the base reset runs, the six fields are set to null so the activity stops holding the
    // views.
    super.reset(target);

    target.groupBatchCreateHeaderEdit = null;
    target.groupBatchEtCount = null;
    target.groupBatchTvStatus = null;
    target.groupBatchRlInvite = null;
    target.groupBatchSbIsInvite = null;
    target.groupBatchRlIsInvite = null;
  }
}
