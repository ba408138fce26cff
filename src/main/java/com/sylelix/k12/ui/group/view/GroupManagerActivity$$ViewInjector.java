/*
 * Binds GroupManagerActivity's layout to its fields and click handlers through the ButterKnife
 * Finder, after BaseActivity's injector has bound the inherited views. inject looks up five views,
 * casting four of them to their field types, and attaches debounced click listeners to three rows.
 * reset nulls the same five fields so the activity no longer holds those views.
 */
package com.sylelix.k12.ui.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.InScrollViewGridView;

public class GroupManagerActivity$$ViewInjector<T extends GroupManagerActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      // The superclass binding runs first, so the inherited fields are set before this class's own
      // ones.
      super.inject(finder, target, source);

      View view;
      view = finder.findRequiredView(source, R.id.group_manager_tv_title, "field 'groupManagerTvTitle'");
      target.groupManagerTvTitle = finder.castView(view, R.id.group_manager_tv_title, "field 'groupManagerTvTitle'");
      view = finder.findRequiredView(source, R.id.group_manager_tv_detail, "field 'groupManagerTvDetail'");
      target.groupManagerTvDetail = finder.castView(view, R.id.group_manager_tv_detail, "field 'groupManagerTvDetail'");
      view = finder.findRequiredView(source, R.id.group_gv_member, "field 'groupGvMember'");
      target.groupGvMember = finder.castView(view, R.id.group_gv_member, "field 'groupGvMember'");
      view = finder.findRequiredView(source, R.id.group_manager_tv_leader, "field 'groupManagerTvLeader'");
      target.groupManagerTvLeader = finder.castView(view, R.id.group_manager_tv_leader, "field 'groupManagerTvLeader'");
      // The empty placeholder is stored as a plain View, so no cast is needed.
      view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
      target.empty = view;
      // The three clickable rows are not stored in fields; each only gets a listener that calls a
      // no-argument handler on the target.
      view = finder.findRequiredView(source, R.id.rntp_rl_title, "method 'onRlTitleClick'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(android.view.View p0) {
            target.onRlTitleClick(
            );
          }
        });
      view = finder.findRequiredView(source, R.id.grouop_rv_detail, "method 'onRlDetailClick'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(android.view.View p0) {
            target.onRlDetailClick(
            );
          }
        });
      view = finder.findRequiredView(source, R.id.group_manager_rl_leader, "method 'onRlLeaderClick'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(android.view.View p0) {
            target.onRlLeaderClick(
            );
          }
        });
    }

    @Override public void reset(T target) {
      // Only the field-bound views are cleared; reset does not remove the click listeners from the
      // views.
      super.reset(target);

      target.groupManagerTvTitle = null;
      target.groupManagerTvDetail = null;
      target.groupGvMember = null;
      target.groupManagerTvLeader = null;
      target.empty = null;
    }
  }
