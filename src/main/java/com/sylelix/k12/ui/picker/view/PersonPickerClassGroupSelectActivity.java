/*
 * Shows the groups available for picking people and opens the person list for the chosen group.
 * onCreate registers the screen with the shared PersonPickerPresenter, sets the layout and fills
 * the list. Cached groups are shown at once, then a remote fetch starts; its result arrives as a
 * GroupListResultEvent through an Otto subscriber, which re-reads the cache when anything came
 * back. Tapping a group puts it in the flash bucket with type 3 and starts
 * PersonPickerPersonListActivity, and onDestroy removes the screen from the presenter.
 */
package com.sylelix.k12.ui.picker.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.group.presenter.GroupAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PersonPickerClassGroupSelectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {	
	@InjectView(R.id.personpick_ll_group_return)
	LinearLayout personpickLlGroupReturn;
	@InjectView(R.id.personpick_group_lv_data_list)
	LoadMoreListView personpickGroupLvDataList;
	@InjectView(R.id.personpick_group_empty_view)
	EmptyView personpickGroupEmptyView;

	@Inject
	TSGroupService groupService;
	@Inject
	TSPersonService personService;
	@Inject
	PersonPickerPresenter personPickerPresenter;
	
	private TSPerson person = null;
	/**
	 * Holds the id of the first cached group and is passed to the remote fetch as its cursor. It
	 * stays 0 while the cache is empty.
	 */
	long cursorId = 0;
	private GroupAdapter groupAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		personPickerPresenter.pushActivity(PersonPickerClassGroupSelectActivity.this);
		setContentView(R.layout.activity_person_picker_class_group_select);
		initData();
		initView();
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@OnClick(R.id.personpick_ll_group_return)
	public void onPersonpickLlGroupReturnClick() {
		finish();
	}
	
	private void initView() {
		initListView();
	}
	
	private void initListView() {
		
		// The adapter starts with an empty list and loadGroupCache fills it, so it must exist
		// before the cache is loaded.
		if(groupAdapter == null) {
			groupAdapter = new GroupAdapter(PersonPickerClassGroupSelectActivity.this, new ArrayList<TSGroup>());
		}
		personpickGroupLvDataList.setAdapter(groupAdapter);
		personpickGroupLvDataList.setOnItemClickListener(PersonPickerClassGroupSelectActivity.this);
		
		// The cache is read first so the list shows something before the network answers.
		loadGroupCache();
		loadRemote();
	}	
	
	private void initData() {
		
	}
	
	
	private void loadGroupCache() {
		List<TSGroup> groups = groupService.findAllCached();
		if(groups != null) {
			// A null or empty cache leaves both the adapter and cursorId as they were. For
			// example, cached groups with ids 42 then 17 set cursorId to 42.
			if(groups.size() > 0) {
				cursorId = groups.get(0).getId();	
				groupAdapter.setDataList(groups);
			}
		}
	}

	private void loadRemote() {
		groupService.findAll(1, cursorId);
	}
	
	@Subscribe
	public void onGroupListResultEvent(GroupListResultEvent event) {
		Timber.d("%s, GroupListResultEvent=%s", PersonPickerClassGroupSelectActivity.this, event);
		if(event.getException() == null) {
			// A total of zero means nothing came back, so the cache is not read again. On failure
			// the event message is appended to the toast text.
			if(event.getTotal() != 0) {
				loadGroupCache();
			} 
		} else {
			toast("查找小组列表失败："+event.getMessage());
		}
	}	
	
	@Override
	protected void onDestroy() {
		personPickerPresenter.popActivity(PersonPickerClassGroupSelectActivity.this);
		super.onDestroy();		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object obj = groupAdapter.getItem(position);
		if(obj != null) {
			TSGroup group = (TSGroup) obj;
			flashBucket.put("group", group);
			flashBucket.put("type", 3);
			startMyActivity(PersonPickerPersonListActivity.class);
		}
	}
}
