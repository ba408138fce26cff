/*
 * Adapter that lists a teacher's class courses, one row per TSClassCourse, and uses each course's
 * class room for the year name, class number and student count. setList replaces the contents and
 * addList prepends to them, and both notify the list view. getView recycles rows through a tagged
 * ViewHolder and rebinds every field, text colour included, on each call.
 */
package com.sylelix.k12.ui.my.presenter;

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

import java.util.ArrayList;
import java.util.List;

public class MyClassListAdapter extends BaseAdapter {
    static class ViewHolder {
        @InjectView(R.id.my_class_list_item)
        RelativeLayout myClassListItem;
        @InjectView(R.id.my_class_list_item_title)
        TextView myClassListItemTitle;
        @InjectView(R.id.my_class_list_item_classIdNo)
		TextView myClassListItemClassIdNo;
        @InjectView(R.id.my_class_list_item_student_total)
		TextView myClassListItemStudentTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    private Context context;
    /**
     * The adapter owns this list: setList and addList copy elements into it rather than keeping
     * the caller's list.
     */
    private List<TSClassCourse> list = new ArrayList<TSClassCourse>();
    private LayoutInflater mLayoutInfralter;

    public MyClassListAdapter(Context context) {
        this.context = context;
        mLayoutInfralter = LayoutInflater.from(context);
    }

    public void setList(List<TSClassCourse> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addList(List<TSClassCourse> list) {
        // Inserting at index 0 puts the new batch before the existing rows and keeps the batch's
        // own order.
        this.list.addAll(0, list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        TSClassCourse classCourse = list.get(position);
        TSClassRoom classRoom = classCourse.getClassRoom();

        // A new row is inflated only when no recycled view is offered. The holder stored as its
        // tag spares repeated view lookups when the row is reused.
        if (convertView == null) {
            convertView = mLayoutInfralter.inflate(
                    R.layout.list_item_my_teacher_class, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.myClassListItemTitle.setText(String.format("%s %s", 
        		classRoom.getYearName(), classCourse.getCourseName()));
        holder.myClassListItemClassIdNo.setText(String.format("班号：%s", classRoom.getIdNo()));
        // Colour is set in both branches because a recycled row may still carry the other branch's
        // colour. A class with 0 students shows a red invitation, while 25 students gives "学生：25名"
        // in grey.
        if (classRoom.getTotalStudent() == 0){
        	holder.myClassListItemStudentTotal.setText("还没有学生，赶紧邀请加入");
        	holder.myClassListItemStudentTotal.setTextColor(context.getResources().getColor(R.color.k12_red));
        }else{
        	holder.myClassListItemStudentTotal.setText(String.format("学生：%s名", classRoom.getTotalStudent()));
        	holder.myClassListItemStudentTotal.setTextColor(context.getResources().getColor(R.color.k12_text_grey));
        }

        return convertView;
    }

}
