/*
 * List adapter for picking class members. Members are grouped into sections by DataIndexBuilder,
 * with a title row before each group and a selectable person row for each member. setDataList
 * regroups the records, and counts, items and header checks all go through the builder's one
 * position space. Each newly made member row gets the listener passed to the constructor. The
 * checked state lives on the TSClassMember records, which getCheckedSize counts and getDataList
 * hands to the caller.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.common.LayoutPersonSelectItem;

import java.util.List;

import timber.log.Timber;

public class ClassMemberSelectAdapter extends BaseAdapter {

    private Context context;
    private DataIndexBuilder<TSClassMember> dataIndexBuilder = new DataIndexBuilder<>();
    /**
     * Attached to each select row when it is created.
     */
    LayoutPersonSelectItem.OnPersonSelectListItemClickListener listener;

    public ClassMemberSelectAdapter(Context context, List<TSClassMember> list, LayoutPersonSelectItem.OnPersonSelectListItemClickListener listener) {
        this.context = context;
        // setDataList runs before the listener is stored, which works because rows read the
        // listener only when getView creates them.
        setDataList(list);
        this.listener = listener;
    }

    public void setDataList(List<TSClassMember> list) {
        dataIndexBuilder.setRecords(list).group();
        notifyDataSetChanged();
    }

    /**
     * Counts only member records, never section headers. For example, three members with two
     * checked gives 2.
     */
    public int getCheckedSize() {
        int checkedSize = 0;
        List<TSClassMember> dataList = dataIndexBuilder.getDataList();
        for(TSClassMember item : dataList) {
            if(item.isChecked()) {
                checkedSize ++;
            }
        }
        return checkedSize;
    }

    public List<TSClassMember> getDataList() {
        // Gives the caller the member records, whose checked flags carry the selection.
        return dataIndexBuilder.getDataList();
    }

    public List<String> getKeys() {
        return dataIndexBuilder.getKeyList();
    }

    public int getCount() {
        return dataIndexBuilder.size();
    }

    public Object getItem(int position) {
        return dataIndexBuilder.get(position);
    }

    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow a member after regrouping.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 : section title
        // Type 1 : class member select item

        if (dataIndexBuilder.isSectionHeader(position)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        // The two types keep title and select rows in separate recycle pools, which is what makes
        // the casts in the init methods hold.
        int type = getItemViewType(position);
        Timber.d("getView " + position + " " + convertView + " type = " + type);
        switch (type) {
            case 0:
                v = initSectionTitle(position, convertView);
                break;
            case 1:
                v = initPersonItem(position, convertView);
                break;
        }

        return v;
    }

    @SuppressWarnings("deprecation")
    private View initSectionTitle(int position, View convertView) {
        LayoutListSection view;
        if (convertView == null) {
            view = new LayoutListSection(context);
        } else {
            view = (LayoutListSection) convertView;
        }

        // Unlike ClassMemberListAdapter, no section background is set here.
        view.setSectionTitle(dataIndexBuilder.getSectionHeader(position));
        return view;
    }

    private View initPersonItem(int position, View convertView) {
        LayoutPersonSelectItem view;
        if (convertView == null) {
            view = new LayoutPersonSelectItem(context);
            // The listener is attached only on creation; a recycled row keeps the one it got then,
            // which is this adapter's single listener.
            view.setListener(listener);
        } else {
            view = (LayoutPersonSelectItem) convertView;
        }

        TSClassMember classMember = dataIndexBuilder.get(position);
        // setValues runs on every bind, so a recycled row shows the current member.
        view.setValues(classMember);
        // The border is shown only when a next row exists and is a member, and hidden before a
        // header or at the end.
        if ((dataIndexBuilder.size() > position + 1) && !dataIndexBuilder.isSectionHeader(position+1)){
            view.showBottomBorder();
        } else {
            view.hideBottomBorder();
        }

        return view;
    }

    /**
     * Returns the builder's position for the section with that key; the method itself does not
     * scroll.
     */
    public int scrollToSection(String letter) {
        return dataIndexBuilder.getSectionIndex(letter);
    }
}
