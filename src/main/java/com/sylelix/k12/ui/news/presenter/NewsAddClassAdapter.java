/*
 * Feeds a list of selectable recipients for a new notice: row 0 shows a title string and every
 * later row shows one class course or group with a check box. Selection lives in the presenter's
 * shared checked list, not in the views. Each bind reads that list to set the box, and each box
 * click adds the row's object to the presenter or removes it. The presenter then enables or
 * disables publishing.
 */
package com.sylelix.k12.ui.news.presenter;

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
import com.sylelix.k12.model.school.TSGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NewsAddClassAdapter extends BaseAdapter {

	/**
	 * setClassData copies into this list, so later changes to the caller's list do not reach the
	 * adapter.
	 */
	private List<TSClassCourse> tsClassCourses = new ArrayList<TSClassCourse>();;

	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * Starts as an empty array so getCount works before setTitles is called.
	 */
	private String[] titles = new String[0];

	private NewsAddPresenter presenter = null;

	public NewsAddClassAdapter(Context context, NewsAddPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the whole contents and redraws; passing an empty list leaves only the title rows.
	 */
	public void setClassData(List<TSClassCourse> tsClassCourses) {
		this.tsClassCourses.clear();
		this.tsClassCourses.addAll(tsClassCourses);
		this.notifyDataSetChanged();
	}

	/**
	 * Does not notify the list, so a changed title count shows only at the next data change.
	 */
	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// One title plus three courses gives four rows.
		return tsClassCourses.size() + titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 is the first title and later rows shift down by one, so row 3 maps to course index
		// 2.
		return position == 0 ? titles[0] : tsClassCourses.get(position - 1);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Keeping the title and class rows in separate view types means a recycled view always
		// matches its position, which is what makes the tag casts in getView hold.
		return position == 0 ? 0 : 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holders are stored under view-id tag keys, so the two row kinds keep their holders
		// apart.
		if (position == 0) {
			TitleViewHolder titleViewHolder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.news_add_class_title_item, null);
				titleViewHolder = new TitleViewHolder(convertView);
				convertView.setTag(R.id.newsTvGroupName, titleViewHolder);
			} else {
				titleViewHolder = (TitleViewHolder) convertView
						.getTag(R.id.newsTvGroupName);
			}
			bindTitleViewData(titleViewHolder, position);
		} else {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.news_add_class_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(R.id.newsCbCheck, viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag(R.id.newsCbCheck);
			}
			bindViewData(viewHolder, position);
			final ViewHolder holder = viewHolder;
			// A tap anywhere on the row is passed to the check box, so the toggle and the
			// presenter update both run through the box's own listener set in bindViewData.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder.newsCbCheck.performClick();
				}
			});
			// Returning true consumes the long press, so no long-click action reaches the list.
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
			titleViewHolder.newsTvGroupName.setText((String) object);
		}
	}

	/**
	 * The bound object is stored on the check box as a tag, so the click handler always acts on
	 * the item this recycled row currently shows. The checked state is rebuilt from the presenter
	 * each time, so a recycled row never keeps a stale tick.
	 */
	private void bindViewData(ViewHolder viewholder, int position) {
		Object object = getItem(position);
		if (object instanceof TSClassCourse) {
			TSClassCourse cc = (TSClassCourse) object;
			viewholder.newsTvName.setText(cc.getClassRoom().getYearName() + " " +
					cc.getCourseName());
			viewholder.newsTvSum.setText(context.getString(R.string.news_add_class_news_sum,
					cc.getClassRoom().getTotalStudent()));
			viewholder.newsCbCheck.setTag(R.id.newsCbCheck, cc);
		} else if (object instanceof TSGroup) {
			TSGroup group = (TSGroup) object;
			viewholder.newsTvName.setText(group.getTitle());
			viewholder.newsTvSum.setText(context.getString(R.string.news_add_class_news_sum_82, group.getTotalMember()));
			viewholder.newsCbCheck.setTag(R.id.newsCbCheck, group);
		}
		viewholder.newsCbCheck.setChecked(presenter.getCheckedObjs().contains(object));
		viewholder.newsCbCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Object tag = view.getTag(R.id.newsCbCheck);
				// By the time this listener runs, the box has already toggled itself, so true
				// means the row was just selected.
				boolean checked = viewholder.newsCbCheck.isChecked();
				Timber.d("viewholder.newsCbCheck : %s", checked);
				if (checked) {
					presenter.addClass(tag);
				} else {
					presenter.removeClass(tag);
				}
			}
		});
	}

	static class ViewHolder {
		@InjectView(R.id.newsCbCheck)
		CheckBox newsCbCheck;

		@InjectView(R.id.newsTvName)
		TextView newsTvName;

		@InjectView(R.id.newsTvSum)
		TextView newsTvSum;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	static class TitleViewHolder {
		@InjectView(R.id.newsTvGroupName)
		TextView newsTvGroupName;

		TitleViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
