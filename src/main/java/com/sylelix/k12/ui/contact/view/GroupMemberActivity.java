/*
 * Shows the members of one group, whose id comes in the launching intent, as a pull-to-refresh
 * list with a letter side bar. A tap on a member opens their profile, and the add button opens the
 * member-adding screen. onCreate closes at once if no id was passed; otherwise initData wires the
 * list, reads the cached group and members, and asks the member service to fetch from cursorId.
 * Results arrive as bus events: a list result with a non-zero total re-reads the local members
 * through refreshLocalData, and a successful add starts a new fetch. refreshLocalData updates
 * cursorId, the adapter, the side bar and the empty footer.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvovik.sdk.util.Strings;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.contact.presenter.GroupMemberListAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GroupMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

	@Inject
	TSGroupService groupService;
	@Inject
	TSGroupMemberService groupMemberService;

	@InjectView(R.id.contact_group_tv_sidebar_dialog)
	TextView contactGroupMemberTvSidebarDialog;
	@InjectView(R.id.contact_group_member_sideBar)
	ListViewSideBarView contactGroupMemberSideBar;

	@InjectView(R.id.school_cb_arrow)
	LoadMoreListView contactGroupLvList;
	TSGroup group;
	/**
	 * Built in code rather than injected, and kept in the list as a footer only while the adapter
	 * has no section keys.
	 */
	EmptyView contactGroupMemberEmptyView;
	@InjectView(R.id.contact_group_lv_list_frame)
	PtrClassicFrameLayout contactGroupLvListFrame;

	/**
	 * Created by the first refreshLocalData call and reused after that; getSelectedUserIds treats
	 * null here as no members.
	 */
	private GroupMemberListAdapter groupMemberListAdapter;
	long groupId;
	/**
	 * Id of the first cached member after the last local read, passed to findByGroup; stays 0
	 * until a local read returns at least one member.
	 */
	long cursorId = 0L;

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_member);
		groupId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_groupId, -1);
		// -1 is the default when the extra is missing, and without a group id nothing can be
		// loaded, so the activity closes.
		if (-1 == groupId) {
			finish();
		} else {
			initData();
		}
	}

	@Subscribe
	public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent event) {
		Timber.d("%s, GroupMemberAddResultEvent=%s", this, event);
		// Only an add that reports success and no exception starts a new fetch; failures are
		// ignored here.
		if (event.getException() == null) {
			if (event.isSuccess()) {
				// 本地成功添加后，需要强制刷新
				loadRefresh();
			}
		}
	}

	private void initListView() {

		// 下拉刷新和载入更多
		final SweetHeaderView header = new SweetHeaderView(this);
		// The header both draws the pull state and listens to the frame's UI hooks, so it is set
		// as the header and also added as a UI handler.
		header.setUp(contactGroupLvListFrame);
		contactGroupLvListFrame.setHeaderView(header);
		contactGroupLvListFrame.addPtrUIHandler(header);
		contactGroupLvListFrame.setLastUpdateTimeRelateObject(this);

		contactGroupLvListFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadRefresh();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the library's default check finds the list
				// scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		contactGroupLvList.setOnLoadMoreListener(this);
		contactGroupLvList.setOnItemClickListener(this);
	}

	private void initData() {
		// 初始化成员列表
		initListView();
		// 从本地DB取
		group = groupService.findByIdCache(groupId);
		// 标题
		commonNavHeader.setTitle(String.format("%s成员", group.getTitle()));
		// 列表空View
		contactGroupMemberEmptyView = new EmptyView(this);
		contactGroupMemberEmptyView.setValues(R.drawable.icon_empty_common, R.string.contact_group_member_empty_view_title,
				R.string.contact_group_member_empty_view_content);
		contactGroupMemberEmptyView.setBtnOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onAddBtnClick();
			}
		});
		// While a letter is being touched, the side bar shows it in this text view.
		contactGroupMemberSideBar.setTextView(contactGroupMemberTvSidebarDialog);
		// 字母导航栏控件初始化
		contactGroupMemberSideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = groupMemberListAdapter.scrollToSection(s);
				if (-1 != position) {
					contactGroupLvList.setSelection(position);
				}
			}
		});
		// Cached members are shown first so the screen fills before the server answers, and this
		// read also sets the cursor that loadRefresh sends.
		refreshLocalData();
		// 后台异步获取最新的
		loadRefresh();
		boolean toAddMember = getIntent().getBooleanExtra(ActivityCodeFlags.INTENT_PARAM_toAddMember, false);
		// When the activity is launched with the add flag, the add screen opens straight away on
		// top of this list.
		if (toAddMember) {
			onAddBtnClick();
		}
	}

	private void loadRefresh() {
		// Passes 1 and the current cursor; the outcome comes back later as a
		// GroupMemberListResultEvent, not as a return value.
		groupMemberService.findByGroup(groupId, 1, cursorId);
	}

	/**
	 * Left empty, so the list's load-more callback does nothing; the result handler still marks
	 * load-more as complete.
	 */
	@Override
	public void onLoadMore() {

	}

	@Subscribe
	public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {
		// Both loading states are ended before the result is checked, so neither stays busy once
		// any reply arrives, success or failure.
		contactGroupLvListFrame.refreshComplete();
		contactGroupLvList.onLoadMoreComplete(true, true);

		Timber.d("%s, GroupMemberListResultEvent=%s", this, event);
		if (event.getException() == null) {
			// A total of 0 skips the re-read; otherwise the members the service saved are read
			// back from the cache.
			if (0 != event.getTotal()) {
				refreshLocalData();
			}
		} else {
			// 获取失败，提示用户
			toast("获取小组成员列表失败，请检查网络");

		}
	}

	public void onAddBtnClick() {
		// Opens ClassSelectActivity with ClassMemberSelectActivity as the target class, the
		// current members' user ids, this group id and a title.
		String selectedUserIds = getSelectedUserIds();
		Bundle bundle = new Bundle();
		// 事件处理Class
		bundle.putString(ActivityCodeFlags.INTENT_PARAM_targetClass, ClassMemberSelectActivity.class.getName());
		// 选中的UserId
		bundle.putString(ActivityCodeFlags.INTENT_PARAM_selectedUserIds, selectedUserIds);
		bundle.putLong(ActivityCodeFlags.INTENT_PARAM_groupId, groupId);
		// 标题
		bundle.putString(ActivityCodeFlags.INTENT_PARAM_nav_title, "添加小组成员");
		startMyActivity(ClassSelectActivity.class, bundle);
	}

	@Override
	public void onHeaderRightItemClick(View view) {
		onAddBtnClick();
	}

	/**
	 * Joins the user ids of the adapter's members with commas; members with user ids 1 and 2 give
	 * "1,2". Before the adapter exists it returns an empty string.
	 */
	private String getSelectedUserIds() {
		String selectedUserIds = null;
		if (null == groupMemberListAdapter) {
			selectedUserIds = "";
		} else {
			List<TSGroupMember> groupMemberList = groupMemberListAdapter.getDataList();
			List<Long> userIds = new ArrayList<Long>(groupMemberList.size());
			for (TSGroupMember groupMember : groupMemberList) {
				userIds.add(groupMember.getUserId());
			}
			Timber.d("%s, selectedUserIds%s", this, Strings.join(",", userIds));
			selectedUserIds = Strings.join(",", userIds);// 格式：1,2
		}
		return selectedUserIds;
	}

	/**
	 * Reads the group's cached members and records the first one's id as the cursor. The adapter
	 * is created on the first call and given the new list on later calls. Section keys then decide
	 * the rest: with no keys the side bar is hidden and the empty view is added as a footer; with
	 * keys the letters are set and the footer is removed.
	 */
	private void refreshLocalData() {
		// 从本地DB取小组成员
		List<TSGroupMember> groupMemberList = groupMemberService.findByGroupCached(groupId);
		Timber.d("%s, 本地TSGroupMember个数=%s", this, groupMemberList.size());
		if (groupMemberList.size() > 0) {
			// 记录游标，用于后台获取
			cursorId = groupMemberList.get(0).getId();
		}
		// 列表加载
		if (null == groupMemberListAdapter) {
			groupMemberListAdapter = new GroupMemberListAdapter(this, groupMemberList);
			// On older Android versions addFooterView must come before setAdapter, so the empty
			// footer goes in first and is removed below if members exist.
			contactGroupLvList.addFooterView(contactGroupMemberEmptyView);
			contactGroupLvList.setAdapter(groupMemberListAdapter);
		} else {
			groupMemberListAdapter.setDataList(groupMemberList);
			contactGroupLvList.invalidate();
		}
		// 侧边导航栏
		if (groupMemberListAdapter.getKeys().size() == 0) {
			contactGroupMemberSideBar.setVisibility(View.GONE);
			// The footer count check keeps the empty view from being added a second time after a
			// later refresh.
			if (0 == contactGroupLvList.getFooterViewsCount()) {
				contactGroupLvList.addFooterView(contactGroupMemberEmptyView);
			}
		} else {
			contactGroupMemberSideBar.setLetters(groupMemberListAdapter.getKeys());
			contactGroupMemberSideBar.setVisibility(View.VISIBLE);
			if (0 < contactGroupLvList.getFooterViewsCount()) {
				contactGroupLvList.removeFooterView(contactGroupMemberEmptyView);
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {

		// The member is read from the row's tag under the user_systemId key, not from the adapter
		// position; a row without such a tag does nothing.
		Object object = view.getTag(R.id.user_systemId);
		if (object != null && object instanceof TSGroupMember) {
			TSGroupMember groupMember = (TSGroupMember) object;
			toPersonInfoActivity(groupMember.getUserId());
		}

	}
}
