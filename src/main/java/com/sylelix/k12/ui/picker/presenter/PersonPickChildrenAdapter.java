/*
 * Lists accounts for picking. addData replaces or extends the account list. getView inflates a
 * person_pick_children_item row once, keeps its ViewHolder in the view's tag, and fills in the
 * person's name plus either the student's class name or a fallback line.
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
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PersonPickChildrenAdapter extends BaseAdapter {
  private Context context;

  public PersonPickChildrenAdapter(Context context) {
    this.context = context;
    mLayoutInfralter = LayoutInflater.from(context);
  }

  /**
   * Package-visible and starts empty, so getCount is 0 before the first load.
   */
  List<TSAccount> accounts = new ArrayList<TSAccount>();
  private LayoutInflater mLayoutInfralter;

  public void addData(List<TSAccount> items, boolean isAppend) {
    if (isAppend) {
      accounts.addAll(items);
    } else {
      // Replacing stores the caller's list itself, so later appends add to that same list object.
      accounts = items;
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return accounts.size();
  }

  @Override
  public Object getItem(int position) {
    return accounts.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row ids come from the account's uid, not from the position.
    return accounts.get(position).getUid();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    TSAccount account = accounts.get(position);
    TSPerson person = account.getPerson();

    ViewHolder holder;

    if (convertView == null) {
      convertView = mLayoutInfralter.inflate(R.layout.person_pick_children_item, null);
      holder = new ViewHolder(convertView);
      // The holder rides in the tag so that a recycled row skips the view lookups.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.personpickTvChildName.setText(person.getName());

    TSStudent student = account.getStudent();
    Timber.d("%s. student=%s", this, student);
    // Class name and the darker color only when a student exists and is bound to a class;
    // otherwise the fallback text and the other color. Both text and color are set on every path,
    // so a recycled row keeps nothing from its previous account.
    if (student != null && student.hasBindClass()) {
      holder.personpickTvChildClassName.setText(student.getClassRoomName());
      holder.personpickTvChildClassName.setTextColor(context.getResources().getColor(R.color.color_personpick_child_class_name_3b));
    } else {
      holder.personpickTvChildClassName.setText("还没关联班级");
      holder.personpickTvChildClassName.setTextColor(context.getResources().getColor(R.color.color_personpick_child_class_name));
    }

    return convertView;
  }

  /**
   * The fields stay package-visible because the matching ViewInjector assigns them directly when
   * ButterKnife.inject runs on the row view.
   */
  static class ViewHolder {

    @InjectView(R.id.personpick_tv_child_name)
    TextView personpickTvChildName;
    @InjectView(R.id.personpick_tv_child_class_name)
    TextView personpickTvChildClassName;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }

}
