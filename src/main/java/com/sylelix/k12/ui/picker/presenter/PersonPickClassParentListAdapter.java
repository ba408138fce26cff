/*
 * Shows one class row per account, from a list fixed at construction. getView takes each account's
 * student and that student's classroom. It then fills the shared person_pick_class_list_item row
 * with the class name, the class number and a head count.
 */
package com.sylelix.k12.ui.picker.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;

import java.util.List;

/**
 * hold all classroom list
 */
public class PersonPickClassParentListAdapter extends BaseAdapter {

  /**
   * Taken from the constructor as given, and no method here replaces it, so getCount and getItem
   * read the caller's list.
   */
  private List<TSAccount> dataList;
  private LayoutInflater layoutInflater;
  private boolean showTeacher;

  public PersonPickClassParentListAdapter(Context context, List<TSAccount> dataList) {
    this.dataList = dataList;
    this.layoutInflater = LayoutInflater.from(context);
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
    // Ids are the account's family id.
    return dataList.get(position).getFamilyId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    TSAccount item = (TSAccount) getItem(position);
    TSStudent student = item.getStudent();
    // Precondition: each account has a student, and that student has a classroom, since both are
    // dereferenced without checks.
    TSClassRoom classRoom = student.getClassRoom();

    ViewHolder holder;

    if (convertView == null) {
      convertView = layoutInflater.inflate(
              R.layout.person_pick_class_list_item, null);
      holder = new ViewHolder(convertView);
      // The tag keeps the holder so that recycled rows skip the view lookups.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // bind data
    holder.listviewItemClassRoomTvClassRoomName.setText(student.getClassRoomName());
    holder.listviewItemClassRoomTvIdNo.setText(String.format("班号：%s", student.getClassRoomIdNo()));

    String total;
    // The name and class number come from the student, while the head count comes from the
    // student's classroom.
    if (showTeacher) {
      total = String.format("%s 名老师", classRoom.getTotalTeacher());
    } else {
      total = String.format("%s 名学生", classRoom.getTotalStudent());
    }
    holder.listviewItemClassRoomTvTotal.setText(total);
    return convertView;
  }

  static class ViewHolder {

    @InjectView(R.id.listview_item_classRoom_tv_classRoomName)
    TextView listviewItemClassRoomTvClassRoomName;
    @InjectView(R.id.listview_item_classRoom_tv_idNo)
    TextView listviewItemClassRoomTvIdNo;
    @InjectView(R.id.listview_item_classRoom_tv_total)
    TextView listviewItemClassRoomTvTotal;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}
