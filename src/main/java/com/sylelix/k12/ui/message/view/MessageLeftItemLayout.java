/*
 * Shows one incoming chat message as a list row. The row's children are inflated once at
 * construction; setChatMessage stores the message and tags the view with it, and then one of the
 * set...Message methods or showOpNoticeMessage fills the row for that message's kind. Each filler
 * starts with resetUI, which hides the optional sections, and then shows only the sections its
 * kind uses, so a row reused for another message doesn't keep parts of the previous one. Sender
 * name and icon come from showUserInfo and setPerson, and getIconStr builds the label text for
 * operation messages.
 */
package com.sylelix.k12.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.ObjectKinds;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.ChatVoicePlayLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.DensityUtil;

import java.util.List;

/**
 * Chat message item shown on the left side (messages from other people).
 */
public class MessageLeftItemLayout extends BaseLayout {

    @InjectView(R.id.chat_message_item_rev_user_icon) UserIconImageView chatMessageItemRevUserIcon;
    @InjectView(R.id.chat_message_item_rev_user_name) TextView chatMessageItemRevUserName;
    @InjectView(R.id.chat_message_item_alert_text) TextView chatMessageItemAlertText;
    @InjectView(R.id.chat_message_item_rev_image) LayoutImage chatMessageItemRevImage;
    @InjectView(R.id.chat_message_item_text_body_l) TextView chatMessageItemTextBodyL;
    @InjectView(R.id.chat_message_item_rev_ll) LinearLayout chatMessageItemRevLl;
    @InjectView(R.id.chat_message_item_audio_rec_icon) ImageView chatMessageItemAudioRecIcon;
    @InjectView(R.id.chat_message_item_audio_rec_duration) TextView chatMessageItemAudioRecDuration;
    @InjectView(R.id.chat_message_item_audio_ll_l) ChatVoicePlayLayout chatMessageItemAudioLlL;
    @InjectView(R.id.chat_message_item_content_l) RelativeLayout chatMessageItemContentL;

    @InjectView(R.id.chat_message_item_op_id_icon) ImageView chatMessageItemOpIdIcon;
    @InjectView(R.id.chat_message_item_op_id_text) TextView chatMessageItemOpIdText;
    @InjectView(R.id.chat_message_item_op_id_ll_l) LinearLayout chatMessageItemOpIdLlL;

    /**
     * Message currently shown. It is null until setChatMessage is called, and while it is null
     * every filler only runs resetUI.
     */
    private TSChatMessage message;

    public MessageLeftItemLayout(Context context) {
        super(context);
        initView();
    }

    public MessageLeftItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageLeftItemLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * All three constructors call this, so the injected children exist before any filler touches
     * them.
     */
    private void initView() {
        inflate(R.layout.layout_message_item_left);
    }

    @Override
    protected void injectGraph() {
    }

    /**
     * Shows the sender strip and takes the sender from the stored message. With no sender, the
     * name text keeps whatever it held before and the icon falls back to its default.
     */
    private void showUserInfo(TSChatMessage message) {

        TSPerson person = this.message.getSender();
        chatMessageItemRevLl.setVisibility(View.VISIBLE);

        if (person != null) {
            chatMessageItemRevUserName.setText(person.getName());
            chatMessageItemRevUserIcon.setIcon(person);
        } else {
            chatMessageItemRevUserIcon.setIconDefault();
        }

    }

    /**
     * Must be called before any filler. A null message is still stored, but the tag is not
     * changed, so the view keeps its previous tag.
     */
    public void setChatMessage(TSChatMessage message) {
        this.message = message;
        if (this.message != null) {
            setTag(this.message);
        }

    }

