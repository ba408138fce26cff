/*
 * Shows the members of one class room as a letter-indexed list and opens a parent's profile when a
 * member is tapped. onCreate reads the class room id and asks the service for that room. When a
 * room event arrives, the title is set, cached members are shown, and a fetch starts from maxid. A
 * non-empty network result redraws the list from the cache, and touching a letter in the side bar
 * scrolls the list to that section.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassMemberListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.contact.presenter.ClassMemberListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class ClassParentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@InjectView(R.id.class_parent_lv_datalist)
	ListView classParentLvDatalist;
	@InjectView(R.id.class_parent_tv_sidebar_dialog)
	TextView classParentTvSidebarDialog;
	@InjectView(R.id.class_parent_side_bar)
	ListViewSideBarView classParentSideBar;

	private ClassMemberListAdapter classMemberListAdapter;

	/**
	 * Id of the first cached member, or 0 when the cache is empty; it is passed to
	 * findClassMembers as the point to fetch from.
	 */
	long maxid = 0;
	long classRoomId;

	TSClassRoom classRoom;

	@Inject
	TSClassRoomService classRoomService;

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_parent);
		// -1 is the default when the intent lacks the extra, and in that case the activity closes
		// without loading anything.
		classRoomId = getIntent().getLongExtra(
				ActivityCodeFlags.INTENT_PARAM_classRoomId, -1);
		if(-1==classRoomId){
			finish();
		}else{
			initData();
		}
	}
	
	@Subscribe
	public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
		// Both checks are needed because afterClassRoom reads classRoom; if either check fails, a
		// failure toast is shown and nothing is loaded.
		if (event.getException() == null && event.getClassRoom() != null) {
			classRoom = event.getClassRoom();
			afterClassRoom();
		} else {
			this.toast("数据加载失败，请稍候再试");
		}
	}

	private void initData(){
		// Only the room is requested here; the member list is built later, in afterClassRoom, when
		// onClassRoomInfoResultEvent gets a room.
		classRoomService.findById(classRoomId);
		classParentSideBar.setTextView(classParentTvSidebarDialog);
		classParentSideBar
				.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// A letter can be touched before the first cached load has created the
						// adapter, so touches are ignored until then.
						if (null == classMemberListAdapter) {
							return;
						}
						int position = classMemberListAdapter
								.scrollToSection(s);
						// scrollToSection returns -1 when no section matches the letter, and the
						// scroll position is then left unchanged.
						if (-1 != position) {
							classParentLvDatalist.setSelection(position);
						}
					}
				});
	}
	
	private void afterClassRoom() {

		commonNavHeader.setTitle(classRoom.getYearName());
		// Cached data is shown before the request, so maxid is already computed from the cache
		// when loadRefresh uses it.
		refreshLocalData();
		loadRefresh();
	}

	private void refreshLocalData() {
		List<TSClassMember> classMemberList = classRoomService
				.findClassMembersCached(classRoomId);
		// For example, a cache whose first entry has id 57 gives maxid 57, and an empty cache
		// gives 0.
		maxid = classMemberList.size()==0 ? 0:classMemberList.get(0).getId();
		// The adapter and the click listener are created once; later refreshes only swap the data
		// list.
		if (classMemberListAdapter == null) {
			classMemberListAdapter = new ClassMemberListAdapter(this,
					classMemberList, true);
			classParentLvDatalist.setAdapter(classMemberListAdapter);
			classParentLvDatalist.setOnItemClickListener(this);
		} else {
			classMemberListAdapter.setDataList(classMemberList);
			classParentLvDatalist.invalidate();
		}
		// With no index keys the side bar is hidden instead of being shown empty.
		if (classMemberListAdapter.getKeys().size() == 0) {
			classParentSideBar.setVisibility(View.GONE);
		} else {
			classParentSideBar.setLetters(classMemberListAdapter.getKeys());
			classParentSideBar.setVisibility(View.VISIBLE);
		}
	}

	private void loadRefresh() {
		toastLoad(getString(R.string.loading_msg));
		classRoomService.findClassMembers(classRoom, maxid);
	}

	@Subscribe
	public void onClassMemberListResultEvent(ClassMemberListResultEvent event) {
		// The loading toast is cleared on every result, failures included.
		toastLoadSuccess();
		// Results from Realm, failed results and empty lists skip the redraw; only a successful,
		// non-empty network result reloads the cache into the list.
		if (event.getException() == null && !event.isFromRealm()
				&& event.getList() != null && event.getList().size() != 0) {
			refreshLocalData();
		}
	}
/**
 * 进入查看家长个人信息界面
 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Adapter items are TSClassMember, and the member's parent id is what the profile screen
		// is opened with.
		Object obj = classMemberListAdapter.getItem(position);
		if (obj != null) {
			TSClassMember classMember = (TSClassMember) obj;
			toPersonInfoActivity(classMember.getParent().getId());
		}
	}
}
