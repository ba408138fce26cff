/*
 * List adapter for choosing among TSAccount entries, each shown with a photo, a name and either
 * the bound class name or a red notice. It keeps its own copy of the account list, refilled by
 * setAccounts, which then notifies the list view. Rows reuse recycled views through a ViewHolder
 * kept in the view's tag. isStudent applies the same test as getView's class check, so a caller
 * can tell which positions have a bound class.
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
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChildrenSelectAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInfralter;
    private Context context;
    /**
     * Owned copy: the constructor and setAccounts copy the caller's entries in, so later changes
     * to the caller's list show only after setAccounts is called.
     */
    List<TSAccount> accounts = new ArrayList<>();

    public ChildrenSelectAdapter(Context context, List<TSAccount> accounts) {
        this.context = context;
        mLayoutInfralter = LayoutInflater.from(context);
        this.accounts.clear();
        this.accounts.addAll(accounts);
    }

    public void setAccounts(List<TSAccount> accounts) {
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are account uids, so two entries with the same uid share an id.
        return accounts.get(i).getUid();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TSAccount account = accounts.get(i);
        // getPerson must return non-null, because its name and icon are read below without a
        // check.
        TSPerson person = account.getPerson();

        ViewHolder holder;
        // A null convertView inflates a new row and stores its holder in the tag. A recycled row
        // reuses the holder, so every field must be set again below.
        if (convertView == null) {
            convertView = mLayoutInfralter.inflate(R.layout.listview_item_contact_children_select, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.contactChildrenSelectTvName.setText(person.getName());
        holder.contactChildrenSelectIvUserPhoto.setIconUrl(person.getIconUrl());

        TSStudent student = account.getStudent();
        Timber.d("%s. student=%s", this, student);
        // An account with no student, or a student with no bound class, falls through to the red
        // notice.
        if(student != null && student.hasBindClass()) {
            holder.contactChildrenSelectTvClassName.setText(student.getClassRoomName());
            // Both branches set the text color because a recycled row may still carry the other
            // branch's color.
            holder.contactChildrenSelectTvClassName.setTextColor(context.getResources().getColor(R.color.main_text_light_color));
        } else {
            holder.contactChildrenSelectTvClassName.setText("还没关联班级");
            holder.contactChildrenSelectTvClassName.setTextColor(context.getResources().getColor(R.color.setting_red));
        }

        return convertView;
    }

    /**
     * Returns true only for an account whose student has a bound class. For example, a student
     * without a class gives false, the same case getView shows in red.
     */
    public boolean isStudent(int position) {
        TSAccount account = accounts.get(position);
        TSStudent student = account.getStudent();
        Timber.d("%s. student=%s", this, student);
        if(student != null && student.hasBindClass()) {
            return true;
        }
        return false;
    }


    static class ViewHolder {
        @InjectView(R.id.contact_children_select_iv_user_photo)
        UserIconImageView contactChildrenSelectIvUserPhoto;
        @InjectView(R.id.contact_children_select_tv_name)
        TextView contactChildrenSelectTvName;
        @InjectView(R.id.contact_children_select_tv_class_name)
        TextView contactChildrenSelectTvClassName;

        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

}
