/*
 * Lists the teachers of class courses in sections, using a DataIndexBuilder that mixes header rows
 * and course rows in one position list. addData loads or appends courses, regroups them and
 * refreshes the list. getView asks the index whether a position is a header and then builds either
 * a section title or a person row showing the teacher and the course name. getKeys and
 * scrollToSection give a side index the section keys and header positions.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvovik.sdk.DataIndexBuilder;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.picker.view.LayoutPersonPickPersonItem;

import java.util.List;

import timber.log.Timber;

public class PersonPickTeacherAdapter extends BaseAdapter {
    /**
     * Holds the courses and their sections; header rows take positions too, so getCount includes
     * them.
     */
    private DataIndexBuilder<TSClassCourse> dataIndexBuilder;
    private Context context;

    public PersonPickTeacherAdapter(Context context) {
        dataIndexBuilder = new DataIndexBuilder<TSClassCourse>();
        this.context = context;
    }

    /**
     * isAppend true adds to the existing courses, false replaces them; group() is rerun either way
     * before the list refreshes.
     */
    public void addData(List<TSClassCourse> data, boolean isAppend) {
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
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header and type 1 is a course row, matching the two types declared above.
        return this.dataIndexBuilder.isSectionHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View v = convertView;
        Timber.d("getView "+position+" "+convertView+" type = "+viewType);
        switch (viewType) {
            case 0:
                v = initSectionTitle(position, convertView);
                break;
            case 1:
                // A recycled convertView always has the same type as the position, so
                // initPersonItem can cast it safely to a person row.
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
        TSClassCourse classCourse = this.dataIndexBuilder.get(position);
        // The course name goes into the row's second value, next to the teacher.
        itemView.setValues(classCourse.getPerson(), classCourse.getCourseName());
        // Shows the divider only when a course row follows in the same section; the last row of a
        // section, or of the list, has none.
        if (this.dataIndexBuilder.size()>position+1 && !this.dataIndexBuilder.isSectionHeader(position + 1)) {
            itemView.showBottomBorder();
        }
        return itemView;
    }

    /**
     * Gives the header position for key so the list can scroll there.
     */
    public int scrollToSection(String key) {
        return this.dataIndexBuilder.getSectionIndex(key);
    }
}
