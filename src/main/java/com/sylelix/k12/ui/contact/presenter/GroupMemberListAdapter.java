/*
 * Adapts group members to a ListView whose rows are either section headers or member rows, using a
 * DataIndexBuilder that groups the records and maps each list position to a header or a member.
 * getView asks for the row type at a position and then builds or reuses the matching view.
 * setDataList regroups the data and refreshes the list. getKeys and scrollToSection expose the
 * section keys and their positions.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.ui.common.LayoutPersonListItem;
import com.sylelix.k12.ui.common.LayoutPersonListSection;

import java.util.List;

import timber.log.Timber;

public class GroupMemberListAdapter extends BaseAdapter{

    /**
     * Holds both the grouped records and the position layout; every count, type and item lookup in
     * this adapter goes through it.
     */
    private DataIndexBuilder<TSGroupMember> dataIndexBuilder = new DataIndexBuilder<>();
    private Context context;

    public GroupMemberListAdapter(Context context, List<TSGroupMember> dataList) {
        this.context = context;
        setDataList(dataList);
    }

    /**
     * Each call regroups from scratch and then notifies the list, so replacing the data redraws
     * headers and rows together.
     */
    public void setDataList(List<TSGroupMember> dataList){
        dataIndexBuilder.setRecords(dataList).group();
        notifyDataSetChanged();
    }

    public List<String> getKeys(){
        return dataIndexBuilder.getKeyList();
    }

    public List<TSGroupMember> getDataList() {
        return dataIndexBuilder.getDataList();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a header row and 1 a member row; both values must stay below getViewTypeCount()
        // (2).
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
        // Ids are just positions, so they change whenever regrouping shifts rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because getItemViewType separates the two kinds, the ListView passes back only a
        // recycled view of the same kind, which is what allows the casts in the init methods.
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
        LayoutPersonListItem personItemView;
        if (convertView == null) {
            personItemView = new LayoutPersonListItem(context);
        } else {
            personItemView = (LayoutPersonListItem) convertView;
        }
        TSGroupMember groupMember = dataIndexBuilder.get(position);
        personItemView.setTag(R.id.objectDataTag, groupMember);
        personItemView.initWithPerson(groupMember.getStudent());
        // The border is shown only when a next row exists and is a member. Example: with 5 rows,
        // position 4 has no next row, so its border is hidden; a member followed by a header also
        // hides it.
        if(dataIndexBuilder.size() > position+1 && ! dataIndexBuilder.isSectionHeader(position+1)) {
            personItemView.showBottomBorder();
        }else{
            personItemView.hideBottomBorder();
        }
        return personItemView;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutPersonListSection sectionView;
        if (convertView == null) {
            sectionView = new LayoutPersonListSection(context);
        } else {
            sectionView = (LayoutPersonListSection) convertView;
        }
        sectionView.setSectionTitle(dataIndexBuilder.getSectionHeader(position));
        return sectionView;
    }

    /**
     * Returns the list position of the section for the given key, for the caller to scroll to.
     */
    public int scrollToSection(String key){
        return dataIndexBuilder.getSectionIndex(key);
    }
}
