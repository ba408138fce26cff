/*
 * Feeds a ListView with group members so a leader can be picked, using one LayoutPersonListItem
 * row per member. setData copies the given members into the adapter's own list and redraws it.
 * getView shows each member's student and sets its bottom border. getLeader scans the same list
 * for the member flagged as leader.
 */
package com.sylelix.k12.ui.group.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.ui.common.LayoutPersonListItem;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberLeaderSetAdapter extends BaseAdapter {

    private Context context;

    /**
     * Owned list of members. setData replaces its contents, so later changes to the caller's list
     * do not reach the adapter.
     */
    private List<TSGroupMember> datas = new ArrayList<TSGroupMember>();

    public GroupMemberLeaderSetAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TSGroupMember> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the first member whose ifLeader flag equals 1, or null when no member has that flag
     * or the list is empty.
     */
    public TSGroupMember getLeader() {
        for (TSGroupMember data : datas) {
            if (data.getIfLeader() == 1) {
                return data;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initPersonItem(position, convertView);
    }

    private View initPersonItem(int position, View convertView) {
        LayoutPersonListItem personItemView = null;
        // There is only one row type, so a recycled view is one this method built before, and the
        // cast holds.
        if (convertView == null) {
            personItemView = new LayoutPersonListItem(context);
        } else {
            personItemView = (LayoutPersonListItem) convertView;
        }

        TSGroupMember person = datas.get(position);
        personItemView.setTag(R.id.tag_object, person);
        personItemView.initWithPerson(person.getStudent());

        // Only the last row hides its bottom border: with 3 members, positions 0 and 1 show it and
        // position 2 hides it.
        if (position == datas.size() - 1) {// 到底了
            personItemView.hideBottomBorder();
        } else {
            personItemView.showBottomBorder();
        }

        return personItemView;
    }
}
