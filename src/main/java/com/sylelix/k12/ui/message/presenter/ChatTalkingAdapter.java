/*
 * Backs a chat list in which each message takes two rows: an even position holds a time header and
 * the odd position after it holds the message. The loading methods (setData, prepend, append)
 * merge messages into dataList, drop repeated ids, update the first and last id cursors and notify
 * the list. getView then builds either a header row or a message layout, chosen by kind id and by
 * whether the sender differs from chatMember. It reuses convertView, which stays correct only
 * because getItemViewType keeps each row type tied to one layout class. Marketing rows also
 * receive the AppSession given through setAppSession.
 */
package com.sylelix.k12.ui.message.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.R;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.message.view.MessageLeftItemLayout;
import com.sylelix.k12.ui.message.view.MessageMarketingLayout;
import com.sylelix.k12.ui.message.view.MessageRightItemLayout;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatTalkingAdapter extends BaseAdapter {
    public static final String EMPTY = " ";
    public static final String SAY_MARK = ": ";
    private AppSession appSession;
    /**
     * These are set only by refreshCursor, which skips empty lists, so they keep their earlier
     * values (0 at first) while dataList is empty.
     */
    private long cursorMax = 0;
    private long cursorMin = 0;
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TSChatMessage> dataList;
    /**
     * Messages whose user id matches this member's are treated as sent and drawn with the right
     * layout; any other user id makes isRev true and picks the left layout.
     */
    private TSChatMember chatMember;


    /**
     * The list starts empty, so getCount is 0 until data is loaded; the inflater is created once
     * here for header rows.
     */
    public ChatTalkingAdapter(Context context, TSChatMember chatMember) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        dataList = new ArrayList<TSChatMessage>();
        this.chatMember = chatMember;
    }

    /**
     * Reads the ids at the first and last positions rather than searching for the smallest and
     * largest, so the cursors follow list order only.
     */
    private void refreshCursor() {
        if(dataList.size() > 0) {
            TSChatMessage min = dataList.get(0);
            TSChatMessage max = dataList.get(dataList.size() - 1);
            cursorMax = max.getId();
            cursorMin = min.getId();
        }
    }

    /**
     * Removes later entries that share an id with an earlier one, so the earlier copy stays.
     */
    private void filter() {
        // This is a pairwise scan, quadratic in list size. For example, with ids [5,7,5], at i=0
        // the match at j=2 is removed and j-- moves back to 1, so the next step tests index 2
        // again against the shrunken size 2 and the loop ends.
        for ( int i = 0; i < dataList.size(); ++i) {
            TSChatMessage item = (TSChatMessage) dataList.get(i);
            for ( int j = i + 1; j < dataList.size(); ++j) {
                TSChatMessage jitem = (TSChatMessage) dataList.get(j);
                if ( item.getId() == jitem.getId() ) {
                    dataList.remove(j--); //remove the later one
                }
            }
        }
    }

    /**
     * Keeps a reference to the given list, cast unchecked, so later appends and filter removals
     * change that same list object; a null argument leaves the current data untouched.
     */
    public void setData(List list) {
        if (list != null) {
            dataList =(List<TSChatMessage>)list;
            filter();
            refreshCursor();
            notifyDataSetChanged();
        }
    }

    /**
     * Older messages go in front, and because filter keeps the earliest copy of an id, a prepended
     * message wins over an existing one with the same id.
     */
    public void prepend(List list) {
        if (list != null) {
            dataList.addAll(0, list);
            filter();
            refreshCursor();
            notifyDataSetChanged();
        }
    }

    /**
     * If the id is already present, filter keeps the existing copy and drops this newly added one.
     */
    public void append(TSChatMessage message) {
        if (message != null) {
            dataList.add(message);
            filter();
            refreshCursor();
            notifyDataSetChanged();
        }
    }

    /**
     * A batch is added at the end; as with the single append, entries whose ids already exist are
     * removed in favour of the earlier copies.
     */
    public void append(List list) {
        if (list != null) {
            dataList.addAll(list);
            filter();
            refreshCursor();
            notifyDataSetChanged();
        }
    }

    public long getCursorMax() {
        return cursorMax;
    }

    public long getCursorMin() {
        return cursorMin;
    }

    public void update(TSChatMessage chatMessage) {
        if (dataList != null) {
            for( int i = 0; i < dataList.size(); ++i) {
                TSChatMessage cm = dataList.get(i);
                if ( cm.getId() == chatMessage.getId() ) {
                    break;
                }
            }

            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // There are two rows per message. For example, 3 messages give 6 rows, with headers at 0,
        // 2 and 4 and messages at 1, 3 and 5.
        return dataList.size() * 2;
    }

    @Override
    public Object getItem(int position) {
        // Headers and negative positions have no item; an odd position p maps to index (p-1)/2, so
        // position 5 maps to index 2.
        if (position < 0 || (position % 2) == 0) {
            return null;
        }
        return dataList.get((position - 1) / 2);
    }

    @Override
    public long getItemId(int position) {
        // Header rows report id 0, and message rows report their message's id.
        return (position % 2) == 0 ? 0 : dataList.get((position - 1) / 2).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are 0 for a header, 3 for kind 11, and 1 or 2 by sender otherwise. These must
        // agree with getView's layout choice, because the getMessage*Layout helpers cast
        // convertView, and the list recycles views only within a type.
        if ( (position % 2) == 0 ) {//time header
            return 0;
        }

        TSChatMessage message = (TSChatMessage)getItem(position);
        if (message.getKindId() == 11) {
            return 3;//marketing
        }else if( isRev(message) ) {
            return 1;//receive
        }else {
            return 2;//sent
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four values, 0 to 3, that getItemViewType returns.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A header inflates the time layout once and stores its ViewHolder in the tag, and a
        // recycled header view already carries that holder.
        if ( (position % 2) == 0 ){
            ViewHolder viewHolder;

            if ( convertView == null ) {
                view = layoutInflater.inflate(R.layout.message_header_time_layout, null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder)view.getTag();
            }
            bindTimeData(view, viewHolder, position);
        }else {
            TSChatMessage chatMessage = (TSChatMessage)getItem(position);
            // The kind id decides how the chosen layout fills itself. Kind 11 goes to the
            // marketing layout, matching type 3, and unknown kinds are logged and drawn as text.
            switch (chatMessage.getKindId()) {
                case (byte)0:
                    view = showTextMessage(convertView, chatMessage);
                    break;
                case (byte)1:
                    view = showImageMessage(convertView, chatMessage);
                    break;
                case (byte)2:
                    view = showAudioMessage(convertView, chatMessage);
                    break;
                case (byte)3:
                    view = showTextImageMessage(convertView, chatMessage);
                    break;
                case (byte)9:
                    view = showOpNoticeMessage(convertView, chatMessage);
                    break;
                case (byte)11:
                    view = showMarketingMessage(convertView, chatMessage);
                    break;
                default:
                    Timber.e("@@@ 消息类型不正确. kindId=%s", chatMessage.getKindId());
                    view = showTextMessage(convertView, chatMessage);
                    break;
            }
        }

        return view;
    }

    private void bindTimeData(View convertView, ViewHolder viewHolder, int position) {
        // The first header always shows the date of the first message, since there is no earlier
        // message to compare it with.
        if (position == 0) {
            TSChatMessage message = (TSChatMessage) getItem(position + 1);//next  one  message  contains date-time
            viewHolder.chatMessageItemTime.setVisibility(View.VISIBLE);
            viewHolder.chatMessageItemTime.setText(DateUtils.formatDate(message.getCreateDate()));
        }else {
            // For a header at position p, p-1 is the previous message and p+1 the next one; for
            // example, header 4 compares the messages at index 1 and 2.
            TSChatMessage prev = (TSChatMessage)getItem(position - 1);
            TSChatMessage next = (TSChatMessage)getItem(position + 1);
            boolean showTime = isShowTime(prev, next);
            if ( showTime || next.getKindId() == 11 ) { //11 Marketing message must display time
                viewHolder.chatMessageItemTime.setVisibility(View.VISIBLE);
                viewHolder.chatMessageItemTime.setText(DateUtils.formatDate(next.getCreateDate()));
            }else {
                // Hiding the header also clears its text, so a recycled view does not keep an old
                // date.
                viewHolder.chatMessageItemTime.setVisibility(View.GONE);
                viewHolder.chatMessageItemTime.setText("");
            }
		}
    }

    /**
     * Returns true when the next message was created at least 120 units after the previous one.
     * For example, createAt values 1000 and 1130 give 130 and show the time, while 1000 and 1100
     * give 100 and hide it; a negative gap also hides it.
     */
    private boolean isShowTime(TSChatMessage prev, TSChatMessage next) {
        int createAtPrev = prev.getCreateAt();
        int createAtNext = next.getCreateAt();
        return (createAtNext - createAtPrev) >= (2 * 60);//2 minute
    }

    private boolean isRev(TSChatMessage chatMessage) {
        return chatMessage.getUserId() != chatMember.getUserId();
    }

    /**
     * The left and right layouts are different classes, and the recycled convertView is cast to
     * whichever one is chosen here.
     */
    private View showTextMessage(View convertView, TSChatMessage chatMessage) {
        View view = convertView;
        if ( isRev(chatMessage) ) {//rev message
            MessageLeftItemLayout messageLeftItemLayout = getMessageLeftItemLayout(convertView);
            messageLeftItemLayout.setChatMessage(chatMessage);
            messageLeftItemLayout.setTextMessage();
            view = messageLeftItemLayout;
        }else { //sent message
            MessageRightItemLayout messageRightItemLayout = getMessageRightItemLayout(convertView);
            messageRightItemLayout.setChatMessage(chatMessage);
            messageRightItemLayout.setTextMessage();
            view = messageRightItemLayout;
        }

        return view;
    }

    /**
     * Builds a new layout when nothing is recycled, otherwise casts convertView; the cast holds
     * only while getItemViewType gave the recycled view the same sender side.
     */
    private MessageLeftItemLayout getMessageLeftItemLayout(View convertView) {
        MessageLeftItemLayout messageLeftItemLayout;
        if ( convertView == null ) {
            messageLeftItemLayout = new MessageLeftItemLayout(context);
        }else {
            messageLeftItemLayout = (MessageLeftItemLayout)convertView;
        }
        return messageLeftItemLayout;
    }

    private MessageRightItemLayout getMessageRightItemLayout(View convertView) {
        MessageRightItemLayout messageRightItemLayout;
        if ( convertView == null ) {
            messageRightItemLayout = new MessageRightItemLayout(context);
        }else {
            messageRightItemLayout = (MessageRightItemLayout)convertView;
        }
        return messageRightItemLayout;
    }

    private MessageMarketingLayout getMessageMarketingLayout(View convertView) {
        MessageMarketingLayout messageMarketingLayout;
        if ( convertView == null ) {
            messageMarketingLayout = new MessageMarketingLayout(context);
        }else {
            messageMarketingLayout = (MessageMarketingLayout)convertView;
        }
        return messageMarketingLayout;
    }

    /**
     * Uses the same left or right choice as text rows, with the layout told to render an image.
     */
    private View showImageMessage(View convertView, TSChatMessage chatMessage)
    {
        View view = convertView;
        if ( isRev(chatMessage) ) {
            MessageLeftItemLayout messageLeftItemLayout = getMessageLeftItemLayout(convertView);
            messageLeftItemLayout.setChatMessage(chatMessage);
            messageLeftItemLayout.setImageMessage();
            view = messageLeftItemLayout;
        }else {
            MessageRightItemLayout messageRightItemLayout = getMessageRightItemLayout(convertView);
            messageRightItemLayout.setChatMessage(chatMessage);
            messageRightItemLayout.setImageMessage();
            view = messageRightItemLayout;
        }
        return view;
    }

    /**
     * Uses the same sender split, with the layout switched to its audio file form.
     */
    private View showAudioMessage(View convertView, TSChatMessage chatMessage)
    {
        View view = convertView;
        if ( isRev(chatMessage) ) {
            MessageLeftItemLayout messageLeftItemLayout = getMessageLeftItemLayout(convertView);
            messageLeftItemLayout.setChatMessage(chatMessage);
            messageLeftItemLayout.setAudioFileMessage();
            view = messageLeftItemLayout;
        }else {
            MessageRightItemLayout messageRightItemLayout = getMessageRightItemLayout(convertView);
            messageRightItemLayout.setChatMessage(chatMessage);
            messageRightItemLayout.setAudioFileMessage();
            view = messageRightItemLayout;
        }
        return view;
    }

    /**
     * Uses the same sender split, with the layout asked to show image and text together.
     */
    private View showTextImageMessage(View convertView, TSChatMessage chatMessage)
    {
        View view = convertView;
        if ( isRev(chatMessage) ) {
            MessageLeftItemLayout messageLeftItemLayout = getMessageLeftItemLayout(convertView);
            messageLeftItemLayout.setChatMessage(chatMessage);
            messageLeftItemLayout.setImageAndTextMessage();
            view = messageLeftItemLayout;
        }else {
            MessageRightItemLayout messageRightItemLayout = getMessageRightItemLayout(convertView);
            messageRightItemLayout.setChatMessage(chatMessage);
            messageRightItemLayout.setImageAndTextMessage();
            view = messageRightItemLayout;
        }
        return view;
    }

    /**
     * Uses the same sender split, with the layout rendering the message as an operation notice.
     */
    private View showOpNoticeMessage(View convertView, TSChatMessage chatMessage)
    {
        View view = convertView;
        if ( isRev(chatMessage) ) {
            MessageLeftItemLayout messageLeftItemLayout = getMessageLeftItemLayout(convertView);
            messageLeftItemLayout.setChatMessage(chatMessage);
            messageLeftItemLayout.showOpNoticeMessage();
            view = messageLeftItemLayout;
        }else {
            MessageRightItemLayout messageRightItemLayout = getMessageRightItemLayout(convertView);
            messageRightItemLayout.setChatMessage(chatMessage);
            messageRightItemLayout.showOpNoticeMessage();
            view = messageRightItemLayout;
        }
        return view;
    }

    /**
     * The session is stored for marketing rows; until this is called, showMarketingMessage passes
     * them null.
     */
    public void setAppSession(AppSession appSession) {
        this.appSession = appSession;
    }

    /**
     * Marketing rows use one layout whatever the sender, and the session is set on every bind, so
     * a recycled layout also receives the current value.
     */
    private View showMarketingMessage(View convertView, TSChatMessage chatMessage)
    {
        MessageMarketingLayout messageMaketingLayout = getMessageMarketingLayout(convertView);
        messageMaketingLayout.setAppSession(appSession);
        messageMaketingLayout.setChatMessage(chatMessage);
        return messageMaketingLayout;
    }

/**
 * Holds the header's time TextView, which ButterKnife fills through the generated injector when
 * the holder is constructed.
 */
static class ViewHolder {
    @InjectView(R.id.chat_message_item_time)
    TextView chatMessageItemTime;

    ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
}
