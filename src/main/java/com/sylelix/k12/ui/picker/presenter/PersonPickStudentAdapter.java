/*
 * Feeds a sectioned list of class members, backed by a DataIndexBuilder that keeps section-header
 * rows and member rows in one position space. addData loads or appends records, regroups them and
 * refreshes the list. getView then asks the index whether each position is a header and builds
 * either a LayoutListSection or a LayoutPersonPickPersonItem. The showParent flag switches each
 * member row between showing the student and showing the student's parent. getKeys and
 * scrollToSection expose the section keys and header positions so the list can jump to a section.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem;

import java.util.List;

import timber.log.Timber;

public class PersonPickStudentAdapter extends BaseAdapter {
    /**
     * Holds both the records and their grouping; every position the adapter receives indexes into
     * it, header rows included.
     */
    private DataIndexBuilder<TSClassMember> dataIndexBuilder;
    private Context context;
    /**
     * Read each time a row is bound; this setter does not refresh the list, so a change shows only
     * on rows bound afterwards.
     */
    private boolean showParent = false;

    public PersonPickStudentAdapter(Context context) {
        dataIndexBuilder = new DataIndexBuilder<TSClassMember>();
        this.context = context;
    }

    public void setShowParent(boolean showParent) {
        this.showParent = showParent;
    }

    /**
     * When isAppend is true the records are added to the current ones, otherwise they replace
     * them; in both cases group() runs again before notifyDataSetChanged, so header positions
     * match the new record set.
     */
    public void addData(List<TSClassMember> data, boolean isAppend) {
        if (isAppend) {
            this.dataIndexBuilder.appendRecords(data).group();
        } else {
            this.dataIndexBuilder.setRecords(data).group();
        }
        notifyDataSetChanged();
    }

    public List<String> getKeys() {
        return this.dataIndexBuilder.getKeyList();
    }

    @Override
    public int getCount() {
        return this.dataIndexBuilder.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataIndexBuilder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a section header and type 1 is a member row; getItemViewType must stay within
        // 0..1 for the list view's recycling to work.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return this.dataIndexBuilder.isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view only hands back a convertView of the same type, so the casts in the two
        // helpers receive the class they built.
        int viewType = getItemViewType(position);
        View v = convertView;
        Timber.d("getView " + position + " " + convertView + " type = " + viewType);
        switch (viewType) {
            case 0:
                v = initSectionTitle(position, convertView);
                break;
            case 1:
                v = initPersonItem(position, convertView);
                break;
        }
        return v;
    }

    private View initSectionTitle(int position, View convertView) {
        LayoutListSection section;
        if (convertView == null) {
            section = new LayoutListSection(context);
        } else {
            section = (LayoutListSection) convertView;
        }
        section.setSectionTitle(this.dataIndexBuilder.getSectionHeader(position));
        return section;
    }

    private View initPersonItem(int position, View convertView) {
        LayoutPersonPickPersonItem itemView;
        if (convertView == null) {
            itemView = new LayoutPersonPickPersonItem(context);
        } else {
            itemView = (LayoutPersonPickPersonItem) convertView;
        }
        // In parent mode the row binds the parent with the student's name, and the title reads
        // "<student>的家长：<parent>", meaning the student's parent; otherwise it binds the student
        // and the class member itself.
        TSClassMember classMember = this.dataIndexBuilder.get(position);
        if (showParent) {
            itemView.setValues(classMember.getParent(), classMember.getPerson().getName());
            String title = String.format("%s的家长：%s", classMember.getPerson().getName(), classMember.getParent().getName());
            itemView.setTitle(title);
        } else {
            itemView.setValues(classMember.getPerson(), null);
            itemView.setClassMember(classMember);
        }
        // Draws the divider only when the next position is another member row. With 5 positions,
        // position 4 has no next row, and a row directly before a header also gets no divider.
        if (this.dataIndexBuilder.size()>position+1 && !this.dataIndexBuilder.isSectionHeader(position + 1)) {
            itemView.showBottomBorder();
        }
        return itemView;
    }

    /**
     * Returns the position of the header for key, for scrolling the list to that section.
     */
    public int scrollToSection(String key) {
        return this.dataIndexBuilder.getSectionIndex(key);
    }
}
