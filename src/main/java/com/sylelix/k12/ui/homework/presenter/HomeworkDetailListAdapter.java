/*
 * Feeds a ListView with one header row followed by one row per homework member. setData replaces
 * the internal member list and refreshes. getCount, getItem and getItemId shift every member down
 * by one position, because position 0 always shows the header layout given to
 * setListViewFirstItemView. Member rows reuse a ViewHolder kept in the row's tag, and bindData
 * fills it from the member's student, date, top flag and badge.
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
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetaiListHeaderLayout;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情列表适配器
 */
public class HomeworkDetailListAdapter extends BaseAdapter {
	
	private List<TSHomeworkMember> list = new ArrayList<TSHomeworkMember>();
	
	/**
	 * Returns the adapter's own list, so changes made through it only show after
	 * notifyDataSetChanged.
	 */
	public List<TSHomeworkMember> getList() {
		return list;
	}

	private LayoutInflater inflater = null;
	
	private Context  context = null;
	
	/**
	 * When this is 2, bindData gives the portrait a null person instead of the student.
	 */
	private int from = 0 ;
	
	public HomeworkDetailListAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	private HomeworkDetaiListHeaderLayout homeworkDetaiListHeaderLayout = null ;

	/**
	 * 设置首个列表头部视图
	 */
    public void setListViewFirstItemView(HomeworkDetaiListHeaderLayout view){
    	homeworkDetaiListHeaderLayout = view;
    }


	public void setFrom(int from) {
		this.from = from;
	}
	/**
	 * 设置数据
	 * @param list
	 */
	public void setData(List<TSHomeworkMember> list){
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	public int getIndex(TSHomeworkMember bean) {
		for(int i = 0 ; i < list.size() ; i++){
			TSHomeworkMember homeworkMember = list.get(i);
			if(homeworkMember.getId() == bean.getId()){
				return i ;
			}
		}
		// An id that is not found also yields 0, the same result as the first member.
		return 0;
	}

	@Override
	public int getCount() {
		
		// The extra row is the header. For example, 3 members give a count of 4, and positions 1
		// to 3 map to list indexes 0 to 2.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		if(position == 0 || (position-1) == list.size()){
			return null;
		}
		return list.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		if(position == 0 || (position-1) == list.size()){
			return 0;
		}
		return list.get(position-1).getId();
	}
	
    @Override
	public int getViewTypeCount() {
		
		return 2;
	}
	
	/**
	 * Separate types keep the header from being recycled as a member row, and the other way round.
	 */
	@Override
	public int getItemViewType(int position) {
		if(position == 0){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(position == 0){ //第一条item，用于加载头部文件
		    // The header view must be set before the list first draws, otherwise position 0
		    // returns null.
		    convertView = convertView == null ? homeworkDetaiListHeaderLayout : convertView;
		}else{
			ViewHolder viewHolder ;
	        if (convertView == null) {
	        	convertView = inflater.inflate(R.layout.homework_detail_list_item, null);
	            viewHolder = new ViewHolder(convertView);
	            // The holder is stored in the tag so recycled rows skip the view lookups.
	            convertView.setTag(viewHolder);
	            
	        } else {
	            viewHolder =  (ViewHolder) convertView.getTag();
	        }
	        bindData(viewHolder, position, convertView);
		}
	     return convertView ;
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

		ViewHolder(View view){
			ButterKnife.inject(this,view);
		}

	}
	private void bindData(ViewHolder viewHolder,int position , View convertView){
       // Subtracting one skips the header, so position 1 reads the first member.
       TSHomeworkMember homeworkMember = list.get(position -1);
       if(homeworkMember != null){
		   TSPerson person = homeworkMember.getStudent();
           // The member is stored under a separate tag key so it does not overwrite the ViewHolder
           // tag.
           convertView.setTag(R.id.tag_first, homeworkMember);
           viewHolder.homeworkIvDetailListItemPortrait.setIconUrl(homeworkMember.getStudent().getIconUrl());
           viewHolder.homeworkTvDetailListItemName.setText(homeworkMember.getStudent().getName());
           viewHolder.homeworkTvDetailListItemDate.setText(DateUtils.formatDate(homeworkMember.getCreateAt()));
		   if(from != 2) {
			   viewHolder.homeworkIvDetailListItemPortrait.setPerson(person);
		   }else{
			   viewHolder.homeworkIvDetailListItemPortrait.setPerson(null);
		   }
		   // Every branch sets visibility explicitly, because a recycled row may still show the
		   // state of the previous member.
		   if(homeworkMember.getIfTop() > 0){ //判断是否置顶
			   viewHolder.homeworkTvDetailListItemZhiding.setVisibility(View.VISIBLE);
		   }else{
			   viewHolder.homeworkTvDetailListItemZhiding.setVisibility(View.GONE);
		   }
           // A badge of 3 shows " x3" in the alternate color with the icon visible. A badge of 0
           // or less shows the default state string with the icon hidden.
           if(homeworkMember.getBadge() > 0){
               viewHolder.homeworkTvDetailListItemStateText.setVisibility(View.VISIBLE);
               viewHolder.homeworkTvDetailListItemStateText.setTextColor(context.getResources().getColor(R.color.color_homework_detail_list_item_state_text_29));
               viewHolder.homeworkTvDetailListItemStateText.setText(" x"+homeworkMember.getBadge());
               viewHolder.homeworkTvDetailListItemStateIcon.setVisibility(View.VISIBLE);
           }else{
               viewHolder.homeworkTvDetailListItemStateText.setVisibility(View.VISIBLE);
               viewHolder.homeworkTvDetailListItemStateText.setTextColor(context.getResources().getColor(R.color.color_homework_detail_list_item_state_text));
               viewHolder.homeworkTvDetailListItemStateText.setText(context.getString(R.string.homework_detail_list_item_state_text));
               viewHolder.homeworkTvDetailListItemStateIcon.setVisibility(View.GONE);
           }
       }
	}
}
