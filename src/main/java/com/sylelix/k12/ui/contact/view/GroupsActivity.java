/*
 * Lists the cached groups, opens a group's member screen when a row is tapped, and sends the add
 * button to group creation. onCreate shows the local groups and then asks the group service to
 * fetch from cursorId. The fetch result, a successful group add and a successful member add all
 * arrive as bus events, and each can trigger a re-read of the local cache through
 * refreshLocalDatas.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupAddResultEvent;
import com.sylelix.k12.event.group.GroupListResultEvent;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.group.presenter.GroupAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GroupsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Inject
	TSGroupService groupService;

	/**
	 * Id of the first cached group from the last local read; it is 0 until a group is found, and
	 * it is passed to findAll.
	 */
	long cursorId = 0L;
	@InjectView(R.id.contact_groups_empty_view)
	EmptyView contactGroupsEmptyView;
	@InjectView(R.id.contact_groups_lv_list)
	ListView contactGroupsLvList;
	private GroupAdapter groupAdapter;

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		initDatas();
	}

	@Subscribe
	public void onGroupAddResultEvent(GroupAddResultEvent event) {
		if (event.getException() == null) {
			if (event.isSuccess()) {
				refreshLocalDatas();
			}
		}
	}

	private void initDatas() {
		// The local read comes first, so cursorId is set before the server fetch starts.
		refreshLocalDatas();
		loadMore();
	}

	@Subscribe
	public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent event) {
		Timber.d("%s, GroupMemberAddResultEvent=%s", this, event);
		if (event.getException() == null) {
			if (event.isSuccess()) {
				// 本地成功添加后，需要强制刷新
				refreshLocalDatas();
			}
		}
	}

	private void loadMore() {
		// Passes 1 and the current cursor; the result comes back as a GroupListResultEvent, not
		// here.
		groupService.findAll(1, cursorId);
	}

	@Subscribe
	public void onGroupListResultEvent(GroupListResultEvent event) {
		Timber.d("%s, GroupListResultEvent=%s", this, event);
		if (event.getException() == null) {
			// A total of 0 leaves the list as it is; a non-zero total re-reads the cache.
			if (0 != event.getTotal()) {
				refreshLocalDatas();
			}
		} else {
			// 获取失败，提示用户
			toast("查找小组列表失败，请检查网络");

		}
	}

	/**
	 * The adapter, the empty view with its button, and item clicks are set up only on the first
	 * call; later calls just swap the data. The list shows the empty view by itself whenever the
	 * adapter has no items.
	 */
	private void refreshLocalDatas() {
		List<TSGroup> groupList = groupService.findAllCached();
		Timber.d("%s, 本地小组个数：%s", this, groupList.size());
		if (groupList.size() > 0) {
			// 记录游标，用于后台获取
			cursorId = groupList.get(0).getId();
		}
		// 列表加载
		if (null == groupAdapter) {
			groupAdapter = new GroupAdapter(this, groupList);
			contactGroupsLvList.setAdapter(groupAdapter);
			contactGroupsLvList.setEmptyView(contactGroupsEmptyView);
			contactGroupsEmptyView.setBtnOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					onAddBtnClick();
				}
			});
			contactGroupsLvList.setOnItemClickListener(this);
		} else {
			groupAdapter.setDataList(groupList);
			contactGroupsLvList.invalidate();
		}

	}

	// 添加按钮
	public void onAddBtnClick() {
		startMyActivity(GroupCreateActivity.class);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Object item = groupAdapter.getItem(pos);
		if (item != null) {
			TSGroup group = (TSGroup) item;
			// 跳转到小组成员
			Bundle bundle = new Bundle();
			// GroupMemberActivity closes straight away without this id, so it must be passed.
			bundle.putLong(ActivityCodeFlags.INTENT_PARAM_groupId, group.getId());
			startMyActivity(GroupMemberActivity.class, bundle);
		}

	}

	@Override
	public void onHeaderRightItemClick(View view) {
		onAddBtnClick();
	}

}
