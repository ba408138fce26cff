/*
 * Shows groups as checkable rows for a picker and keeps the checked state in GroupPickerPresenter
 * rather than in the rows. setData copies the groups in. getView inflates or recycles a row, and
 * bindViewData fills in the title, the member total and the checkbox state from the presenter. A
 * checkbox click adds the group to the presenter or removes it, and a click anywhere on the row is
 * forwarded to the checkbox, so both paths go through one listener.
 */
package com.sylelix.k12.ui.group.presenter;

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
import com.sylelix.k12.model.school.TSGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GroupPickerAdapter extends BaseAdapter {

    private Context context;

    /**
     * Shared selection store: the adapter reads it on every bind and writes to it on every
     * checkbox click.
     */
    private GroupPickerPresenter groupPickerPresenter;

    private LayoutInflater layoutInflater;

    private List<TSGroup> datas = new ArrayList<TSGroup>();

    public GroupPickerAdapter(Context context, GroupPickerPresenter groupChoosePresenter) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.groupPickerPresenter = groupChoosePresenter;
    }

    public void setData(List<TSGroup> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listview_item_group_pick, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored under a keyed tag, which leaves the view's plain tag unused.
            convertView.setTag(R.id.homework_cb_check, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.homework_cb_check);
        }

        bindViewData(viewHolder, position);

        // Listeners are set again on every call because a recycled row now shows a different
        // group. performClick toggles the checkbox and runs its click listener, so a row tap
        // updates the presenter just as a checkbox tap does.
        final ViewHolder holder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.homeworkCbCheck.performClick();
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows it on release.
                return true;
            }
        });

        return convertView;
    }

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

    private void bindViewData(final ViewHolder viewholder, final int position) {
        Object object = getItem(position);
        final TSGroup group = (TSGroup) object;
        viewholder.homeworkTvName.setText(group.getTitle());
        viewholder.homeworkTvSum
                .setText(context.getString(R.string.total_s, group.getTotalMember()));
        viewholder.homeworkCbCheck.setTag(R.id.homework_cb_check, group);

        // The checked state is set from the presenter on every bind, because a recycled checkbox
        // still holds the state of the group it showed before.
        if (groupPickerPresenter.isChecked(group)) {// 已选中
            viewholder.homeworkCbCheck.setChecked(true);
        } else {
            viewholder.homeworkCbCheck.setChecked(false);
        }

        // A fresh listener captures this row's group. When onClick runs the checkbox has already
        // toggled, so isChecked gives the new state: checked adds the group and unchecked removes
        // it.
        viewholder.homeworkCbCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean checked = viewholder.homeworkCbCheck.isChecked();
                Timber.d("viewholder.homeworkCbCheck : %s", checked);

                if (checked) {
                    groupPickerPresenter.addGroup(group);
                } else {
                    groupPickerPresenter.removeGroup(group);
                }
            }
        });
    }

}
