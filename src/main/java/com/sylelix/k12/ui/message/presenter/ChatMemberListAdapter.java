/*
 * Keeps its own list of chat members, replaced by setDataList or extended by add. Each row is
 * drawn as a person item built from the member's user.
 */
package com.sylelix.k12.ui.message.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.ui.common.LayoutPersonListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a chat: portrait and name of each member's person.
 */
public class ChatMemberListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * setDataList and add both copy the given elements in, so their argument must not be null;
     * addAll throws on null.
     */
    private final List<TSChatMember> dataList = new ArrayList<TSChatMember>();

    public ChatMemberListAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<TSChatMember> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void add(List<TSChatMember> dataList) {
        this.dataList.addAll(dataList);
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
        // Any recycled view is cast to LayoutPersonListItem, so it must be a row made by this
        // adapter. A new item is built from the context only when nothing is recycled.
        LayoutPersonListItem item = convertView == null ? new LayoutPersonListItem(context) : (LayoutPersonListItem) convertView;
        item.initWithPerson(dataList.get(position).getUser());
        return item;
    }
}
