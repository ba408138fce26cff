/*
 * Binds the views of a MessageRightItemLayout to its annotated fields and clears them again,
 * following ButterKnife's Injector contract. inject looks up each of the fourteen view ids in the
 * given source, casts each result to the field's declared type and assigns it. reset sets the same
 * fourteen fields back to null. Both methods must name the same fields, so adding or removing a
 * bound field in the layout means changing both.
 */
package com.sylelix.k12.ui.message.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.common.view.ChatVoiceWhitePlayLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;

/**
 * The type parameter lets the same binding code serve MessageRightItemLayout or any subclass,
 * because every field is reached through target.
 */
public class MessageRightItemLayout$$ViewInjector<T extends com.sylelix.k12.ui.message.view.MessageRightItemLayout>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; its value only matters between a find and the cast
        // that follows it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_send_user_icon, "field 'chatMessageItemSendUserIcon'");
        // castView checks the found view against the field's type. A layout that uses another
        // widget class for this id therefore fails here, with the field name in the message,
        // instead of at a later use.
        target.chatMessageItemSendUserIcon = (UserIconImageView) finder
                .castView(view, R.id.chat_message_item_send_user_icon, "field 'chatMessageItemSendUserIcon'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_send_user_name, "field 'chatMessageItemSendUserName'");
        target.chatMessageItemSendUserName = (TextView) finder
                .castView(view, R.id.chat_message_item_send_user_name, "field 'chatMessageItemSendUserName'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_alert_text, "field 'chatMessageItemAlertText'");
        target.chatMessageItemAlertText = (TextView) finder
                .castView(view, R.id.chat_message_item_alert_text, "field 'chatMessageItemAlertText'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_send_image, "field 'chatMessageItemSendImage'");
        target.chatMessageItemSendImage = (LayoutImage) finder
                .castView(view, R.id.chat_message_item_send_image, "field 'chatMessageItemSendImage'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_text_body_r, "field 'chatMessageItemTextBodyR'");
        target.chatMessageItemTextBodyR = (TextView) finder
                .castView(view, R.id.chat_message_item_text_body_r, "field 'chatMessageItemTextBodyR'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_content_r, "field 'chatMessageItemContentR'");
        target.chatMessageItemContentR = (LinearLayout) finder
                .castView(view, R.id.chat_message_item_content_r, "field 'chatMessageItemContentR'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_send_user_ll, "field 'chatMessageItemSendUserLl'");
        target.chatMessageItemSendUserLl = (LinearLayout) finder
                .castView(view, R.id.chat_message_item_send_user_ll, "field 'chatMessageItemSendUserLl'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_op_id_ll_r, "field 'chatMessageItemOpIdLlR'");
        target.chatMessageItemOpIdLlR = (LinearLayout) finder
                .castView(view, R.id.chat_message_item_op_id_ll_r, "field 'chatMessageItemOpIdLlR'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_audio_ll_r, "field 'chatMessageItemAudioLlR'");
        target.chatMessageItemAudioLlR = (ChatVoiceWhitePlayLayout) finder
                .castView(view, R.id.chat_message_item_audio_ll_r, "field 'chatMessageItemAudioLlR'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_op_id_icon, "field 'chatMessageItemOpIdIcon'");
        target.chatMessageItemOpIdIcon = (ImageView) finder
                .castView(view, R.id.chat_message_item_op_id_icon, "field 'chatMessageItemOpIdIcon'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_op_id_text, "field 'chatMessageItemOpIdText'");
        target.chatMessageItemOpIdText = (TextView) finder
                .castView(view, R.id.chat_message_item_op_id_text, "field 'chatMessageItemOpIdText'");
        // This field and the two below (progress bar and remark frame) form the sending-status
        // overlay that the layout switches in showRemarker.
        view = (View) finder.findRequiredView(source, R.id.remarker, "field 'remarker'");
        target.remarker = (ImageView) finder.castView(view, R.id.remarker, "field 'remarker'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_pb, "field 'chatMessageItemPb'");
        target.chatMessageItemPb = (ProgressBar) finder
                .castView(view, R.id.chat_message_item_pb, "field 'chatMessageItemPb'");
        view = (View) finder.findRequiredView(source, R.id.chat_message_item_remark_fl, "field 'chatMessageItemRemarkFl'");
        target.chatMessageItemRemarkFl = (FrameLayout) finder
                .castView(view, R.id.chat_message_item_remark_fl, "field 'chatMessageItemRemarkFl'");
    }

    @Override
    public void reset(T target) {
        target.chatMessageItemSendUserIcon = null;
        target.chatMessageItemSendUserName = null;
        target.chatMessageItemAlertText = null;
        target.chatMessageItemSendImage = null;
        target.chatMessageItemTextBodyR = null;
        target.chatMessageItemContentR = null;
        target.chatMessageItemSendUserLl = null;
        target.chatMessageItemOpIdLlR = null;
        target.chatMessageItemAudioLlR = null;
        target.chatMessageItemOpIdIcon = null;
        target.chatMessageItemOpIdText = null;
        target.remarker = null;
        target.chatMessageItemPb = null;
        target.chatMessageItemRemarkFl = null;
    }
}
