/*
 * Binds a ChatListAdapter row holder to the views of its row. inject looks up each view by id and
 * stores it in the holder's field, and reset clears those fields again. Every view is required, so
 * a row layout lacking any of these ids fails at inject with an error naming the field.
 */
package com.sylelix.k12.ui.message.presenter;

import android.view.View;

import butterknife.ButterKnife;

import com.sylelix.k12.R;

public class ChatListAdapter$ViewHolder$$ViewInjector<T extends ChatListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's type. The description string appears only in
    // the error when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.listview_item_chat_iv_icon, "field 'listviewItemChatIvIcon'");
    target.listviewItemChatIvIcon = finder.castView(view, R.id.listview_item_chat_iv_icon, "field 'listviewItemChatIvIcon'");
    view = finder.findRequiredView(source, R.id.listview_item_chat_tv_title, "field 'listviewItemChatTvTitle'");
    target.listviewItemChatTvTitle = finder.castView(view, R.id.listview_item_chat_tv_title, "field 'listviewItemChatTvTitle'");
    view = finder.findRequiredView(source, R.id.listview_item_chat_tv_time, "field 'listviewItemChatTvTime'");
    target.listviewItemChatTvTime = finder.castView(view, R.id.listview_item_chat_tv_time, "field 'listviewItemChatTvTime'");
    view = finder.findRequiredView(source, R.id.listview_item_chat_tv_body, "field 'listviewItemChatTvBody'");
    target.listviewItemChatTvBody = finder.castView(view, R.id.listview_item_chat_tv_body, "field 'listviewItemChatTvBody'");
    view = finder.findRequiredView(source, R.id.listview_item_chat_tv_badge, "field 'listviewItemChatTvBadge'");
    target.listviewItemChatTvBadge = finder.castView(view, R.id.listview_item_chat_tv_badge, "field 'listviewItemChatTvBadge'");
    // The dot field is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.listview_item_chat_v_dot, "field 'listviewItemChatVDot'");
    target.listviewItemChatVDot = view;
  }

  /**
   * Nulling the fields lets the holder stop referring to the row's views.
   */
  @Override public void reset(T target) {
    target.listviewItemChatIvIcon = null;
    target.listviewItemChatTvTitle = null;
    target.listviewItemChatTvTime = null;
    target.listviewItemChatTvBody = null;
    target.listviewItemChatTvBadge = null;
    target.listviewItemChatVDot = null;
  }
}
