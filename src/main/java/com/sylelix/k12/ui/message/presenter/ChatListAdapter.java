package com.sylelix.k12.ui.message.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.Constants;
import com.sylelix.k12.R;
import com.sylelix.k12.event.message.ChatUnReadMessageEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.ChatIconImageView;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.util.EpochTime;
import com.sylelix.k12.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list: one row per chat, the newest message first, with the homework-summary
 * row (kind 12) pinned on top. A chat that arrives again replaces its row. With setPostUnRead,
 * every change posts the sum of the rows' badges as a ChatUnReadMessageEvent (the tab badge).
 * Each row carries its TSChatMember under R.id.tag_chat_member and R.id.data.
 */
public class ChatListAdapter extends BaseAdapter {

    private static final int KIND_HOMEWORK_SUMMERY = 12;

    private final Context context;
    private final LayoutInflater inflater;
    private final List<TSChatMember> dataList = new ArrayList<TSChatMember>();
    private boolean postUnRead;

    public ChatListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPostUnRead(boolean postUnRead) {
        this.postUnRead = postUnRead;
    }

    public void prepend(List<TSChatMember> list) {
        merge(list);
    }

    public void append(List<TSChatMember> list) {
        merge(list);
    }

    /**
     * Replaces the chat's row, or adds it, and moves it to its place by time.
     */
    public void update(TSChatMember chatMember) {
        if (chatMember != null) {
            put(chatMember);
            sortAndNotify();
        }
    }

    public void updateHs(TSChatMember chatMember) {
        update(chatMember);
    }

    /**
     * Puts the homework-summary row on top, in place of the one shown before.
     */
    public void addHomeworkSummery(TSChatMember chatMember) {
        if (chatMember == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getChatKindId() == KIND_HOMEWORK_SUMMERY) {
                dataList.remove(i);
                break;
            }
        }
        dataList.add(0, chatMember);
        notifyDataSetChanged();
    }

    public void hideAdapterItem(TSChatMember chatMember) {
        if (chatMember == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == chatMember.getId()) {
                dataList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void hideAdapterItem2(TSChatMember chatMember) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getChatId() == chatMember.getChatId()) {
                dataList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public List<TSChatMember> getDataList() {
        return dataList;
    }

    /**
     * The latest receive time of the chats shown (the summary row aside); 0 when none.
     */
    public long getCursorTsMax() {
        long max = 0;
        for (TSChatMember member : dataList) {
            if (member.getChatKindId() != KIND_HOMEWORK_SUMMERY && member.getLastRevAt() > max) {
                max = member.getLastRevAt();
            }
        }
        return max;
    }

    /**
     * The earliest receive time of the chats shown (the summary row aside); 0 when none.
     */
    public long getCursorTsMin() {
        long min = 0;
        for (TSChatMember member : dataList) {
            if (member.getChatKindId() != KIND_HOMEWORK_SUMMERY && (min == 0 || member.getLastRevAt() < min)) {
                min = member.getLastRevAt();
            }
        }
        return min;
    }

    private void merge(List<TSChatMember> list) {
        if (list != null) {
            for (TSChatMember member : list) {
                put(member);
            }
        }
        sortAndNotify();
    }

    private void put(TSChatMember chatMember) {
        for (int i = 0; i < dataList.size(); i++) {
            TSChatMember shown = dataList.get(i);
            if (shown.getChatKindId() != KIND_HOMEWORK_SUMMERY && shown.getChatId() == chatMember.getChatId()) {
                dataList.set(i, chatMember);
                return;
            }
        }
        dataList.add(chatMember);
    }

    private void sortAndNotify() {
        TSChatMember summery = null;
        if (dataList.size() > 0 && dataList.get(0).getChatKindId() == KIND_HOMEWORK_SUMMERY) {
            summery = dataList.remove(0);
        }
        Collections.sort(dataList);
        if (summery != null) {
            dataList.add(0, summery);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (postUnRead) {
            int unread = 0;
            for (TSChatMember member : dataList) {
                unread += member.getBadge();
            }
            EventBus.instance.post(new ChatUnReadMessageEvent(unread));
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_chat, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TSChatMember member = dataList.get(position);
        convertView.setTag(R.id.tag_chat_member, member);
        convertView.setTag(R.id.data, member);

        holder.listviewItemChatIvIcon.initWithChatMember(member);
        holder.listviewItemChatTvTitle.setText(member.getDisplayChatTitle());
        holder.listviewItemChatTvTime.setText(member.getLastRevAt() > 0 ? DateUtils.formatDate(EpochTime.fromCustomTs(member.getLastRevAt())) : "");
        holder.listviewItemChatTvBody.setText(latestMessage(member.getChat()));

        boolean summery = member.getChatKindId() == KIND_HOMEWORK_SUMMERY;
        if (!summery && member.getBadge() > 0) {
            holder.listviewItemChatTvBadge.setText(StringUtils.formatBadge(member.getBadge()));
            holder.listviewItemChatTvBadge.setVisibility(View.VISIBLE);
        } else {
            holder.listviewItemChatTvBadge.setVisibility(View.GONE);
        }
        holder.listviewItemChatVDot.setVisibility(summery && Constants.getHomeworkSummeryTag(context) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static String latestMessage(TSChat chat) {
        if (chat == null) {
            return "";
        }
        TSPerson sender = chat.getLatestSender();
        if (chat.isShowSender() && sender != null) {
            return String.format("%s: %s", sender.getName(), chat.getLatestMessageBody());
        }
        return chat.getLatestMessageBody();
    }

    static class ViewHolder {
        @InjectView(R.id.listview_item_chat_iv_icon)
        ChatIconImageView listviewItemChatIvIcon;
        @InjectView(R.id.listview_item_chat_tv_title)
        TextView listviewItemChatTvTitle;
        @InjectView(R.id.listview_item_chat_tv_time)
        TextView listviewItemChatTvTime;
        @InjectView(R.id.listview_item_chat_tv_body)
        TextView listviewItemChatTvBody;
        @InjectView(R.id.listview_item_chat_tv_badge)
        TextView listviewItemChatTvBadge;
        @InjectView(R.id.listview_item_chat_v_dot)
        View listviewItemChatVDot;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
