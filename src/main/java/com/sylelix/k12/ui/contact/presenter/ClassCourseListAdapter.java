/*
 * List adapter showing one row per TSClassCourse, with the year and course name, the class number,
 * and either a teacher or a student count. Which count is shown is chosen once at construction.
 * setData replaces the owned list and notifies the view. getView reuses rows through a ViewHolder
 * in the default tag, and also tags each row with its TSClassCourse under tv_item so a click
 * handler can read it back.
 */
package com.sylelix.k12.ui.contact.presenter;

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

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ClassCourseListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<TSClassCourse> dataList = new ArrayList<>();

    // true shows the teacher count, false the student count
    private boolean showTeacher;

    /**
     * showTeacher is fixed for the adapter's life, since no setter changes it.
     */
    public ClassCourseListAdapter(Context context, boolean showTeacher) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.showTeacher = showTeacher;
    }

    /**
     * The entries are copied into the owned list, so the caller may change or reuse its own list
     * afterwards.
     */
    public void setData(List<TSClassCourse> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids come from the course id, not the position.
        return dataList.get(i).getId();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_item_class_room, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TSClassCourse classCourse = dataList.get(i);
        Timber.d("%s, %s", this, classCourse);
        // getClassRoom must return non-null, because its fields are read without a check.
        TSClassRoom classRoom = classCourse.getClassRoom();
        Timber.d("%s, %s", this, classRoom);
        // For example, a year name "Grade 3" and course "Math" give "Grade 3 Math".
        holder.listviewItemClassRoomTvClassRoomName.setText(String.format("%s %s", classRoom.getYearName(), classCourse.getCourseName()));
        holder.listviewItemClassRoomTvIdNo.setText(String.format("班号：%s", classRoom.getIdNo()));
        // For example, with showTeacher false and a student total of 30, the row reads "30名学生"; %s
        // prints a null total as the text null.
        String total = "";
        if(showTeacher) {
            total = String.format("%s名老师", classRoom.getTotalTeacher());
        } else {
            total = String.format("%s名学生", classRoom.getTotalStudent());
        }

        holder.listviewItemClassRoomTvTotal.setText(total);

        // This keyed tag is separate from the holder in the default tag, so both survive. It is
        // set on every bind, so a recycled row always points at its current course.
        convertView.setTag(R.id.tv_item, classCourse);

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
