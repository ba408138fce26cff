/*
 * Renders one chat message on the right-hand side of a conversation, inflating a fixed item layout
 * whose child views are bound into the annotated fields. A caller first hands over the message
 * with setChatMessage, then calls one of the text, image, image-and-text, audio or notice display
 * methods. Each display method starts with resetUI to hide the optional parts left from an earlier
 * message, then shows only what that kind needs. The four content kinds also show the sender's
 * name and icon and the sending-status overlay, while a notice shows only the alert text.
 */
package com.sylelix.k12.ui.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.ObjectKinds;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.view.ChatVoiceWhitePlayLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.DensityUtil;

import java.util.List;

/**
 * 详细信息：右边Item显示
 */
public class MessageRightItemLayout extends BaseLayout {
    /**
     * These fields are filled in by the companion view injector. They stay null until binding, so
     * every display method relies on binding having happened after inflation.
     */
    @InjectView(R.id.chat_message_item_send_user_icon)
    UserIconImageView chatMessageItemSendUserIcon;
    @InjectView(R.id.chat_message_item_send_user_name)
    TextView chatMessageItemSendUserName;
    @InjectView(R.id.chat_message_item_alert_text)
    TextView chatMessageItemAlertText;
    @InjectView(R.id.chat_message_item_send_image)
    LayoutImage chatMessageItemSendImage;
    @InjectView(R.id.chat_message_item_text_body_r)
    TextView chatMessageItemTextBodyR;
    @InjectView(R.id.chat_message_item_content_r)
    LinearLayout chatMessageItemContentR;
    @InjectView(R.id.chat_message_item_send_user_ll)
    LinearLayout chatMessageItemSendUserLl;
    @InjectView(R.id.chat_message_item_op_id_ll_r)
    LinearLayout chatMessageItemOpIdLlR;
    @InjectView(R.id.chat_message_item_audio_ll_r)
    ChatVoiceWhitePlayLayout chatMessageItemAudioLlR;
    @InjectView(R.id.chat_message_item_op_id_icon)
    ImageView chatMessageItemOpIdIcon;
    @InjectView(R.id.chat_message_item_op_id_text)
    TextView chatMessageItemOpIdText;
    @InjectView(R.id.remarker)
    ImageView remarker;
    @InjectView(R.id.chat_message_item_pb)
    ProgressBar chatMessageItemPb;
    @InjectView(R.id.chat_message_item_remark_fl)
    FrameLayout chatMessageItemRemarkFl;
    /**
     * The message currently shown. When it is null, the display methods only reset the views.
     */
    private TSChatMessage message;

    /**
     * Every constructor calls initView, so the view gets the same inflated content whether it is
     * built in code or from XML.
     */
    public MessageRightItemLayout(Context context) {
        super(context);
        initView();

    }

    public MessageRightItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageRightItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化布局文件
     */
    private void initView() {
        inflate(R.layout.chat_list_right_item_layout);
    }

    @Override
    protected void injectGraph() {

    }

    /**
     * 状态 1：发送中，显示进度；状态 9：发送失败，显示标记
     */
    private void showRemarker() {
        // For example, status 1 shows the frame with the progress bar and hides the marker, and
        // status 9 shows the marker and hides the progress bar. Any other status, such as 2, hides
        // the whole frame, so the visibility of its children no longer matters.
        if (message.getStatusId() == 1 || message.getStatusId() == 9) {
            chatMessageItemRemarkFl.setVisibility(VISIBLE);
            if (message.getStatusId() == 1) {
                remarker.setVisibility(GONE);
                chatMessageItemPb.setVisibility(VISIBLE);
            } else if (message.getStatusId() == 9) {
                remarker.setVisibility(VISIBLE);

                chatMessageItemPb.setVisibility(GONE);

            }
        } else {
            chatMessageItemRemarkFl.setVisibility(GONE);
        }
    }
    /**
     * Reads this.message rather than the argument, and calls getName on the sender directly, so
     * the stored message's sender must be non-null here.
     */
    private void showUserInfo(TSChatMessage message) {
        chatMessageItemSendUserLl.setVisibility(VISIBLE);
        chatMessageItemSendUserName.setText(this.message.getSender().getName());
        chatMessageItemSendUserIcon.setIcon(this.message.getSender());

    }

    public void setChatMessage(TSChatMessage message) {
        // Tagging the view with the message lets code that holds only the view get the message
        // back. A null message is stored but leaves the current tag unchanged.
        this.message = message;
        if (this.message != null) {
            this.setTag(this.message);
        }
    }

