/*
 * Shows one group's name, remark, leader and member grid, and lets the user rename it, edit
 * details, set the leader, add members via the person picker and remove members. onCreate takes
 * the group from flashBucket, gives it to GroupManagerPresenter, fills the grid from the member
 * cache, then requests fresh data. Results arrive at the @Subscribe methods, which reload the grid
 * from cache or update the leader text. currentGroupMem and currentRemovedMem carry the member
 * chosen for deletion from the tap to the remove-result event; student, filled by a lookup from
 * initData, drives the add flow for students.
 */
package com.sylelix.k12.ui.group.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.event.group.GroupMemberDeleteEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.event.group.GroupMemberUpdateEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.UIMember;
import com.sylelix.k12.ui.common.view.InScrollViewGridView;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.LayoutUIMember;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupMemberGridAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.sylelix.k12.ui.picker.view.PersonPickerClassSelectActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerPersonListActivity;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class GroupManagerActivity extends BaseActivity implements OnAlertViewDismissListener, OnAlertViewItemClickListener, LayoutNavHeader.OnNavHeaderItemClickListener, LayoutUIMember.OnLayoutUiMemberListener, PersonPickerPresenter.PersonPickerFinishListener {

	public static final String KEY_GROUP = "group";
	@InjectView(R.id.group_manager_tv_title)
	TextView groupManagerTvTitle;
	@InjectView(R.id.group_manager_tv_detail)
	TextView groupManagerTvDetail;
	@InjectView(R.id.group_gv_member)
	InScrollViewGridView groupGvMember;
	@InjectView(R.id.group_manager_tv_leader)
	TextView groupManagerTvLeader;
	@InjectView(R.id.empty)
	View empty;

	private TSGroup group;// 小组

	@Inject
	TSGroupMemberService groupMemberService;// 小组成员服务
	@Inject
	TSGroupService groupService;
	@Inject
	TSPersonService personService;
	@Inject
	GroupManagerPresenter groupManagerPresenter;
	@Inject
	PersonPickerPresenter personPickerPresenter;
	@Inject
	TSStudentService studentService;

	private GroupMemberGridAdapter groupMemberGridAdapter;// 显示组成员的适配器
	private TSStudent student;// 作为小组成员时的学生信息
	/**
	 * Set by requestLocalGMember and sent with every remote member request; it starts at 0 and
	 * keeps its last value when the cache is empty.
	 */
	private long cursorId;// 组成员查分页的游标
	private TSGroupMember currentGroupMem;// 当前操作的组成员
	/**
	 * Built lazily by showConfirmDialog and reset to null on dismissal, so each confirmation gets
	 * a fresh dialog with the current role's wording.
	 */
	private AlertView mAlertView = null;

	private UIMember currentRemovedMem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_manager);
		// initView reads group and the presenter's member list, so initData has to run first.
		initData();
		initView();
	}

	void initData() {
		group = flashBucket.get(KEY_GROUP, null);// 获取跳转传过来的组对象
		groupManagerPresenter.setGroup(group);
		if(GlobalVars.isStudent){
			// The return value is ignored; student is set when a StudentInfoResultEvent arrives.
			studentService.findByStudent(appSession.get().getUserId());
		}
	}


	void initView() {
		initGroupInfoUI();
		initMemberGridView();
	}


	private void initMemberGridView() {
		if (groupMemberGridAdapter == null) {
			groupMemberGridAdapter = new GroupMemberGridAdapter(this);
		}
		groupMemberGridAdapter.setListener(this);
		groupMemberGridAdapter.setRemove(groupManagerPresenter.uiMemberRemove());
		groupGvMember.setAdapter(groupMemberGridAdapter);
		// Painting from cache also sets cursorId, which requestRemoteGMember sends next; the
		// remote reply then triggers onGroupMemberListResultEvent, which repaints from the cache
		// again.
		groupMemberGridAdapter.setData(generate());// 先获取缓存，显示到ui
		requestRemoteGMember();// 异步更新数据
	}

	/**
	 * 初始化组信息ui 包括组名称、备注、组长
	 */
	private void initGroupInfoUI() {
		// With no group passed in, the three text views keep their layout text.
		if (group != null) {// 跳过来传过来的组对象不为空
			groupManagerTvTitle.setText(group.getTitle());//组名称
			groupManagerTvDetail.setText(group.getRemark());//小组详情
			TSPerson leader = group.getLeaderUser();
			if (leader != null) {//组长
				groupManagerTvLeader.setText(leader.getName());
			}
		}

	}

	@OnClick(R.id.rntp_rl_title)
	public void onRlTitleClick() {
		//修改小组名称
		startMyActivity(GroupNameModifyActivity.class);

	}

	@OnClick(R.id.grouop_rv_detail)
	public void onRlDetailClick() {
		//修改小组详情
		startMyActivity(GroupDetailModifyActivity.class);
	}

	@OnClick(R.id.group_manager_rl_leader)
	public void onRlLeaderClick() {
		if(!GlobalVars.isStudent){//老师才能操作
			// A leader can only be chosen among members, so with an empty grid the teacher gets a
			// toast instead of the leader screen.
			if(groupMemberGridAdapter.getRealCount() == 0){
				toast(getString(R.string.toast_group_leader_set_none_member));
			}else{
				startMyActivity(GroupLeaderSetActivity.class);

			}
		}else{
			toast("老师才能设置组长");
		}
	}

	/**
	 * 获取GroupMember缓存
	 * 赋值cursor
	 */
	private List<TSGroupMember> requestLocalGMember() {
		List<TSGroupMember> rs = groupMemberService.findByGroupCached(group.getId());
		// A null or empty cache leaves cursorId unchanged. Otherwise, if the first member is the
		// signed-in user, cursorId becomes 0; if it is someone else with id 42, cursorId becomes
		// 42.
		if (rs != null && rs.size() > 0) {
			TSGroupMember leader = rs.get(0);
			if (leader.getUserId() == appSession.get().getUserId()) {
				//获取全局
				cursorId = 0;
			} else {
				//分页，获取在当前数据第一个前面的成员
				cursorId = rs.get(0).getId();
			}
		}
		return rs;
	}

	/**
	 * 通过组成员缓存，转化成ui化对象
	 */
	private List<UIMember> generate() {
		List<TSGroupMember> gMembers = requestLocalGMember();
		groupManagerPresenter.generate(gMembers);
		List<UIMember> uiMembers = groupManagerPresenter.getUiMembers();
		//转化成为ui化对象
		return uiMembers;
	}

	/**
	 * 异步获取组成员信息
	 */
	private void requestRemoteGMember() {
		//异步获取组成员
		groupMemberService.findByGroup(group.getId(), 1, cursorId);
	}

	/**
	 * Re-reads the cache rather than using event data, so it shows whatever the member service has
	 * stored by then.
	 */
	private void refreshGMData() {
		//显示
		groupMemberGridAdapter.setData(generate());
	}

	private void refreshGMInfoUI() {
		groupManagerTvTitle.setText(group.getTitle());
		groupManagerTvDetail.setText(group.getRemark());
	}

	/**
	 * A non-null argument takes precedence over the group's stored leader; when both are null the
	 * text shows "无".
	 */
	private void refreshLeaderUI(TSPerson leaderUser) {
		TSPerson leader = group.getLeaderUser();
		if (leaderUser != null) {
			leader = leaderUser;
		}
		if (leader != null) {
			groupManagerTvLeader.setText(leader.getName());

		} else {
			groupManagerTvLeader.setText("无");
		}
	}


	@Subscribe
	public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {
		// A reply whose total is not positive leaves the grid unchanged.
		if (event.getTotal() > 0) {
			refreshGMData();
		}

	}

	@Subscribe
	public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent event) {
		if (event.isSuccess()) {
			final long groupId = event.getGroupId();
			// The group field is replaced by the cached copy, and the presenter gets the same
			// object so both stay in step.
			group = groupService.findByIdCache(groupId);// 从缓存重新获取
			groupManagerPresenter.update(group);
			//修改名字和备注的时候，成员并不会变
			refreshGMInfoUI();
		}
	}

	@Subscribe
	public void onGroupLeaderSetResultEvent(GroupLeaderSetResultEvent event) {
		if (event.isSuccess()) {
			TSGroupMember groupMember = event.getGroupMember();
			// The new leader's user id is read from the member's group and then resolved to a
			// person from the cache.
			long groupLeaderUserId = groupMember.getGroup().getLeaderUserId();
			//获取新的组长信息，然后刷新
			TSPerson leaderPerson = personService.findByIdCache(groupLeaderUserId);
			groupManagerPresenter.setLeader(leaderPerson);
			refreshLeaderUI(leaderPerson);
			//同时排位置要变
			refreshGMData();
		}
	}

	@Subscribe
	public void onStudentInfoResultEvent(StudentInfoResultEvent event) {
		// A failed or empty lookup keeps any student already stored.
		if (event.getException() == null && event.getStudent() != null) {
			student = event.getStudent();
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	public synchronized void onIvDelClick(UIMember uiMember) {
		this.currentRemovedMem = uiMember;
		Object obj = uiMember.getObject();
		if (obj != null && obj instanceof TSGroupMember) {
			currentGroupMem = (TSGroupMember) obj;
			int leader = currentGroupMem.getIfLeader();
			//成员是组长时，删除前有个提示框，以免误删
			if (leader == 1) {
				//删除的是组长，移除之后要刷新组长
				showConfirmDialog();
			} else {
				remove();
			}
		}

	}

	private void remove() {
		toastLoad(getString(R.string.toast_delete_ui_memebr));
		groupMemberService.remove(currentGroupMem);
	}

	@Override
	public void onIvPotraitClick(UIMember uiMember) {
		//跳转到人物详情界面
		if (uiMember != null) {
			Object object = uiMember.getObject();
			if (object != null && object instanceof TSGroupMember) {
				final TSGroupMember gm = (TSGroupMember) object;
				Intent intent = new Intent();
				intent.setClass(this, PersonInfoActivity.class);
				intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, gm.getStudent().getId());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onIvFunctionClick(String tag) {
		// "rm" toggles delete mode on the grid; "add" leaves delete mode and opens the picker; any
		// other tag does nothing.
		if (tag != null && tag.equals("rm")) {//点击移除
			if (groupMemberGridAdapter.isDel()) {
				groupMemberGridAdapter.hideDel();
			} else {
				groupMemberGridAdapter.showDel();
			}
		} else if (tag != null && tag.equals("add")) {//点击添加
			groupMemberGridAdapter.hideDel();
			// Current members are handed to the picker as its starting selection, and this
			// activity is registered to receive the finished pick.
			setPicked();//设置要选择的成员
			personPickerPresenter.setListener(this);
			// A student goes straight to the person list of their own class, but only once the
			// lookup has returned a class room; otherwise the tap does nothing. A teacher first
			// picks a class.
			if (GlobalVars.isStudent) {
				TSClassRoom classRoom = student != null ? student.getClassRoom() : null;
				if (classRoom != null) {
					flashBucket.put("return_title", getString(R.string.ui_title_personlibrary));
					flashBucket.put("personpick_class_room", classRoom);//当前年级班级的选择结果
					flashBucket.put("type", 0);
					flashBucket.put("title", classRoom.getName());
					startMyActivity(PersonPickerPersonListActivity.class);
				}

			} else if (GlobalVars.isTeacher) {
				flashBucket.put("return_title", getString(R.string.ui_title_personlibrary));
				//跳转到班级选择页面
				flashBucket.put("type", 0);
				flashBucket.put("title", getString(R.string.ui_title_class));
				startMyActivity(PersonPickerClassSelectActivity.class);

			}
		}

	}

	private void setPicked() {
		final Set<Long> selectedMemb = groupMemberGridAdapter.getSelectedIds();
		personPickerPresenter.start(selectedMemb);

	}

	@Override
	public void onPersonPickerFinish(Set<Long> selectedPsnIds, Set<Long> selectCmIds) {
		//处理并提交服务器
		if (selectCmIds != null && selectCmIds.size() > 0) {
			long classRomId = personPickerPresenter.getClassRomId();
			toastLoad(R.string.toast_update_ui_memebr);
			groupMemberService.add(group, selectCmIds, classRomId);
		}
	}

	@Subscribe
	public void onGroupMemberRemoveResultEvent(GroupMemberRemoveResultEvent event) {
		// On success the grid drops currentRemovedMem. If a leader was removed, a teacher sees the
		// leader cleared; otherwise the screen closes when the removed leader is the signed-in
		// user.
		if(event.hasError()){
			toastLoadError();
		}else{
			toastLoadSuccess();
			groupMemberGridAdapter.remove(currentRemovedMem);
			if(event.isIfLeader() && GlobalVars.isTeacher){
				//如果删除的是组长，清空组长
				groupManagerPresenter.setLeader(null);
				refreshLeaderUI(null);
			}else if(event.isIfLeader() && currentGroupMem.getUserId()==appSession.get().getUserId()){
				finish();
			}

		}
	};

	@Subscribe
	public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent event) {
		// On success the grid is not patched directly; a new remote request is made, and its list
		// result repaints the grid.
		if(event.hasError()){
			toastLoadError();
			toast(event.getMessage());
		}else{
			toastLoadSuccess();
			requestRemoteGMember();
		}

	};

	@Subscribe
	public void onGroupMemberUpdateEvent(GroupMemberUpdateEvent event){
		if(event.isSuccess()){
			long id = event.getGroupMemberId();
			// The member is read from cache by id; when it now has ifLeader 1, the leader text
			// switches to that member's student.
			TSGroupMember gm = groupMemberService.findByIdCached(id);
			groupMemberGridAdapter.update(gm);
			if(gm.getIfLeader()==1){//如果组长发生变化
				refreshLeaderUI(gm.getStudent());
			}
		}
	}

	@Subscribe
	public void onGroupMemberDeleteEvent(GroupMemberDeleteEvent event){
		// A deletion made elsewhere: the member leaves the grid, and if it was the leader the
		// leader is cleared; when that leader is the signed-in user the screen closes after 500
		// ms.
		final TSGroupMember tmp = event.getGroupMember();
		if(tmp!=null){
			groupMemberGridAdapter.remove(tmp);
			if(tmp.getIfLeader()==1){
				groupManagerPresenter.setLeader(null);
				refreshLeaderUI(null);
				if(tmp.getUserId() == appSession.get().getUserId()){
					toast("你被退出该小组");
					//延迟退出，给时间让toast显示
					new Handler().postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 500);
				}

			}
		}


	}

	@Override
	protected void onDestroy() {
		// Both presenters had the group or the picker selection and listener set by this screen;
		// they are reset before the activity is torn down.
		groupManagerPresenter.reset();
		personPickerPresenter.reset();
		super.onDestroy();
	}

	/**
	 * 删除提示框
	 */
	private void showConfirmDialog() {
		String others = null;
		String destructive = null;
		String hint = null;
		// The wording is fixed when the dialog is built: teachers are asked to delete a leader,
		// everyone else to leave the group as its leader.
		if (mAlertView == null) {
			if(GlobalVars.isTeacher){
				others = "不删除";
				destructive = "删除";
				hint = "当前成员是小组长，确认删除？";
			}else{
				others = "不退出";
				destructive = "退出";
				hint = "你是组长，确认退出该小组？";
			}
			//初始化
			mAlertView = new AlertView(null, hint, others,
					null, new String[]{destructive}, this, AlertView.Style.Alert, this);

		}
		mAlertView.setOnAlertViewDismissListener(this);
		mAlertView.show();
	}

	private void dismissAlertView() {
		if (mAlertView != null) {
			mAlertView.dismiss();
			// Clearing the field makes the next showConfirmDialog build a new dialog; a second
			// call, as from the dismiss callback after an item click, does nothing.
			mAlertView = null;
		}
	}

	@Override
	public void onAlertViewDismiss(Object o) {
		dismissAlertView();
	}

	@Override
	public void onAlertViewItemClick(Object o, int position) {
		dismissAlertView();
		// Any position other than -1 is the destructive button, which removes currentGroupMem.
		if (position != -1) {//不等于取消
			remove();
		}

	}
}
