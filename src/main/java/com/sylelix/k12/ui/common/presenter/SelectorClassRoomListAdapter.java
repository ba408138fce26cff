/*
 * Shows class courses in a ListView, one row per TSClassCourse, describing that course's class
 * room. The adapter reads the caller's list directly by index. getView recycles rows through a
 * ViewHolder stored as the row's tag.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;

import java.util.List;

public class SelectorClassRoomListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied; getCount and getView read it live, so it must not be null.
     */
    private List<TSClassCourse> dataset;
    private LayoutInflater mLayoutInfralter;

    public SelectorClassRoomListAdapter(Context context, List<TSClassCourse> dataset) {
        this.context = context;
        this.mLayoutInfralter = LayoutInflater.from(context);
        this.dataset = dataset;
    }

    /**
     * Only swaps the reference; the list redraws after the caller also calls notifyDataSetChanged.
     */
    public void setDataset(List<TSClassCourse> dataset) {
        this.dataset = dataset;
    }

    @Override
    public int getCount() {
        return dataset.size();
    }

    @Override
    public Object getItem(int i) {
        return dataset.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the course's own id as the row id.
        return dataset.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TSClassCourse classCourse = dataset.get(i);
        TSClassRoom classRoom = classCourse.getClassRoom();

        ViewHolder holder;

        // A fresh row gets its holder bound once and stored as the tag; a recycled row takes the
        // holder back from that tag.
        if (view == null) {
            view = mLayoutInfralter.inflate(R.layout.layout_selector_class_room_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For example, a year name "Grade 7" and course name "Math" give "Grade 7 Math"; the next
        // two lines label the class number (班号) and the student count (名学生).
        holder.selectorClassRoomListTvClassRoomName.setText(String.format("%s %s", classRoom.getYearName(), classCourse.getCourseName()));

        holder.selectorClassRoomListTvIdNo.setText(String.format("班号：%s", classRoom.getIdNo()));

        holder.selectorClassRoomListTvTotal.setText(String.format("%s名学生", classRoom.getTotalStudent()));

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.selector_class_room_list_tv_class_room_name)
        TextView selectorClassRoomListTvClassRoomName;
        @InjectView(R.id.selector_class_room_list_tv_id_no)
        TextView selectorClassRoomListTvIdNo;
        @InjectView(R.id.selector_class_room_list_tv_total)
        TextView selectorClassRoomListTvTotal;
        @InjectView(R.id.selector_class_room_list_ll_item)
        RelativeLayout selectorClassRoomListLlItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
