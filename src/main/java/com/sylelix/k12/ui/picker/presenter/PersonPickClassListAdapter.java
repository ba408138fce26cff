/*
 * Shows class courses for picking. addData replaces or extends the list and sets whether rows
 * count teachers or students. getView reuses rows through a ViewHolder kept in the tag, and fills
 * each row with the class year plus course name, the class number and the chosen head count.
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
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * hold all classroom list
 */
public class PersonPickClassListAdapter extends BaseAdapter {

  private List<TSClassCourse> dataList = new ArrayList<TSClassCourse>();
  private Context context;
  private LayoutInflater layoutInflater;
  private boolean showTeacher;

  public PersonPickClassListAdapter(Context context) {
    this.context = context;
    this.layoutInflater = LayoutInflater.from(context);
  }

  public void addData(List<TSClassCourse> list, boolean append, boolean showTeacher) {
    if (append) {
      dataList.addAll(list);
    } else {
      // Replacing keeps the caller's list object rather than a copy.
      dataList = list;
    }
    // The flag is adapter-wide and set on every call, so an append with a different flag relabels
    // the rows already shown as well.
    this.showTeacher = showTeacher;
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
    // Ids come from the course's getId, not from the position.
    return dataList.get(position).getId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    TSClassCourse classCourse = dataList.get(position);
    TSClassRoom classRoom = classCourse.getClassRoom();

    ViewHolder holder;

    if (convertView == null) {
      convertView = layoutInflater.inflate(
              R.layout.person_pick_class_list_item, null);
      holder = new ViewHolder(convertView);
      // The tag carries the holder so that recycled rows skip the view lookups.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // bind data
    holder.listviewItemClassRoomTvClassRoomName.setText(String.format("%s %s", classRoom.getYearName(), classCourse.getCourseName()));
    holder.listviewItemClassRoomTvIdNo.setText(String.format("班号：%s", classRoom.getIdNo()));
    String total;
    // With showTeacher true and a classroom teacher total of 12, the line reads "12 名老师";
    // otherwise the student total is shown with "名学生".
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