    /**
     * Text row: the sender strip, content box and text body are shown, while the image, audio and
     * operation sections stay hidden from resetUI.
     */
    public void setTextMessage() {

        resetUI();

        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentL.setVisibility(View.VISIBLE);
            chatMessageItemTextBodyL.setVisibility(View.VISIBLE);

            chatMessageItemTextBodyL.setText(message.getBody());
            setPerson();
        }

    }

    /**
     * Image row: only the first image is shown. With an empty or null image list, the image view
     * is made visible but receives no new image.
     */
    public void setImageMessage() {

        resetUI();
        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentL.setVisibility(View.VISIBLE);
            chatMessageItemRevImage.setVisibility(View.VISIBLE);

            List<TSAttachment> attachList = message.getImages();
            if (attachList != null && attachList.size() > 0) {
                // The chat_corner dimension goes through DensityUtil.dip2px, and the one result is
                // used for both corner arguments of setIcon.
                int corner = DensityUtil.dip2px(getContext(),
                        getResources().getDimension(R.dimen.chat_corner));

                chatMessageItemRevImage.setIcon(attachList.get(0), corner,
                        corner, 160);
            }

            setPerson();
        }
    }

    /**
     * Image-and-text row. Unlike setImageMessage, it calls the two-argument setIcon without a
     * corner. It is the only filler that can show the operation label.
     */
    public void setImageAndTextMessage() {
        resetUI();
        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentL.setVisibility(View.VISIBLE);
            chatMessageItemRevImage.setVisibility(View.VISIBLE);
            chatMessageItemTextBodyL.setVisibility(View.VISIBLE);
            List<TSAttachment> attachList = message.getImages();

            if (attachList != null && attachList.size() > 0) {
                chatMessageItemRevImage.setIcon(attachList.get(0), 160);
            }

            chatMessageItemTextBodyL.setText(message.getBody());
            // For example, opId 14 on a homework message shows the label strip with getIconStr's
            // text, while opId 0 leaves the strip hidden as resetUI left it.
            if (message.getOpId() > 0) {
                chatMessageItemOpIdLlL.setVisibility(View.VISIBLE);
                chatMessageItemOpIdText.setText(getIconStr(message));
            }
            setPerson();

        }
    }

    /**
     * Audio row. A message without an audio attachment still shows the player area, without a new
     * attachment set on it.
     */
    public void setAudioFileMessage() {
        resetUI();

        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentL.setVisibility(View.VISIBLE);
            chatMessageItemAudioLlL.setVisibility(View.VISIBLE);

            TSAttachment attachment = message.getAudioFile();
            if (attachment != null) {
                chatMessageItemAudioLlL.setAudioAttach(attachment);
            }

            setPerson();
        }

    }

    /**
     * Notice row: only the alert text is shown, with no sender strip or content box, and setPerson
     * is not called.
     */
    public void showOpNoticeMessage() {
        resetUI();
        if (message != null) {
            chatMessageItemAlertText.setVisibility(View.VISIBLE);
            chatMessageItemAlertText.setText(message.getBody());
        }

    }

    /**
     * Gives the sender to the icon view through setPerson, after showUserInfo has already called
     * setIcon; it is skipped when there is no sender.
     */
    private void setPerson() {
        if (message != null) {
            TSPerson person = message.getSender();
            if (person != null) {
                chatMessageItemRevUserIcon.setPerson(message.getSender());
            }
        }

    }

    /**
     * Hides seven sections. The text inside the operation strip and the audio icon and duration
     * are not cleared here, so the next filler that shows them must set them again.
     */
    private void resetUI() {
        chatMessageItemRevLl.setVisibility(View.GONE);
        chatMessageItemOpIdLlL.setVisibility(View.GONE);
        chatMessageItemTextBodyL.setVisibility(View.GONE);
        chatMessageItemContentL.setVisibility(View.GONE);
        chatMessageItemRevImage.setVisibility(View.GONE);
        chatMessageItemAudioLlL.setVisibility(View.GONE);
        chatMessageItemAlertText.setVisibility(View.GONE);
    }

    /**
     * Chooses the label by object type, then by opId. Homework has one label for opId 14 and
     * another for any other opId. HomeworkMember maps opIds 5, 8, 12 and 13 to their own labels
     * and every other value to a default. Notice has one fixed label. Any other type returns null,
     * which setText shows as empty text.
     */
    private String getIconStr(TSChatMessage message) {
        String iconText = null;

        if (message.getObjectTypeId() == ObjectKinds.Homework) {
            if (message.getOpId() == 14) {
                iconText = "\uD83D\uDCE3 作业未交提醒";
            } else {
                iconText = "\uD83D\uDCDD 作业";
            }
        } else if (message.getObjectTypeId() == ObjectKinds.HomeworkMember) {

            switch (message.getOpId()) {
                case 5:
                    iconText = "\uD83D\uDC9D 作业点赞";
                    break;
                case 8:
                    iconText = "\uD83C\uDF6D 作业评分";
                    break;
                case 12:
                    iconText = "\uD83D\uDCE9 作业评论";
                    break;
                case 13:
                    iconText = "\uD83C\uDFC6 作业置顶";
                    break;
                default:
                    iconText = "\u270F\uFE0F 提交的作业";
                    break;
            }

        } else if (message.getObjectTypeId() == ObjectKinds.Notice) {
            iconText = "\uD83D\uDCE2 通知";
        }

        return iconText;
    }
}
