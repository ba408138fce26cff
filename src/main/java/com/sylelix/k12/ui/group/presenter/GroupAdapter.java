/*
 * List adapter showing groups, each row with the group's title and its member count. It keeps its
 * own list, filled by copying in setDataList, while update and remove find entries by id; each of
 * the three calls notifyDataSetChanged so the list view redraws. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag.
 */
package com.sylelix.k12.ui.group.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示全部小组的 adapter
 */
public class GroupAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to a caller's list are
     * not seen here.
     */
    private List<TSGroup> dataList = new ArrayList<>();

    public GroupAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public GroupAdapter(Context context, List<TSGroup> dataList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        setDataList(dataList);
    }

    /**
     * Replaces all entries; a null argument makes addAll throw.
     */
    public void setDataList(List<TSGroup> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Merges the given group into the first entry with the same id through TSGroup.update; with no
     * match nothing changes, but the view is still refreshed.
     */
    public void update(TSGroup group) {
        for (int i = 0; i < dataList.size(); i++) {
            TSGroup tmp = dataList.get(i);
            if (tmp.getId() == group.getId()) {
                tmp.update(group);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the first entry whose id matches; breaking right after the removal stops the loop from
     * walking the shifted list.
     */
    public void remove(TSGroup group) {
        for (int i = 0; i < dataList.size(); i++) {
            TSGroup tmp = dataList.get(i);
            if (tmp.getId() == group.getId()) {
                dataList.remove(tmp);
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
        // Ids are positions, so an entry's id changes when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TSGroup group = dataList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so a recycled row carries its holder in its tag from here
            // on.
            convertView = layoutInflater.inflate(R.layout.layout_item_contact_group, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.listviewItemContactGroupTitle.setText(group.getTitle());
        // Shows the total followed by 人, so a total of 5 is shown as 5人.
        holder.listviewItemContactGroupTotal.setText(String.format("%s人", group.getTotalMember()));

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.listview_item_contact_group_total)
        TextView listviewItemContactGroupTotal;
        @InjectView(R.id.listview_item_contact_group_title)
        TextView listviewItemContactGroupTitle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
