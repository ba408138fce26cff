/*
 * Binds the chat screen's views to their fields on the target activity and wires two of them to
 * click handlers, after the base injector has bound its own views through super. inject finds each
 * required view by resource id in source, casts it to the field's type and stores it. The create
 * icon and the return layout also get listeners that call onMessageIvCreateClick and
 * onMessageChatLlReturnClick. reset clears exactly the six fields set here.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity$$ViewInjector;

public class ChatTalkingActivity$$ViewInjector<T extends ChatTalkingActivity> extends BaseActivity$$ViewInjector<T> {
    /**
     * The quoted description names the field, and any bound method, in ButterKnife's error message
     * if a required view is missing or has the wrong type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.message_chat_tv_talking_title, "field 'messageChatTvTalkingTitle'");
        target.messageChatTvTalkingTitle = finder.castView(view, R.id.message_chat_tv_talking_title, "field 'messageChatTvTalkingTitle'");
        view = finder.findRequiredView(source, R.id.message_iv_create, "field 'messageIvCreate' and method 'onMessageIvCreateClick'");
        target.messageIvCreate = finder.castView(view, R.id.message_iv_create, "field 'messageIvCreate'");
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap opens the member
        // list once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onMessageIvCreateClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.message_chat_lv_message_list, "field 'messageChatLvMessageList'");
        target.messageChatLvMessageList = finder.castView(view, R.id.message_chat_lv_message_list, "field 'messageChatLvMessageList'");
        view = finder.findRequiredView(source, R.id.message_chat_talk_tool_bar, "field 'messageChatTalkToolBar'");
        target.messageChatTalkToolBar = finder.castView(view, R.id.message_chat_talk_tool_bar, "field 'messageChatTalkToolBar'");
        view = finder.findRequiredView(source, R.id.message_chat_input_audio_layout, "field 'messageChatInputAudioLayout'");
        target.messageChatInputAudioLayout = finder.castView(view, R.id.message_chat_input_audio_layout, "field 'messageChatInputAudioLayout'");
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
    }

    /**
     * Nulling the fields stops the activity holding on to views after unbinding; super.reset
     * clears the base fields first.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.messageChatTvTalkingTitle = null;
        target.messageIvCreate = null;
        target.messageChatLvMessageList = null;
        target.messageChatTalkToolBar = null;
        target.messageChatInputAudioLayout = null;
        target.messageChatLlReturn = null;
    }
}
