/*
 * Holds the class courses found and shows one per row in recycled holders. The first field joins
 * the class room's year name with the course name, the second holds the school name and the third
 * the teacher's name. setData replaces the rows on every call.
 */
package com.sylelix.k12.ui.setting.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSPerson;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes found by a head teacher's mobile: class and course, school, teacher. A null list
 * shows none.
 */
public class JoinClassByPhoneAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TSClassCourse> dataList = new ArrayList<TSClassCourse>();

    public JoinClassByPhoneAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before adding, so each search shows only its own result.
     */
    public void setData(List<TSClassCourse> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_class_room, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TSClassCourse classCourse = dataList.get(position);
        // Every course must carry a class room, since its year and school names are read without a
        // check. The teacher may be null.
        TSClassRoom classRoom = classCourse.getClassRoom();
        TSPerson teacher = classCourse.getPerson();
        // Example: year name "Grade 3" and course name "Math" give "Grade 3 Math"; a null part
        // prints as "null", as String.format does.
        holder.listviewItemClassRoomTvClassRoomName.setText(String.format("%s %s", classRoom.getYearName(), classCourse.getCourseName()));
        holder.listviewItemClassRoomTvIdNo.setText(classRoom.getSchoolName());
        // A missing teacher gives an empty third field, which replaces whatever the recycled row
        // showed.
        holder.listviewItemClassRoomTvTotal.setText(teacher == null ? "" : teacher.getName());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.listview_item_class_room_tv_class_room_name)
        TextView listviewItemClassRoomTvClassRoomName;
        @InjectView(R.id.listview_item_class_room_tv_id_no)
        TextView listviewItemClassRoomTvIdNo;
        @InjectView(R.id.listview_item_class_room_tv_total)
        TextView listviewItemClassRoomTvTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
