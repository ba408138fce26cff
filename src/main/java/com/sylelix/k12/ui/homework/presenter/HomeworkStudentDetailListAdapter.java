/*
 * Feeds a ListView with one student's homework detail: a header view, then every review, then
 * every comment. getCount, getItemViewType, getItem, getItemId and getView share the same position
 * split and must change together. Reviews and comments are kept in two separate lists.
 * setReviewData, addData, remove and reset edit them and end with notifyDataSetChanged so the list
 * redraws. Comment rows use a ButterKnife holder stored as a view tag; review rows are
 * HomeworkReviewItem views filled directly.
 */
package com.sylelix.k12.ui.homework.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSHomeworkComment;
import com.sylelix.k12.model.school.TSHomeworkReview;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.view.CommentAudioPlayLayout;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.homework.view.detail.HomeworkReviewItem;
import com.sylelix.k12.ui.homework.view.detail.HomeworkStudentDetaiListHeaderLayout;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeworkStudentDetailListAdapter extends BaseAdapter {

	private List<TSHomeworkComment> list = new ArrayList<TSHomeworkComment>();
	private List<TSHomeworkReview> reviewList = new ArrayList<TSHomeworkReview>();
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Passed to each review item and checked in bindData: when it is 2, the comment portrait is
	 * given no person.
	 */
	private int from = 0;
	/**
	 * Returned as-is for position 0, so it must be set before the list first draws, or that row
	 * gets a null view.
	 */
	private HomeworkStudentDetaiListHeaderLayout homeworkStudentDetaiListHeaderLayout = null;

	public HomeworkStudentDetailListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	// 设置第一个view 
	public void setListViewFirstItemView(HomeworkStudentDetaiListHeaderLayout homeworkStudentDetaiListHeaderLayout){
		this.homeworkStudentDetaiListHeaderLayout = homeworkStudentDetaiListHeaderLayout;
	}

	public List<TSHomeworkComment> getList() {
		return list;
	}

	/**
	 * With updateTimeStamp true, the new comments go in front of the existing ones and keep their
	 * own order; with false, they replace the whole list.
	 */
	public void addData(List<TSHomeworkComment> list, boolean updateTimeStamp) {
		if (updateTimeStamp) {
			this.list.addAll(0, list);
		} else {
			this.list.clear();
			this.list.addAll(list);
		}

		notifyDataSetChanged();
	}
	
	public void setReviewData(List<TSHomeworkReview> tSReviewList) {
		reviewList.clear();
		reviewList.addAll(tSReviewList);
		notifyDataSetChanged();
	}

	public void remove(TSHomeworkComment moment) {
		if (moment != null) {
			list.remove(moment);
			notifyDataSetChanged();
		}
	}

	public void reset() {
		list.clear();
		reviewList.clear();
		notifyDataSetChanged();
	}

	public void setFrom(int from) {
		this.from = from;
	}

	@Override
	public int getViewTypeCount() {
		// Header, review and comment rows get separate recycling pools, so the convertView passed
		// to getView always matches the row's kind.
		return 3;
	}

	/**
	 * 0 用于表示头部,1 用于表示一条评论,2用于表示一条点评
	 */
	public int getItemViewType(int position) {
		// Example with 2 reviews and 3 comments: position 0 is the header, positions 1–2 are
		// reviews and positions 3–5 are comments.
		int viewType = 0;
		if(position == 0){
			viewType = 0;
		}else if(reviewList.size() > 0 && position > 0 && position <= reviewList.size()) {
			viewType = 2;
		} else {
			viewType = 1;
		}
		return viewType;
	}

	public int getCount() {
		// The header always counts, so an adapter with no data still has one row.
		return 1 + list.size() + reviewList.size();
	}

	public Object getItem(int position) {
		Object obj = null;
		if(position == 0){
			obj = null;
		}else if(reviewList.size() > 0 && position > 0 && position <= reviewList.size()) {
			obj = reviewList.get(position - 1);
		} else {
			// Subtracts the header and all reviews; with 2 reviews, position 4 maps to comment
			// index 1.
			obj = list.get(position - 1 - reviewList.size());
		}
		return obj;
	}

	public long getItemId(int position) {
		long id = 0;
		// The header row has no model object, so it gets id 0.
		if(position == 0){
			id = 0;
		}else if(reviewList.size() > 0 && position > 0 && position <= reviewList.size()) {
			id = reviewList.get(position - 1).getId();
		} else {
			id = list.get(position - 1 - reviewList.size()).getId();
		}
		return id;
	}

	static class ViewHolder {
		@InjectView(R.id.homework_iv_comment_portrait)
		UserIconImageView homeworkIvCommentPortrait;// 头像

		@InjectView(R.id.homework_tv_comment_name)
		TextView homeworkTvCommentName;// 姓名

		@InjectView(R.id.homework_tv_comment_time)
		TextView homeworkTvCommentTime;// 时间
		
		@InjectView(R.id.homework_tv_comment_detail)
		TextView homeworkTvCommentDetail;// 文字内容
		
		@InjectView(R.id.homework_aiv_comment_image)
		LayoutImage homeworkAivCommentImage;// 图片内容
		
		@InjectView(R.id.homework_all_comment_audio)
		CommentAudioPlayLayout homeworkAllCommentAudio;// 音频内容
		
		@InjectView(R.id.homework_fl_comment_content)
		FrameLayout homeworkFlCommentContent;// 内容区

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		if(position == 0){
			if (convertView == null) {
				// The header view is handed out only when there is nothing to recycle; a recycled
				// view at position 0 is already the header, because it has its own view type.
				view = homeworkStudentDetaiListHeaderLayout;
			}else{
				view = convertView;
			}
		}else if(reviewList.size() > 0 && position > 0 && position <= reviewList.size()){
			view = getHomeworkReviewView(position, convertView, parent);
		} else {
			final ViewHolder holder;
			
			if (convertView == null) {
				view = inflater.inflate(R.layout.item_homework_detail_content, null);
				holder = new ViewHolder(view);
				// The holder is tagged under the content-frame id, because the R.id.holder tag
				// carries the bound comment instead.
				view.setTag(R.id.homework_fl_comment_content, holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag(R.id.homework_fl_comment_content);
			}
			bindData(holder, position, view);
		}

		return view;
	}

	private View getHomeworkReviewView(int position, View convertView,
			ViewGroup parent) {
		View view;
		HomeworkReviewItem reviewItem;
		if (convertView == null) {
			reviewItem = new HomeworkReviewItem(context);
			view = reviewItem;
		} else {
			view = convertView;
			reviewItem = (HomeworkReviewItem) view;
		}				

		Object obj = getItem(position);
		TSHomeworkReview data = null;
		// A review row is filled only when its position really maps to a review; otherwise the
		// view comes back unchanged.
		if (obj != null && obj instanceof TSHomeworkReview) {
			data = (TSHomeworkReview) obj;
		}

		if (data != null) {
			view.setTag(R.id.holder, data);
			reviewItem.setData(data);
			reviewItem.setFrom(from);
		}
		
		return view;
	}

	private void bindData(ViewHolder holder, int position, View view) {
		final TSHomeworkComment item = (TSHomeworkComment) getItem(position);
		view.setTag(R.id.holder, item);
		// Each comment must carry a user, since its icon and name are read without a null check.
		final TSPerson user = item.getUser();
		holder.homeworkIvCommentPortrait.setIconUrl(user.getIconUrl());
		holder.homeworkTvCommentName.setText(user.getName());
		holder.homeworkTvCommentTime.setText(DateUtils.formatDate(item.getCreateAt()));
		
		// The portrait receives the person for every from value except 2, where it is set to null.
		if (from != 2) {
            holder.homeworkIvCommentPortrait.setPerson(user);
        } else {
            holder.homeworkIvCommentPortrait.setPerson(null);
        }

		final TSAttachment audioFile = item.getAudioFile();
		final List<TSAttachment> images = item.getImages();
		final String body = item.getBody();
		// Only one kind of content is shown, chosen in this order: non-empty text, then audio,
		// then images. The other kinds are hidden, so a recycled row keeps nothing from its
		// previous item.
		if (body != null && !body.isEmpty()) {
			holder.homeworkTvCommentDetail.setVisibility(View.VISIBLE);
			holder.homeworkAllCommentAudio.setVisibility(View.GONE);
			holder.homeworkAivCommentImage.setVisibility(View.GONE);
			holder.homeworkTvCommentDetail.setText(body);
		} else if (audioFile != null) {
			holder.homeworkTvCommentDetail.setVisibility(View.GONE);
			holder.homeworkAllCommentAudio.setVisibility(View.VISIBLE);
			holder.homeworkAivCommentImage.setVisibility(View.GONE);
			holder.homeworkAllCommentAudio.setAudioAttach(audioFile);
		} else if (images != null && images.size() > 0) {
			holder.homeworkTvCommentDetail.setVisibility(View.GONE);
			holder.homeworkAllCommentAudio.setVisibility(View.GONE);
			holder.homeworkAivCommentImage.setVisibility(View.VISIBLE);
			
			int w = context.getResources().getDimensionPixelSize(R.dimen.iv_comment_image_layout_w);
			int h = context.getResources().getDimensionPixelSize(R.dimen.iv_comment_image_layout_h);	
			// Only the first image is shown, sized from the two dimension resources.
			holder.homeworkAivCommentImage.setIcon(images.get(0), w, h, 160);
		} else {
			// A comment with no text, audio or images shows only the portrait, name and time.
			holder.homeworkTvCommentDetail.setVisibility(View.GONE);
			holder.homeworkAllCommentAudio.setVisibility(View.GONE);
			holder.homeworkAivCommentImage.setVisibility(View.GONE);
		}
	}
}
