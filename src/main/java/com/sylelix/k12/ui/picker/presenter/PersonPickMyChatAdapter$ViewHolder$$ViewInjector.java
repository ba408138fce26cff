/*
 * Looks up the chat icon and title views of a picker row by id and stores them in the holder, then
 * clears them on reset. A row lacking either id fails at inject.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class PersonPickMyChatAdapter$ViewHolder$$ViewInjector<T extends PersonPickMyChatAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids match the first two bound for chat list rows.
    view = finder.findRequiredView(source, R.id.listview_item_chat_iv_icon, "field 'listviewItemChatIvIcon'");
    target.listviewItemChatIvIcon = finder.castView(view, R.id.listview_item_chat_iv_icon, "field 'listviewItemChatIvIcon'");
    view = finder.findRequiredView(source, R.id.listview_item_chat_tv_title, "field 'listviewItemChatTvTitle'");
    target.listviewItemChatTvTitle = finder.castView(view, R.id.listview_item_chat_tv_title, "field 'listviewItemChatTvTitle'");
  }

  @Override public void reset(T target) {
    target.listviewItemChatIvIcon = null;
    target.listviewItemChatTvTitle = null;
  }
}