    /**
     * 显示消息为文本
     */
    public void setTextMessage() {
        // Resetting first hides image, audio, label and alert views that an earlier message of
        // another kind may have left visible.
        resetUI();
        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentR.setVisibility(VISIBLE);
            chatMessageItemTextBodyR.setVisibility(VISIBLE);
            chatMessageItemTextBodyR.setText(message.getBody());
            showRemarker();
            setPerson();
        }
    }

    /**
     * 显示消息为图片
     */
    public void setImageMessage() {
        resetUI();
        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentR.setVisibility(VISIBLE);
            chatMessageItemSendImage.setVisibility(VISIBLE);
            List<TSAttachment> images = message.getImages();
            // The same pixel size is passed as both width and height, so the thumbnail is
            // requested as a square derived from 60 dp.
            int width = DensityUtil.dip2px(getContext(), 60.0F);
            // A null list falls back to the message's file path. A non-empty list shows only its
            // first attachment, and an empty list sets no image at all.
            if (images == null) {
                chatMessageItemSendImage.setIconFile(message.getFilePath(), width, width);
            } else {
                if (images.size() > 0) {
                    chatMessageItemSendImage.setIcon(images.get(0), width, width, 160);
                }
            }
            showRemarker();
            setPerson();
        }
    }

    /**
     * 显示消息为图片和文本 并且含有label
     */
    public void setImageAndTextMessage() {
        resetUI();
        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentR.setVisibility(VISIBLE);
            chatMessageItemSendImage.setVisibility(VISIBLE);
            chatMessageItemTextBodyR.setVisibility(VISIBLE);
            List<TSAttachment> images = message.getImages();
            int width = DensityUtil.dip2px(getContext(), 60.0F);
            if (images == null) {
                chatMessageItemSendImage.setIconFile(message.getFilePath(), width, width);

            } else {
                if (images.size() > 0) {
                    chatMessageItemSendImage.setIcon(images.get(0), width, width, 160);
                }
            }

            chatMessageItemTextBodyR.setText(message.getBody());
            // The label row appears only for a positive opId; with 0 or less it stays hidden as
            // resetUI left it.
            if (message.getOpId() > 0) {
                chatMessageItemOpIdLlR.setVisibility(VISIBLE);
                chatMessageItemOpIdText.setText(getIconStr(message));
            }
            showRemarker();
            setPerson();
        }
    }

    /**
     * 显示消息为语音
     */
    public void setAudioFileMessage() {
        resetUI();

        if (message != null) {
            showUserInfo(message);
            chatMessageItemContentR.setVisibility(VISIBLE);
            chatMessageItemAudioLlR.setVisibility(VISIBLE);
            // Without an audio attachment, the player is given the message's own file path and
            // duration; otherwise it is handed the attachment.
            TSAttachment audioFile = message.getAudioFile();
            if (audioFile == null) {
                chatMessageItemAudioLlR.setLocalAudioAttach(message.getFilePath(), message.getDuration());
            } else {
                chatMessageItemAudioLlR.setAudioAttach(audioFile);
            }
            showRemarker();
            setPerson();
        }
    }

    /**
     * 显示提示性文字
     */
    public void showOpNoticeMessage() {
        resetUI();
        // Unlike the content kinds, no sender row or content box is shown, and the status overlay
        // is not updated here.
        if (message != null) {
            chatMessageItemAlertText.setVisibility(VISIBLE);
            chatMessageItemAlertText.setText(message.getBody());
        }
    }

    /**
     * 设置发送者头像
     */
    private void setPerson() {
        // Both the message and its sender are null-checked before the icon view is given the
        // person.
        if (message != null) {
            TSPerson person = message.getSender();

            if (person != null) {
                chatMessageItemSendUserIcon.setPerson(person);
            }

        }
    }

    /**
     * 对界面进行重置
     */
    private void resetUI() {
        // The status frame and its children are not listed here, because every content method sets
        // them through showRemarker.
        chatMessageItemSendUserLl.setVisibility(GONE);
        chatMessageItemOpIdLlR.setVisibility(GONE);
        chatMessageItemTextBodyR.setVisibility(GONE);
        chatMessageItemContentR.setVisibility(GONE);
        chatMessageItemSendImage.setVisibility(GONE);
        chatMessageItemAudioLlR.setVisibility(GONE);
        chatMessageItemAlertText.setVisibility(GONE);
    }

    /**
     * 分类显示图标
     */
    private String getIconStr(TSChatMessage message) {
        // Picks a label by object type and then by opId. Homework has one special opId and a
        // default. HomeworkMember has four specific opIds and a default. Notice has a single
        // label, and any other type returns null. For example, a HomeworkMember message with opId
        // 8 takes the case 8 label, while one with opId 3 falls to the default.
        String str = null;
        if (message.getObjectTypeId() == ObjectKinds.Homework) {
            if (message.getOpId() == 14) {
                str = "\ud83d\udce3 \u4f5c\u4e1a\u672a\u4ea4\u63d0\u9192";
            } else {
                str = "\ud83d\udcdd \u4f5c\u4e1a";
            }
        } else if (message.getObjectTypeId() == ObjectKinds.HomeworkMember) {
            switch (message.getOpId()) {
                case 13:
                    str = "\ud83c\udfc6 \u4f5c\u4e1a\u7f6e\u9876";
                    break;
                case 8:
                    str = "\ud83c\udf6d \u4f5c\u4e1a\u8bc4\u5206";
                    break;
                case 5:
                    str = "\ud83d\udc9d \u4f5c\u4e1a\u70b9\u8d5e";
                    break;
                case 12:
                    str = "\ud83d\udce9 \u4f5c\u4e1a\u8bc4\u8bba";
                    break;
                default:
                    str = "\u270f\ufe0f \u63d0\u4ea4\u7684\u4f5c\u4e1a";
                    break;
            }
        } else if (message.getObjectTypeId() == ObjectKinds.Notice) {
            str = "\ud83d\udce2 \u901a\u77e5";
        }
        return str;
    }


}
