/*
 * Shows a homework list with section headers in a ListView, for one of two record kinds chosen by
 * userKindId. When userKindId is 1 the records are TSHomework, and for any other value they are
 * TSHomeworkMember. prepend and append add raw records to list, then take the id cursors from its
 * first and last entries. They then rebuild the matching DateDataIndexBuilder and notify the view.
 * The ListView calls getCount, getItem and getItemViewType, and these read the same builder.
 * getView then draws either a LayoutListSection header or a homework row through ViewHolder and
 * bindData. setUserKindId has to be called before any data is added, because both the casts and
 * the choice of builder depend on it.
 */
package com.sylelix.k12.ui.my.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixvovik.sdk.DateDataIndexBuilder;
import com.ixvovik.sdk.FlashBucket;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSCourse;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.common.LayoutListSection;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.sylelix.k12.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PersonalAdapter extends android.widget.BaseAdapter{
	
	/**
	 * The context is used to inflate rows, read colours and strings, and start
	 * HomeworkTopicActivity when a topic is tapped.
	 */
	private Context context;
	/**
	 * Holds raw records of a single kind, chosen by userKindId. Mixing TSHomework and
	 * TSHomeworkMember entries makes the casts in refreshCursor fail.
	 */
	private List list = new ArrayList();
	/**
	 * Only the builder that matches userKindId is filled and read. The other one stays untouched.
	 */
	private DateDataIndexBuilder<TSHomework> homeworkBuilder = new DateDataIndexBuilder<TSHomework>();
	private DateDataIndexBuilder<TSHomeworkMember> homeworkMemberBuilder = new DateDataIndexBuilder<TSHomeworkMember>();
	private LayoutInflater inflater = null;
	private boolean topicClickabled = false;
	
	/**
	 * These keep their previous values, starting at 0, whenever list is empty, because
	 * refreshCursor only updates them for a non-empty list.
	 */
	private long cursorMax = 0;
	private long cursorMin = 0;
	private int userKindId = 0;
	
	public PersonalAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Changing this after data is loaded doesn't regroup anything. getCount and getItem then read
	 * the other builder until the next prepend or append.
	 */
	public void setUserKindId(int userKindId){
		this.userKindId = userKindId;
	}
	
	/**
	 * This counts raw records. getCount instead reports the builder's rows, which include the
	 * section header positions.
	 */
	public int getDataCount(){
		return this.list.size();
	}
	
	/**
	 * The new batch goes in front. For example, a list with ids [5,4] after prepend([7,6]) becomes
	 * [7,6,5,4], giving cursorMax 7 and cursorMin 4. notifyDataSetChanged comes last, so the
	 * ListView reads the rebuilt builder.
	 */
	public void prepend(List list){
		this.list.addAll(0, list);
		refreshCursor();
		generate();
		notifyDataSetChanged();
	}
	
	public void append(List list){
		this.list.addAll(list);
		refreshCursor();
		generate();
		notifyDataSetChanged();
	}
	
	/**
	 * The whole list is regrouped on every call. The clear is needed because appendRecords would
	 * otherwise add records that were grouped before a second time.
	 */
	private void generate(){
		if(userKindId == 1){
			homeworkBuilder.clear();
			homeworkBuilder.appendRecords(list).group();
		}else{
			homeworkMemberBuilder.clear();
			homeworkMemberBuilder.appendRecords(list).group();
		}
	}
	
	/**
	 * The first element gives cursorMax and the last gives cursorMin, whatever their actual
	 * ordering.
	 */
	private void refreshCursor(){
		
		if(list.size() > 0){
			
			if(userKindId == 1){
				TSHomework max = (TSHomework) list.get(0);
				TSHomework min = (TSHomework) list.get(list.size() - 1);
				this.cursorMax = max.getId();
				this.cursorMin = min.getId();
			}else{
				TSHomeworkMember max = (TSHomeworkMember) list.get(0);
				TSHomeworkMember min = (TSHomeworkMember) list.get(list.size() - 1);
				this.cursorMax = max.getId();
				this.cursorMin = min.getId();
			}
				
		}
	}
	
	public long getCursorMax(){
		return cursorMax;
	}
	
	public long getCursorMin(){
		return cursorMin;
	}
	
	@Override
	public int getCount() {
		// Counts header rows and record rows together, as reported by the active builder.
		return userKindId == 1 ? homeworkBuilder.size() : homeworkMemberBuilder.size();
	}

	private boolean isSection(int postion){
		return userKindId == 1 ? homeworkBuilder.isSectionHeader(postion) : homeworkMemberBuilder.isSectionHeader(postion);
	}
	
	@Override
	public Object getItem(int position) {
		return userKindId == 1 ? homeworkBuilder.get(position) : homeworkMemberBuilder.get(position);
	}

	/**
	 * Type 0 is a section header and type 1 is a record row. With getViewTypeCount returning 2,
	 * the ListView only passes back a convertView of the same type, and the casts in getView
	 * depend on that.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if(isSection(position))
			type = 0;
		else
			type = 1;
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever prepend inserts rows in front.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Timber.d("getView,position:%d",position);
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		View convertedView = null;
		
		if(type == 0){
			convertedView = initSectionTitle(position,convertView);
		}else{
			if(convertView == null){
				// The row is inflated without a parent. Its ViewHolder is stored under the
				// R.id.homework_list_item tag key, which leaves the R.id.list_item key free for
				// the bound record.
				convertView = inflater.inflate(R.layout.list_item_homework, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(R.id.homework_list_item,viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag(R.id.homework_list_item);
				// A recycled row is cleared before binding. This matters because bindData returns
				// early for a null record, and the row would otherwise show the previous record's
				// text.
				reset(viewHolder);
			}
			Timber.d("HomeworkListAdapter:%d,%s",position,viewHolder);
			bindData(viewHolder, position, convertView);
			convertedView = convertView;
		}
		return convertedView;
	}

	private View initSectionTitle(int position, View convertView) {
		
		
		return userKindId == 1 ? initHomeworkSectionTitle(position,convertView) : initHomeworkMemberSectionTitle(position,convertView);
	}
	
	/**
	 * The cast of convertView is valid because a type 0 position only ever receives views that
	 * were created here as LayoutListSection.
	 */
	private View initHomeworkSectionTitle(int position, View convertView){

		LayoutListSection sectionView;
		if (convertView == null) {
					
			sectionView = new LayoutListSection(context);
		} else {
					
			sectionView = (LayoutListSection) convertView;
		}
				
		sectionView.setSectionBg(context.getResources().getColor(R.color.gray));
				
		sectionView.setSectionTitle(homeworkBuilder.getSectionHeader(position));
		
		return sectionView;
	}
	
	private View initHomeworkMemberSectionTitle(int position, View convertView){

		LayoutListSection sectionView;
		if (convertView == null) {
					
			sectionView = new LayoutListSection(context);
		} else {
					
			sectionView = (LayoutListSection) convertView;
		}
				
		sectionView.setSectionBg(context.getResources().getColor(R.color.gray));
				
		sectionView.setSectionTitle(homeworkMemberBuilder.getSectionHeader(position));
		
		return sectionView;
	}
	
	/**
	 * ButterKnife.inject fills these fields from the row view. Each annotated id must exist in
	 * R.layout.list_item_homework.
	 */
	static class ViewHolder {
		
		@InjectView(R.id.myhomework_iv_list_item_portrait)
		UserIconImageView myhomeworkIvListItemPortrait;
	
		@InjectView(R.id.myhomework_tv_list_item_title)
		TextView myhomeworkTvListItemTitle;
	
		@InjectView(R.id.myhomework_tv_list_item_class_and_course)
		TextView myhomeworkTvListItemClassAndCourse;
	
		@InjectView(R.id.myhomework_tv_list_item_date)
		TextView myhomeworkTvListItemDate;
		
		@InjectView(R.id.myhomework_tv_list_item_image)
		LayoutImage myhomeworkTvListItemImage;
		
		@InjectView(R.id.myhomework_tv_list_item_topic)
		TextView myhomeworkTvListItemTopic;
	
		@InjectView(R.id.myhomework_tv_list_item_desc)
		TextView myhomeworkTvListItemDesc;
		
		@InjectView(R.id.myhomework_tv_list_item_submit_info)
		TextView myhomeworkTvListItemSubmitInfo;
	
		ViewHolder(View view) {
			
			ButterKnife.inject(this, view);
		}
	}
	
	/**
	 * Only text and the portrait are cleared here. Image and topic visibility are set again by
	 * bindData on every call, on both of their branches.
	 */
	private void reset(ViewHolder viewHolder){
		viewHolder.myhomeworkIvListItemPortrait.setIconDefault();
		viewHolder.myhomeworkTvListItemClassAndCourse.setText("");
		viewHolder.myhomeworkTvListItemDate.setText("");
		viewHolder.myhomeworkTvListItemDesc.setText("");
		viewHolder.myhomeworkTvListItemSubmitInfo.setText("");
		viewHolder.myhomeworkTvListItemTitle.setText("");
		viewHolder.myhomeworkTvListItemTopic.setText("");
	}
	
	/**
	 * Picks the homework and the person to show based on userKindId. It then fills the class or
	 * group line, title, date, description, portrait, first image and topic, and tags the row with
	 * its record.
	 */
	private void bindData(ViewHolder viewHolder, int position, View convertView){
		
		Timber.d("bindData:%s",position);
		
		TSHomeworkMember tsHomeworkMember = null;
		TSHomework tsHomework = null;
		TSPerson person = null;
		
		// 如果是教师的话，直接展示作业信息
		// 如果是家长，展示作业提交者
		if(userKindId == 1){
			tsHomework = (TSHomework) getItem(position);
			if(tsHomework == null){
				Timber.d("null");
				return;
			}
			person = tsHomework.getTeacher();
			// The submit status string is built from the resource template with two arguments,
			// totalSubmit and then totalAssign.
			viewHolder.myhomeworkTvListItemSubmitInfo.setText(context.getString(R.string.text_submit_status_info,tsHomework.getTotalSubmit(),tsHomework.getTotalAssign()));
			
		}else{
			tsHomeworkMember = (TSHomeworkMember) getItem(position);
			if(tsHomeworkMember == null){
				Timber.d("null");
				return;
			}
			// For a member record, the class, course, group and topic still come from its
			// homework. The date, description and images come from the member record itself.
			tsHomework = tsHomeworkMember.getHomework();
			person = tsHomeworkMember.getStudent();
			viewHolder.myhomeworkTvListItemSubmitInfo.setVisibility(View.GONE);
		}
		
		
		// for class and course
			
		TSClassRoom classRom = tsHomework.getClassRoom();
		TSCourse course = tsHomework.getCourse();
		TSGroup group = tsHomework.getGroup();
		
		TSTopic topic = tsHomework.getTopic();
		
		Timber.d("classRom:%s,classRoomId:%s, course:%s,group:%s",classRom,tsHomework.getClassRoomId(),course,group);
		// A classroom and course take priority over a group. For example, person "A", classroom
		// "C1" and course "Math" give "A C1 Math". The person's name is dropped when there is no
		// person.
		if (classRom != null && course != null) {
			if ( person != null ) {
				viewHolder.myhomeworkTvListItemClassAndCourse.setText(person.getName()
						+ " "
						+ classRom.getName()
						+ " " + course.getName());
			} else {
				viewHolder.myhomeworkTvListItemClassAndCourse.setText(classRom.getName()
						+ " " + course.getName());
			}

		}
		
		// 班级或课程为空而group不是null时，展示小组
		if( (classRom == null || course == null) && group != null){
			if ( person != null ) {
				viewHolder.myhomeworkTvListItemClassAndCourse.setText(person.getName()
						+ " "
						+ group.getTitle());
			} else {
				viewHolder.myhomeworkTvListItemClassAndCourse.setText(group.getTitle());
			}
		}
		
		//都为空 说明这个小组已被删除
		if( (classRom == null || course == null) && group == null){
			viewHolder.myhomeworkTvListItemClassAndCourse.setText("小组已被删除");
		}
		
		// title
		viewHolder.myhomeworkTvListItemTitle.setText(tsHomework.getTitle());

		// date
		if(userKindId == 1)
			viewHolder.myhomeworkTvListItemDate.setText(DateUtils.formatDate(tsHomework.getCreateAt()));
		else
			viewHolder.myhomeworkTvListItemDate.setText(DateUtils.formatDate(tsHomeworkMember.getCreateAt()));

		// desc
		if(userKindId == 1)
			viewHolder.myhomeworkTvListItemDesc.setText(tsHomework.getDetail());
		else
			viewHolder.myhomeworkTvListItemDesc.setText(tsHomeworkMember.getDetail());
		
		// person portrait
		if ( person != null ) {
			viewHolder.myhomeworkIvListItemPortrait.setIconUrl(person.getIconUrl());
		}
		
		// The image in a list row never reacts to taps, whatever state a recycled view had.
		viewHolder.myhomeworkTvListItemImage.setClickable(false);
		viewHolder.myhomeworkTvListItemImage.setImageEnable(false);
		
		List<TSAttachment> attachments = null;
		if(userKindId == 1)
			attachments = tsHomework.getImages();
		else
			attachments = tsHomeworkMember.getImages();
		
		if(attachments != null && attachments.size() > 0){
			viewHolder.myhomeworkTvListItemImage.setVisibility(View.VISIBLE);
			// Only the first attachment is shown, even when there are several.
			viewHolder.myhomeworkTvListItemImage.setIcon(attachments.get(0),480);
		}else{
			viewHolder.myhomeworkTvListItemImage.setVisibility(View.GONE);
		}
		
		// Stores the bound record on the row under R.id.list_item, so the view carries the record
		// it currently shows.
		if(userKindId == 1)
			convertView.setTag(R.id.list_item,tsHomework);
		else
			convertView.setTag(R.id.list_item, tsHomeworkMember);
		
		if(topic != null){
			viewHolder.myhomeworkTvListItemTopic.setVisibility(View.VISIBLE);
			viewHolder.myhomeworkTvListItemTopic.setText(topic.getTitle());
		}else{
			viewHolder.myhomeworkTvListItemTopic.setVisibility(View.GONE);
			viewHolder.myhomeworkTvListItemTopic.setText("");
		}
		// Both branches set the listener and the tag. This stops a recycled row from keeping a
		// previous row's topic or click behaviour.
		if(topicClickabled ){
			viewHolder.myhomeworkTvListItemTopic.setOnClickListener(topicClickListener);
			viewHolder.myhomeworkTvListItemTopic.setTag(R.id.topic_item,topic);
		}else{
			viewHolder.myhomeworkTvListItemTopic.setOnClickListener(null);
			viewHolder.myhomeworkTvListItemTopic.setTag(R.id.topic_item, null);
		}
	}
	
	/**
	 * Does nothing when the tag holds no topic. Otherwise it puts the topic into FlashBucket under
	 * "topic" before starting HomeworkTopicActivity, so the value is in place before the activity
	 * starts.
	 */
	private View.OnClickListener topicClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			TSTopic topic = (TSTopic) v.getTag(R.id.topic_item);
			if(topic != null){
				FlashBucket.instance.put("topic", topic);
				Intent intent = new Intent();
				intent.setClass(context, HomeworkTopicActivity.class);
				context.startActivity(intent);
			}
		}
		
	};

}
