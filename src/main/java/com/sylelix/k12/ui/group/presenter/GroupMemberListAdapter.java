/*
 * Feeds a sectioned ListView of group members, with DataIndexBuilder grouping the records and
 * laying section headers and members out in one run of positions. setDataList hands the records to
 * the builder and groups them. Every position query then goes through that same builder, so header
 * rows and member rows share one numbering: count, view type, item, header text and section index.
 * getView picks a header row or a person row by view type.
 */
package com.sylelix.k12.ui.group.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.common.LayoutPersonListItem;

import java.util.List;

import timber.log.Timber;

public class GroupMemberListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Holds both the records and their section layout, and setDataList is the only place that
     * fills and groups it.
     */
    private DataIndexBuilder<TSGroupMember> dataIndexBuilder = new DataIndexBuilder<TSGroupMember>();

    public GroupMemberListAdapter(Context context, List<TSGroupMember> datas) {
        this.context = context;
        setDataList(datas);
    }

    public void setDataList(List<TSGroupMember> datas) {
        // group() runs after setRecords so the header positions follow the new records before the
        // list is redrawn.
        dataIndexBuilder.setRecords(datas).group();
        notifyDataSetChanged();
    }

    /**
     * 获取所有的首头字母
     */
    public List<String> getKeys() {
        return dataIndexBuilder.getKeyList();
    }

    public List<TSGroupMember> getDataList() {
        return dataIndexBuilder.getDataList();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a section header and type 1 is a member row. getViewTypeCount returns 2, so
        // the ListView hands each kind back only for its own kind, which keeps the casts in the
        // two init methods valid.
        return dataIndexBuilder.isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return dataIndexBuilder.size();
    }

    @Override
    public Object getItem(int position) {
        return dataIndexBuilder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Timber.d("getView " + position + " " + convertView + " type = " + type);

        switch (type) {
            case 0:
                convertView = initSectionTitle(position, convertView);
                break;
            case 1:
                convertView = initPersonItem(position, convertView);
                break;
        }

        return convertView;
    }

    private View initPersonItem(int position, View convertView) {
        LayoutPersonListItem personItemView = null;
        if (convertView == null) {
            personItemView = new LayoutPersonListItem(context);
        } else {
            personItemView = (LayoutPersonListItem) convertView;
        }

        TSGroupMember person = dataIndexBuilder.get(position);
        personItemView.setTag(R.id.tag_object, person);
        personItemView.initWithPerson(person.getStudent());

        // A member row shows its bottom border only when another row follows it and that row is
        // not a header, so the last member of each section and of the list hides it. Example with
        // positions header A, m1, m2, header B, m3: m1 shows the border, while m2 and m3 hide it.
        if (dataIndexBuilder.size() > position + 1
                && !dataIndexBuilder.isSectionHeader(position + 1)) {
            personItemView.showBottomBorder();
        } else {
            personItemView.hideBottomBorder();
        }

        return personItemView;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutListSection sectionView = null;
        if (convertView == null) {
            sectionView = new LayoutListSection(context);
        } else {
            sectionView = (LayoutListSection) convertView;
        }

        // The header text is looked up from the builder by position, not read from a member.
        String key = dataIndexBuilder.getSectionHeader(position);
        sectionView.setSectionTitle(key);

        return sectionView;
    }

    /**
     * Returns whatever getSectionIndex reports for the given key, so the result for a key with no
     * section is up to the builder.
     */
    public int scrollToSection(String s) {
        return dataIndexBuilder.getSectionIndex(s);
    }
}
