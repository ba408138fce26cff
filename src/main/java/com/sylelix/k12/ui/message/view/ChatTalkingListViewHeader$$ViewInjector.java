/*
 * Binds ChatTalkingListViewHeader's header text view through ButterKnife and routes taps on it to
 * onChatTalkingLvHeaderClick.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class ChatTalkingListViewHeader$$ViewInjector<T extends com.sylelix.k12.ui.message.view.ChatTalkingListViewHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.chat_talking_lv_header, "field 'chatTalkingLvHeader' and method 'onChatTalkingLvHeaderClick'");
    target.chatTalkingLvHeader = finder.castView(view, R.id.chat_talking_lv_header, "field 'chatTalkingLvHeader'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so a fast double tap gives one callback.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChatTalkingLvHeaderClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.chatTalkingLvHeader = null;
  }
}
