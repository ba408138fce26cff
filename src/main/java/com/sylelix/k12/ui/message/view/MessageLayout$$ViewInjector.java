/*
 * Binds the views of a MessageLayout: inject looks up four required views in the source by
 * resource id, casts each into the matching target field and routes taps on the create icon to the
 * target's click handler. reset clears those same fields again.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;

import butterknife.ButterKnife;

public class MessageLayout$$ViewInjector<T extends MessageLayout> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362242, "field 'messageIvCreate' and method 'onMessageIvCreateClick'");
    target.messageIvCreate = finder.castView(view, 2131362242, "field 'messageIvCreate'");
    // The debouncing listener ignores the clicked view and simply calls onMessageIvCreateClick on
    // the target.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMessageIvCreateClick();
        }
      });
    view = finder.findRequiredView(source, 2131362587, "field 'chatLvList'");
    target.chatLvList = finder.castView(view, 2131362587, "field 'chatLvList'");
    view = finder.findRequiredView(source, 2131362586, "field 'chatMessageLvFrame'");
    target.chatMessageLvFrame = finder.castView(view, 2131362586, "field 'chatMessageLvFrame'");
    view = finder.findRequiredView(source, 2131362588, "field 'messageLvEmptyView'");
    target.messageLvEmptyView = finder.castView(view, 2131362588, "field 'messageLvEmptyView'");
  }

  /**
   * Nulls every field that inject filled, so the target drops its view references.
   */
  @Override public void reset(T target) {
    target.messageIvCreate = null;
    target.chatLvList = null;
    target.chatMessageLvFrame = null;
    target.messageLvEmptyView = null;
  }
}
