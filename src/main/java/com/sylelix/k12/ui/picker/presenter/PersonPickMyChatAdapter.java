/*
 * Lists chat members to pick from. addData either replaces or extends the rows, and remove drops a
 * chat by its id. getView shows each member's chat icon and display title in a recycled chat row.
 * Every change notifies the list view so it redraws at once.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.ui.common.view.ChatIconImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * My group chats to pick from: the chat's icon and title per row.
 */
public class PersonPickMyChatAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TSChatMember> dataList = new ArrayList<TSChatMember>();

    public PersonPickMyChatAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * With isAppend false the rows are cleared first, so addData(page, false) loads a first page
     * and addData(page, true) adds the next. data must not be null.
     */
    public void addData(List<TSChatMember> data, boolean isAppend) {
        if (!isAppend) {
            dataList.clear();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Only the first row whose chat id matches is removed, and then the loop stops, so the index
     * never runs on after remove shifts the rest down. With no match the rows stay as they are,
     * but the view is still notified.
     */
    public void remove(TSChatMember chatMember) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getChatId() == chatMember.getChatId()) {
                dataList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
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
        // The icon view is given the whole member rather than a URL.
        holder.listviewItemChatIvIcon.initWithChatMember(member);
        holder.listviewItemChatTvTitle.setText(member.getDisplayChatTitle());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.listview_item_chat_iv_icon)
        ChatIconImageView listviewItemChatIvIcon;
        @InjectView(R.id.listview_item_chat_tv_title)
        TextView listviewItemChatTvTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
