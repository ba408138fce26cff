/*
 * Lets the user pick a group member to become the group's leader. On creation it fills a list
 * adapter from the cached members of the presenter's current group and then asks the member
 * service for remote data. A member-list result event with a positive total re-reads the cache
 * into the adapter. Tapping a non-leader member starts a leader change and blocks further taps,
 * and the leader-set result event either re-enables taps after an error or closes the screen on
 * success.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupMemberLeaderSetAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class GroupLeaderSetActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

	@InjectView(R.id.order_index_header)
	LayoutNavEditHeader groupLeaderSetHeaderEdit;

	@InjectView(R.id.order_lv_index)
	ListView groupSetLvMember;

	private GroupMemberLeaderSetAdapter groupMemberLeaderSetAdapter;

	/**
	 * Holds the id of the first cached member and is passed as the cursor of the remote request;
	 * it stays at its default of 0 when the cache is empty.
	 */
	private long cursorId;

	GroupManagerPresenter groupManagerPresenter;

	TSGroupMemberService groupMemberService;
	TSGroupService groupService;
	/**
	 * 防止多次一次点击
	 */
	private boolean saving = false;

	// 进入时调用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_leader_set);
		initData();
		initView();
	}

	void initData() {
	}

	void initView() {
		initHeaderNavView();
		initMemberListView();
	}

	void initHeaderNavView() {
		groupLeaderSetHeaderEdit
				.setHeaderEditItemClickListener(GroupLeaderSetActivity.this);
	}

	void initMemberListView() {
		groupSetLvMember.setOnItemClickListener(GroupLeaderSetActivity.this);
		if (groupMemberLeaderSetAdapter == null) {
			groupMemberLeaderSetAdapter = new GroupMemberLeaderSetAdapter(
					GroupLeaderSetActivity.this);
		}
		groupSetLvMember.setAdapter(groupMemberLeaderSetAdapter);
		// Cached members appear at once, and the remote request must follow this call because its
		// cursor is set while the cache is read here.
		groupMemberLeaderSetAdapter.setData(requestLocalGM());
		requestRemoteGM();
	}

	/**
	 * 获取本地缓存数据
	 */
	private List<TSGroupMember> requestLocalGM() {
		TSGroup group = groupManagerPresenter.getGroup();
		// The injected presenter and member service must already be set when onCreate reaches this
		// point, since both are dereferenced without null checks.
		List<TSGroupMember> memberList = groupMemberService.findByGroupCached(group.getId());
		if (memberList.size() > 0) {
			cursorId = memberList.get(0).getId();
		}
		return memberList;
	}

	/**
	 * 请求远程数据
	 */
	private void requestRemoteGM() {
		TSGroup group = groupManagerPresenter.getGroup();
		groupMemberService.findByGroup(group.getId(), 1 ,cursorId);
	}

	/**
	 * 更新adapter数据
	 */
	private void refreshData() {
		List<TSGroupMember> groupMembers = requestLocalGM();
		groupMemberLeaderSetAdapter.setData(groupMembers);
	}

	/**
	 * 请求远程数据后，刷新数据
	 */
	@Subscribe
	public void onGroupMemberListResultEvent(GroupMemberListResultEvent ce) {
		// A total of zero leaves the shown list as it is instead of re-reading the cache.
		if (ce.getTotal() > 0) {
			refreshData();
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	// header
	@Override
	public void onHeaderEditLeftItemClick(View v) {
		this.finish();
	}

	@Override
	public void onHeaderEditRightItemClick(View v) {

	}

	/**
	 * 群主转让事件
	 */
	@Subscribe
	public void onGroupLeaderSetResultEvent(GroupLeaderSetResultEvent event) {
		if (event.hasError()) {
			// The flag is cleared only on error so the user can pick again; on success the screen
			// closes, so the flag is never reset.
			saving = false;
			toastLoadError();
		} else {
			toastLoadSuccess();
			this.finish();
		}

	}

	// 群成员点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TSGroupMember groupMember = (TSGroupMember) view
				.getTag(R.id.tag_object);
		// The member comes from the row view's tag, so rows without a tagged member are ignored,
		// and so are taps while a change is pending.
		if (null != groupMember && !saving) {
			if(groupMember.getIfLeader() == 1){
				finish();
			}else{
				saving = true;
				toastLoad(getString(R.string.group_leader_set_toast_item));
				// The adapter supplies the current leader, which is sent along with the chosen
				// member's id.
				TSGroupMember leader = groupMemberLeaderSetAdapter.getLeader();
				groupService.setLeader(groupMember.getId(), leader);
			}
		}

	}
}
