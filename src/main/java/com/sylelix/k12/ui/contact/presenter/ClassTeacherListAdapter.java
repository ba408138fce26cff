/*
 * Keeps its own copy of the course list, refilled by setDataList. Each row is built as a
 * LayoutPersonListItem, reusing a recycled one when the list passes it back. A row shows teacher
 * and course when the course has a person, and the course alone otherwise.
 */
package com.sylelix.k12.ui.contact.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.LayoutPersonListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The teachers of a class, one row per course: the teacher's portrait and name with the course.
 * Each row carries its TSClassCourse under the three keys its screens read it by.
 */
public class ClassTeacherListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Owned by the adapter: callers' lists are copied in, so changing them later does not change
     * the rows until setDataList.
     */
    private final List<TSClassCourse> dataList = new ArrayList<TSClassCourse>();

    public ClassTeacherListAdapter(Context context, List<TSClassCourse> dataList) {
        this.context = context;
        // A null list here throws from addAll.
        this.dataList.addAll(dataList);
    }

    public void setDataList(List<TSClassCourse> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        // Tells the bound list to call getCount and getView again.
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
        // Ids are row positions, so they change whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the list only recycles views this adapter made.
        LayoutPersonListItem item = convertView == null ? new LayoutPersonListItem(context) : (LayoutPersonListItem) convertView;
        TSClassCourse course = dataList.get(position);
        TSPerson teacher = course.getPerson();
        if (teacher != null) {
            item.initWithPerson(teacher);
            // Two spaces separate the teacher's name from the course name.
            item.setPersonTitle(String.format("%s  %s", teacher.getName(), course.getCourseName()));
        } else {
            item.setPersonTitle(course.getCourseName());
        }
        // The same course is stored under all three keys, so each reading screen finds it by
        // whichever id it uses.
        item.setTag(R.id.tag_first, course);
        item.setTag(R.id.listview_item_contact_class_teacher_avatar, course);
        item.setTag(R.id.tag_class_invite_by_qrcode, course);
        return item;
    }
}
