/*
 * Binds each homework member to a recycled list row: setData replaces the rows and notifies the
 * view, and getView fills the row's holder from the member at that position. A member counts as
 * submitted only when its flag is set and a submit time exists. That one result drives both the
 * date text and, when no badges are won, the state text. The date, top mark, badge icon and state
 * text are set on every bind, so a recycled row never keeps these from another member.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Students of a homework (submitted, not submitted, on top): portrait and name, the time handed
 * in, and the state: the badges won, or submitted / not submitted; a top mark when set on top.
 */
public class HomeworkStatDetailListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter. setData copies the caller's elements in, so later changes to the
     * caller's list only show after the next setData.
     */
    protected final List<TSHomeworkMember> list = new ArrayList<TSHomeworkMember>();

    public HomeworkStatDetailListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * data must not be null, since addAll throws on null; an empty list clears all rows.
     */
    public void setData(List<TSHomeworkMember> data) {
        list.clear();
        list.addAll(data);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent for layout params but not attached, since the list view
            // attaches rows itself. The holder is stored as the tag so later binds skip the id
            // lookups.
            convertView = inflater.inflate(R.layout.homework_detail_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TSHomeworkMember member = list.get(position);
        TSPerson student = member.getStudent();
        // Portrait and name are set only when the member has a student.
        if (student != null) {
            holder.homeworkIvDetailListItemPortrait.setIconUrl(student.getIconUrl());
            holder.homeworkIvDetailListItemPortrait.setPerson(student);
            holder.homeworkTvDetailListItemName.setText(student.getName());
        }
        // Example: a member flagged submitted but with no submit time counts as not submitted. Its
        // date is empty and, without badges, the not-submitted text shows.
        boolean submitted = member.isSubmitted() && member.getSubmitAt() != null;
        holder.homeworkTvDetailListItemDate.setText(submitted ? DateUtils.formatDate(member.getSubmitAt()) : "");
        holder.homeworkTvDetailListItemZhiding.setVisibility(member.getIfTop() > 0 ? View.VISIBLE : View.GONE);
        // Badges take over the state: with 3 badges the icon shows and the text reads " x3". With
        // 0 the icon is gone and the text falls back to submitted or not submitted.
        holder.homeworkTvDetailListItemStateIcon.setVisibility(member.getBadge() > 0 ? View.VISIBLE : View.GONE);
        if (member.getBadge() > 0) {
            holder.homeworkTvDetailListItemStateText.setText(" x" + member.getBadge());
        } else {
            holder.homeworkTvDetailListItemStateText.setText(submitted ? R.string.homework_list_item_submit_info_b9 : R.string.homework_list_item_submit_info_bb);
        }
        holder.homeworkTvDetailListItemStateText.setVisibility(View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.homework_iv_detail_list_item_portrait)
        UserIconImageView homeworkIvDetailListItemPortrait;
        @InjectView(R.id.homework_tv_detail_list_item_name)
        TextView homeworkTvDetailListItemName;
        @InjectView(R.id.homework_tv_detail_list_item_date)
        TextView homeworkTvDetailListItemDate;
        @InjectView(R.id.homework_tv_detail_list_item_stateText)
        TextView homeworkTvDetailListItemStateText;
        @InjectView(R.id.homework_tv_detail_list_item_stateIcon)
        ImageView homeworkTvDetailListItemStateIcon;
        @InjectView(R.id.homework_tv_detail_list_item_zhiding)
        TextView homeworkTvDetailListItemZhiding;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
