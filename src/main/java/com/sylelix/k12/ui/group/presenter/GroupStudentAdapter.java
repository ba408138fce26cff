/*
 * Lists group members by their group, one row per member showing the group's title and member
 * total. setDataList copies the members into the adapter's own list. update swaps in a changed
 * group object and remove drops a member by group id, and each of these redraws the list. getView
 * inflates or recycles a row, keeps its view holder in the plain tag, and fills the row from the
 * member's group.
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
import com.sylelix.k12.model.school.TSGroupMember;

import java.util.ArrayList;
import java.util.List;

public class GroupStudentAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    private List<TSGroupMember> dataList = new ArrayList<TSGroupMember>();// 展示数据列表

    public GroupStudentAdapter(Context context, List<TSGroupMember> dataList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        setDataList(dataList);
    }

    public void setDataList(List<TSGroupMember> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the group on the first member whose group has the same id and stops there. Members
     * with no group are skipped, and the list is redrawn even when nothing matched.
     */
    public void update(TSGroup group) {
        for (int i = 0; i < dataList.size(); i++) {
            TSGroupMember member = dataList.get(i);
            TSGroup memGroup = member.getGroup();
            if (memGroup != null && memGroup.getId() == group.getId()) {
                member.setGroup(group);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first member whose group id matches. Breaking right after the removal stops
     * the loop from reading the shifted indexes.
     */
    public void remove(TSGroup group) {
        for (int i = 0; i < dataList.size(); i++) {
            TSGroupMember member = dataList.get(i);
            TSGroup memGroup = member.getGroup();
            if (memGroup != null && memGroup.getId() == group.getId()) {
                dataList.remove(member);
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
        ViewHolder viewHolder;

        if (convertView == null) { /* 如果为空,就加载 */
            // 通过LayoutInflater的inflate to 实例化一个item
            convertView = layoutInflater.inflate(R.layout.listview_item_my_group, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder); /* 给view设置tag */
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TSGroupMember groupMember = dataList.get(position);
        TSGroup group = groupMember.getGroup();
        // A member without a group gets empty texts, so a recycled row does not keep the title and
        // total of the previous group.
        if (group != null) {
            viewHolder.listviewItemContactGroupTitle.setText(group.getTitle());
            // A total of 12 is shown as 12人.
            viewHolder.listviewItemContactGroupTotal.setText(String.format("%s人", group.getTotalMember()));
        } else {
            viewHolder.listviewItemContactGroupTitle.setText("");
            viewHolder.listviewItemContactGroupTotal.setText("");
        }

        return convertView;
    }

    /**
     * ButterKnife.inject fills these fields from the view's ids in the constructor, so they are
     * set before getView reads them.
     */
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
