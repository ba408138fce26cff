/*
 * Holds the topics for a title list. setData starts a fresh list and append adds to the current
 * one. getView shows each title and tags the row with its topic, so a click handler can read the
 * topic straight from the view.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Homework topics, one title per row; each row carries its TSTopic under R.id.key_topicAdapterTag.
 * setData takes a copy, so the list that getList handed out earlier keeps its topics.
 */
public class HomeworkTopicListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<TSTopic> list = new ArrayList<TSTopic>();

    public HomeworkTopicListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<TSTopic> topics) {
        list = new ArrayList<TSTopic>();
        if (topics != null) {
            list.addAll(topics);
        }
        notifyDataSetChanged();
    }

    public void append(List<TSTopic> topics) {
        if (topics != null) {
            list.addAll(topics);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so topics added by append show up in it. Any change made
     * through it reaches the list view only at the next setData or append.
     */
    public List<TSTopic> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout is a bare TextView, so the view, recycled or new, is cast straight to
            // TextView.
            convertView = inflater.inflate(R.layout.listview_item_title, parent, false);
        }
        TSTopic topic = list.get(position);
        ((TextView) convertView).setText(topic.getTitle());
        convertView.setTag(R.id.key_topicAdapterTag, topic);
        return convertView;
    }
}
