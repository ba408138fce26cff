/*
 * Turns a list of homework likes into a row of person portraits. It also holds the portrait
 * builder that HomeworkReportLikeListAdapter reuses. addData replaces or extends the backing list
 * and notifies the view. getView passes each like's person to portrait, linked unless from is 2.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sylelix.k12.model.school.TSHomeworkLike;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The portraits of the people who liked a submission, in a row. A tap on one opens that person,
 * except when the screen was opened from a share (from 2).
 */
public class HomeworkLikeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<TSHomeworkLike> list = new ArrayList<TSHomeworkLike>();
    /**
     * Set through setFrom. A value of 2 turns portrait links off, and any other value, including
     * the default 0, keeps them.
     */
    private int from;

    public HomeworkLikeListAdapter(Context context) {
        this.context = context;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void addData(List<TSHomeworkLike> data, boolean append) {
        // With append false the new data replaces the list; with true it is added after it.
        if (!append) {
            list.clear();
        }
        list.addAll(data);
        notifyDataSetChanged();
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
        return portrait(context, convertView, list.get(position).getPerson(), from != 2);
    }

    /**
     * A 32dp portrait of the person, opening the person's page when linked.
     */
    static View portrait(Context context, View convertView, TSPerson person, boolean linked) {
        // A recycled view must be a UserIconImageView. Only a new one gets the size, the margin
        // and the default icon.
        UserIconImageView icon = (UserIconImageView) convertView;
        if (icon == null) {
            icon = new UserIconImageView(context);
            // The 32dp size becomes pixels by density. For example, density 2.0 gives 64 px with a
            // 16 px right margin, and density 1.5 gives 48 px and 12 px.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 4;
            icon.setLayoutParams(params);
            icon.setIconDefault();
        }
        // With a null person the view is returned as it stands.
        if (person != null) {
            icon.setIconUrl(person.getIconUrl());
            // Unlinked portraits get null in place of the person.
            icon.setPerson(linked ? person : null);
        }
        return icon;
    }
}
