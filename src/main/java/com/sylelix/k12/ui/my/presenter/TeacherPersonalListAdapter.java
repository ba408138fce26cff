/*
 * Feeds a ListView whose first row is a header layout supplied by the caller and whose other rows
 * each show one TSHomeworkMember. Position p ≥ 1 maps to list index p − 1, so count, item, id,
 * view type and binding are all offset by one. getView inflates or recycles a row and keeps a
 * ViewHolder in the view's plain tag, then bindData fills that holder from the member. The list is
 * stored as given, not copied.
 */
package com.sylelix.k12.ui.my.presenter;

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
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.my.personal.TeacherPersonalListHeaderLayout;
import com.sylelix.k12.util.DateUtils;

import java.util.List;

/**
 * 个人中心中的列表
 */
public class TeacherPersonalListAdapter extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;
	private List<TSHomeworkMember> list;
	private TeacherPersonalListHeaderLayout myHomeworkDetaiListHeaderLayout;

	public TeacherPersonalListAdapter(Context context, List<TSHomeworkMember> list,
			TeacherPersonalListHeaderLayout myHomeworkDetaiListHeaderLayout) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.myHomeworkDetaiListHeaderLayout = myHomeworkDetaiListHeaderLayout;
	}

	@Override
	public int getCount() {
		// Adds one row for the header. A list of 3 gives a count of 4, and position 2 reads list
		// index 1.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the header, which has no model, so it answers null. Position size + 1 also
		// answers null.
		if (position == 0 || position - 1 == list.size()) {
			return null;
		}
		return list.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		if (position == 0 || position - 1 == list.size()) {
			return 0;
		}

		return list.get(position - 1).getId();
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types so that recycling stays apart: type 0 is only the header and
		// type 1 is every member row. A recycled row view therefore always carries a ViewHolder
		// tag, and a recycled header is the header layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// 第一行为Head View
			if (convertView == null) {
				// The same header instance is handed back whenever no view is recycled; it is
				// never inflated here.
				convertView = myHomeworkDetaiListHeaderLayout;
			}
		} else {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.teacher_personal_list_item,
						null);
				viewHolder = new ViewHolder(convertView);
				// The holder goes in the plain tag, while bindData stores the member under a
				// separate key, so the two never overwrite each other.
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			bindData(viewHolder, position, convertView);
		}

		return convertView;

	}

	private void bindData(ViewHolder holder, int position, View convertView) {
		TSHomeworkMember member = list.get(position - 1);
		if (member != null) {
			// This keyed tag lets click handlers recover the member from the row view.
			convertView.setTag(R.id.tag_teacher_personal_list_member, member);

			holder.myhomeworkIvDetailListItemPortrait.setIconUrl(member
					.getStudent().getIconUrl());
			holder.myhomeworkTvDetailListItemName.setText(member
					.getStudent().getName());
			holder.myhomeworkTvDetailListItemDate.setText(DateUtils
					.formatDate(member.getCreateAt()));
			// Both branches set visibility because a recycled row may still show the previous
			// member's state.
			if (member.getIfTop() > 0) {
				holder.myhomeworkTvDetailListItemZhiding
						.setVisibility(View.VISIBLE);
			} else {
				holder.myhomeworkTvDetailListItemZhiding
						.setVisibility(View.GONE);
			}
			// A positive badge shows the count in the highlight colour with the icon visible; for
			// example, badge 3 gives the text " x3". Otherwise the row shows the default state
			// string in the normal colour and hides the icon.
			if (member.getBadge() > 0) {
				holder.myhomeworkTvDetailListItemStateText
						.setVisibility(View.VISIBLE);
				holder.myhomeworkTvDetailListItemStateText
						.setTextColor(context.getResources().getColor(
								R.color.color_homework_detail_list_item_state_text_29));
				holder.myhomeworkTvDetailListItemStateText.setText(" x"
						+ member.getBadge());
				holder.myhomeworkTvDetailListItemStateIcon
						.setVisibility(View.VISIBLE);
			} else {
				holder.myhomeworkTvDetailListItemStateText
						.setVisibility(View.VISIBLE);
				holder.myhomeworkTvDetailListItemStateText
						.setTextColor(context.getResources().getColor(
								R.color.color_homework_detail_list_item_state_text));
				holder.myhomeworkTvDetailListItemStateText
						.setText(context
								.getString(R.string.homework_detail_list_item_state_text));
				holder.myhomeworkTvDetailListItemStateIcon
						.setVisibility(View.GONE);
			}
		}

	}

	static class ViewHolder {
		@InjectView(R.id.myhomework_iv_detail_list_item_portrait)
		UserIconImageView myhomeworkIvDetailListItemPortrait;
		@InjectView(R.id.myhomework_tv_detail_list_item_name)
		TextView myhomeworkTvDetailListItemName;
		@InjectView(R.id.myhomework_tv_detail_list_item_date)
		TextView myhomeworkTvDetailListItemDate;
		@InjectView(R.id.myhomework_tv_detail_list_item_state_text)
		TextView myhomeworkTvDetailListItemStateText;
		@InjectView(R.id.myhomework_tv_detail_list_item_state_icon)
		ImageView myhomeworkTvDetailListItemStateIcon;
		@InjectView(R.id.myhomework_tv_detail_list_item_zhiding)
		TextView myhomeworkTvDetailListItemZhiding;

		ViewHolder(View view) {
			// Runs the injector for this holder, binding the six annotated fields to children of
			// the row view.
			ButterKnife.inject(this, view);
		}
	}

}
