/*
 * List adapter for choosing which class courses receive a homework, with section title rows. Rows
 * are laid out as titles[0] at position 0, then one row per class course, then titles[1] right
 * after them. getItemViewType marks the two title positions as type 0 and course rows as type 1,
 * so recycled views match their row kind. Each course row shows year and course name plus student
 * count. Its check box reads its state from the presenter's checked list and writes changes back
 * through addClassOrGroup and removeClassOrGroup.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.school.TSClassCourse;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeworkClassAndGroupAdapter extends BaseAdapter {

    static class ViewHolder {
        @InjectView(R.id.homework_cb_check)
        CheckBox homeworkCbCheck;
        @InjectView(R.id.homework_tv_name)
        TextView homeworkTvName;
        @InjectView(R.id.homework_tv_sum)
        TextView homeworkTvSum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class TitleViewHolder {
        @InjectView(R.id.homework_tv_group_name)
        TextView homeworkTvGroupName;
        TitleViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    private HomeworkCreatePresenter presenter;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The adapter's own list; setTsClassCourses copies into it rather than keeping the caller's
     * list.
     */
    private List<TSClassCourse> tsClassCourses = new ArrayList<TSClassCourse>();
    /**
     * Starts empty, so getCount counts only course rows until setTitles is called.
     */
    private String[] titles = new String[0];

    public HomeworkClassAndGroupAdapter(Context context, HomeworkCreatePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        layoutInflater = LayoutInflater.from(context);
    }
    public void setTsClassCourses(List<TSClassCourse> tsClassCourses) {
        this.tsClassCourses.clear();
        this.tsClassCourses.addAll(tsClassCourses);
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        // No notifyDataSetChanged is called here, so new titles show on the next redraw, such as
        // after setTsClassCourses.
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Example: 3 courses and 2 titles give 5 rows, with titles at positions 0 and 4.
        return tsClassCourses.size() + titles.length;
    }

    @Override
    public Object getItem(int position) {
        int ccSize = tsClassCourses.size();
        // With 3 courses: position 0 gives titles[0], positions 1 to 3 give courses 0 to 2,
        // position 4 gives titles[1], and any later position gives null.
        Object item =  position == 0 ? titles[0] : (position < ccSize + 1) ? tsClassCourses.get(position -1) :
                (position == ccSize + 1) ? titles[1] : null;
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        int ccSize = tsClassCourses.size();
        // Must agree with the title test in getView, so a recycled title view is never handed to a
        // course row.
        return position == 0 || position == ccSize + 1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (position == 0 || position ==tsClassCourses.size() + 1) {
            TitleViewHolder titleViewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_homework_title,null);
                titleViewHolder = new TitleViewHolder(convertView);
                // Title and course holders are stored under different view-id tag keys, and getTag
                // with the same key reads them back when a view is reused.
                convertView.setTag(R.id.homework_tv_group_name, titleViewHolder);
            } else {
                titleViewHolder = (TitleViewHolder) convertView.getTag(R.id.homework_tv_group_name);
            }
            bindTitleViewData(titleViewHolder, position);
        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_homework_list,null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(R.id.homework_cb_check, viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag(R.id.homework_cb_check);
            }
            bindViewData(viewHolder, position);
            final ViewHolder holder = viewHolder;
            // A tap anywhere on the row clicks the check box, which toggles it and runs the
            // listener set in bindViewData.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.homeworkCbCheck.performClick();
                }
            });
            // Returning true consumes long presses so they do nothing.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        return convertView;
    }

    private void bindTitleViewData(TitleViewHolder titleViewHolder, int position) {
        Object object = getItem(position);
        if (object instanceof String) {
            titleViewHolder.homeworkTvGroupName.setText((String) object);
        }
    }

    private void bindViewData(final ViewHolder viewholder, final int position) {

        Object object = getItem(position);
        if (object != null && object instanceof TSClassCourse) {
            TSClassCourse cc = (TSClassCourse) object;
            // The name shows the class's year name, a space, then the course name.
            viewholder.homeworkTvName.setText(cc.getClassRoom().getYearName()+" " +cc.getCourseName());
            viewholder.homeworkTvSum.setText(context.getString(R.string.group_member_list_count, cc.getClassRoom().getTotalStudent()));
            // The course is tagged on the check box so the click listener acts on the course
            // currently bound to the row, even after the view is reused.
            viewholder.homeworkCbCheck.setTag(R.id.homework_cb_check,cc);
            // The checked state comes from the presenter, not the view, so a reused row shows the
            // state of its new course.
            viewholder.homeworkCbCheck.setChecked(presenter.getCheckedObjs().contains(cc));
        }

        viewholder.homeworkCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag(R.id.homework_cb_check);
                // performClick has already toggled the box, so its new state decides whether the
                // tagged object is added or removed in the presenter.
                boolean checked = viewholder.homeworkCbCheck.isChecked();
                Timber.d("viewholder.homeworkCbCheck : %s", checked);
                if (checked) {
                    presenter.addClassOrGroup(obj);
                } else {
                    presenter.removeClassOrGroup(obj);
                }
            }
        });

    }

}
