/*
 * Feeds a ListView with one row per TSAccount, showing the class room of the account's student:
 * its name, its number and a head count. The showTeacher flag chosen at construction decides
 * whether that count is teachers or students. Rows are recycled through a ViewHolder kept in each
 * row view's tag. setDataList swaps the backing list and asks the list to redraw.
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
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;

import java.util.List;

public class ClassSelectAccountListAdapter extends BaseAdapter {
    private List<TSAccount> dataList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Fixed for the adapter's lifetime. In every row it picks the teacher total over the student
     * total.
     */
    private boolean showTeacher;

    public ClassSelectAccountListAdapter(Context context, List<TSAccount> dataList, boolean showTeacher) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.showTeacher = showTeacher;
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
        // Row ids come from the account uid, so two accounts sharing a uid share an id.
        return dataList.get(position).getUid();
    }

    /**
     * Replaces the list reference as given, then notifies observers so the ListView queries
     * getCount and getView again.
     */
    public void setDataList(List<TSAccount> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        TSAccount account = dataList.get(position);
        TSStudent student = account.getStudent();
        TSClassRoom classRoom = student.getClassRoom();

        // A fresh row is inflated only when no recycled view is offered. The holder stored in its
        // tag spares later view lookups for that row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_item_classroom, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        holder.listviewItemClassRoomTvClassRoomName.setText(student.getClassRoomName());
        // Puts a fixed label before the student's class-room number; a number of 3 yields the
        // label followed by 3.
        holder.listviewItemClassRoomTvIdNo.setText(String.format("班号：%s", student.getClassRoomIdNo()));

        // Defaults to empty so that a recycled row whose student has no class room does not keep
        // the previous row's count.
        String total = "";
        if (classRoom != null) {
            if (showTeacher) {
                total = String.format("%s名老师", classRoom.getTotalTeacher());
            } else {
                total = String.format("%s名学生", classRoom.getTotalStudent());
            }
        }
        holder.listviewItemClassRoomTvTotal.setText(total);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.listview_item_classRoom_tv_classRoomName) TextView listviewItemClassRoomTvClassRoomName;
        @InjectView(R.id.listview_item_classRoom_tv_idNo) TextView listviewItemClassRoomTvIdNo;
        @InjectView(R.id.listview_item_classRoom_tv_total) TextView listviewItemClassRoomTvTotal;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
