/*
 * Feeds the students of a list of homework members into HomeworkLikeListAdapter's portrait
 * builder, always linked. addData clears the list unless append is true, adds the new members and
 * notifies the view. getView passes each member's student, so a member without one is drawn as the
 * reused view or the default icon.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.model.school.TSHomeworkMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The portraits of the students whose homework got the most likes, in a row.
 */
public class HomeworkReportLikeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<TSHomeworkMember> list = new ArrayList<TSHomeworkMember>();

    public HomeworkReportLikeListAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<TSHomeworkMember> data, boolean append) {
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
        return HomeworkLikeListAdapter.portrait(context, convertView, list.get(position).getStudent(), true);
    }
}
