/*
 * Binds the invite button and close image of a LayoutMessageInvite to its fields and routes a
 * click on each to the target's handler method. reset only nulls the fields, and the click
 * listeners stay attached to the views.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutMessageInvite$$ViewInjector<T extends com.sylelix.k12.ui.common.view.LayoutMessageInvite> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362698, "field 'messageBtnInvite' and method 'onMessageBtnInviteClick'");
    target.messageBtnInvite = finder.castView(view, 2131362698, "field 'messageBtnInvite'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one call, so a double tap
    // runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMessageBtnInviteClick();
        }
      });
    view = finder.findRequiredView(source, 2131362699, "field 'homeworkIvSuggestClose' and method 'onMessageIvSuggestCloseClick'");
    target.homeworkIvSuggestClose = finder.castView(view, 2131362699, "field 'homeworkIvSuggestClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMessageIvSuggestCloseClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.messageBtnInvite = null;
    target.homeworkIvSuggestClose = null;
  }
}
