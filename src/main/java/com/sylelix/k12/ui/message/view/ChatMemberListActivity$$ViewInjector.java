/*
 * Binds the views of the chat member list layout onto ChatMemberListActivity's fields and wires
 * three click handlers, then clears those fields again on reset. inject runs the parent injector
 * first. For each view id it then looks up a required view in source, casts it into the matching
 * target field, and for the add, return and delete views attaches a click listener that calls the
 * target's handler method. reset mirrors inject by nulling the same six fields after the parent
 * reset.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;

public class ChatMemberListActivity$$ViewInjector<T extends ChatMemberListActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings go first so the base activity's views are set before this screen's own.
    super.inject(finder, target, source);

    View view;
    // The description string only labels the view in the error raised when the id is missing from
    // source, so a layout without this id fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.message_chat_tv_title, "field 'messageChatTvTitle'");
    target.messageChatTvTitle = finder.castView(view, R.id.message_chat_tv_title, "field 'messageChatTvTitle'");
    view = finder.findRequiredView(source, R.id.message_iv_add_person, "field 'messageIvAddPerson' and method 'onMessageIvAddPersonClick'");
    target.messageIvAddPerson = finder.castView(view, R.id.message_iv_add_person, "field 'messageIvAddPerson'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap calls onMessageIvAddPersonClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMessageIvAddPersonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.message_chat_lv_member_list, "field 'messageChatLvMemberList'");
    target.messageChatLvMemberList = finder.castView(view, R.id.message_chat_lv_member_list, "field 'messageChatLvMemberList'");
    view = finder.findRequiredView(source, R.id.message_chat_tv_return, "field 'messageChatTvReturn'");
    target.messageChatTvReturn = finder.castView(view, R.id.message_chat_tv_return, "field 'messageChatTvReturn'");
    view = finder.findRequiredView(source, R.id.message_chat_ll_return, "field 'messageChatLlReturn' and method 'onMessageChatLlReturnClick'");
    target.messageChatLlReturn = finder.castView(view, R.id.message_chat_ll_return, "field 'messageChatLlReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMessageChatLlReturnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.message_chat_btn_delete, "field 'messageChatBtnDelete' and method 'onMessageChatBtnDeleteClick'");
    target.messageChatBtnDelete = finder.castView(view, R.id.message_chat_btn_delete, "field 'messageChatBtnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onMessageChatBtnDeleteClick();
        }
      });
  }

  /**
   * Drops every view reference set in inject, so the activity holds no views after unbinding.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.messageChatTvTitle = null;
    target.messageIvAddPerson = null;
    target.messageChatLvMemberList = null;
    target.messageChatTvReturn = null;
    target.messageChatLlReturn = null;
    target.messageChatBtnDelete = null;
  }
}
