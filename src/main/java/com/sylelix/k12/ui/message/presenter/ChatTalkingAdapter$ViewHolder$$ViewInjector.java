/*
 * Binds and clears the ViewHolder's time TextView for ButterKnife: inject looks up the required
 * view by resource id in the source view and casts it to TextView, and reset sets the field back
 * to null.
 */
package com.sylelix.k12.ui.message.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChatTalkingAdapter$ViewHolder$$ViewInjector<T extends ChatTalkingAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131362238, "field 'chatMessageItemTime'");
    target.chatMessageItemTime = (TextView) finder.castView(view, 2131362238, "field 'chatMessageItemTime'");
  }

  @Override public void reset(T target) {
    target.chatMessageItemTime = null;
  }
}
