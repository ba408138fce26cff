/*
 * Shows one group to a member and keeps the screen current from bus events. onCreate takes the
 * group from flashBucket, draws it and the cached members at once, then asks groupMemberService to
 * fetch, and the GroupMemberListResultEvent that follows redraws from the cache. The quit button
 * opens a confirm dialog that leads to groupMemberService.remove. The screen closes on a
 * successful remove result for this group, or on a delete event that names the signed-in user.
 * Info and leader changes reload the group from groupService's cache, and groupManagerPresenter
 * holds the group and the member rows the grid shows.
 */
package com.sylelix.k12.ui.group.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewItemClickListener;
import com.squareup.otto.Subscribe;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupMemberDeleteEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.UIMember;
import com.sylelix.k12.ui.common.view.InScrollViewGridView;
import com.sylelix.k12.ui.common.view.LayoutUIMember;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.group.presenter.GroupManagerPresenter;
import com.sylelix.k12.ui.group.presenter.GroupMemberGridAdapter;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;

import javax.inject.Inject;

/**
 * A group seen by one of its members (not its leader): name, remark, leader and members, read
 * only. The group comes through flashBucket under "group". A member may quit the group; the
 * screen then closes, as it does when the member is removed by the teacher.
 */
public class GroupInfoActivity extends BaseActivity implements LayoutUIMember.OnLayoutUiMemberListener,
        OnAlertViewItemClickListener {

    @InjectView(R.id.group_manager_tv_title)
    TextView groupManagerTvTitle;
    @InjectView(R.id.group_manager_tv_detail)
    TextView groupManagerTvDetail;
    @InjectView(R.id.group_manager_tv_leader)
    TextView groupManagerTvLeader;
    @InjectView(R.id.group_gv_member)
    InScrollViewGridView groupGvMember;
    @InjectView(R.id.group_info_btn_quit)
    Button groupInfoBtnQuit;

    @Inject
    TSGroupMemberService groupMemberService;
    @Inject
    TSGroupService groupService;
    @Inject
    GroupManagerPresenter groupManagerPresenter;
    @Inject
    GroupPresenter groupPresenter;

    /**
     * The group on screen. Every handler compares event group ids against its id, and reloadGroup
     * may swap it for a fresher cached copy.
     */
    private TSGroup group;
    private GroupMemberGridAdapter groupMemberGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        // Registered before the null check, so the popActivity in onDestroy, which also runs after
        // the early finish() below, always has a match.
        groupPresenter.pushActivity(this);
        // With no group there is nothing to show. Returning right after finish() leaves the
        // adapter unset and skips the fetch.
        group = flashBucket.get(GroupManagerActivity.KEY_GROUP, null);
        if (group == null) {
            finish();
            return;
        }
        groupManagerPresenter.setGroup(group);
        showGroup();
        groupMemberGridAdapter = new GroupMemberGridAdapter(this);
        groupMemberGridAdapter.setListener(this);
        groupGvMember.setAdapter(groupMemberGridAdapter);
        // The cached members are drawn before the fetch so the grid is not empty while the request
        // runs. The fetched result arrives later as a GroupMemberListResultEvent.
        showMembers();
        groupMemberService.findByGroup(group.getId(), 1, 0);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void showGroup() {
        groupManagerTvTitle.setText(group.getTitle());
        groupManagerTvDetail.setText(group.getRemark());
        TSPerson leader = group.getLeaderUser();
        groupManagerTvLeader.setText(leader != null ? leader.getName() : "无");
    }

    private void showMembers() {
        groupManagerPresenter.generateNormal(groupMemberService.findByGroupCached(group.getId()));
        // The adapter must get the rows before the quit button is decided, because ownMember looks
        // the signed-in user up in the adapter's data.
        groupMemberGridAdapter.setDataNormal(groupManagerPresenter.getUiMembers());
        // The button shows only while the signed-in user is found among the members.
        groupInfoBtnQuit.setVisibility(ownMember() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The signed-in user's own membership, or null when not a member.
     */
    private TSGroupMember ownMember() {
        // With no current person the result is null, and no lookup is made with null.
        TSPerson me = personService.findCurrentPerson();
        return me == null ? null : groupMemberGridAdapter.getOwnerGroupMember(me);
    }

    private void reloadGroup() {
        // A null from the cache leaves the current group and its text untouched.
        TSGroup cached = groupService.findByIdCacheWithRef(group.getId());
        if (cached != null) {
            group = cached;
            groupManagerPresenter.setGroup(group);
            showGroup();
        }
    }

    @OnClick(R.id.group_info_btn_quit)
    public void onQuitClick() {
        new AlertView(null, "确认退出该小组？", "不退出", null, new String[]{"退出"}, this,
                AlertView.Style.Alert, this).show();
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        // Membership is read again at click time, so if the member was removed while the dialog
        // was open, no request is sent.
        TSGroupMember own = ownMember();
        // -1 is "不退出".
        if (position != -1 && own != null) {
            toastLoad(getString(R.string.toast_delete_ui_memebr));
            groupMemberService.remove(own);
        }
    }

    @Subscribe
    public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {
        // A result with no members leaves the grid as it was drawn from the cache.
        if (event.getTotal() > 0) {
            showMembers();
        }
    }

    @Subscribe
    public void onGroupMemberRemoveResultEvent(GroupMemberRemoveResultEvent event) {
        // An error is reported whatever group it was for, while success closes the screen only
        // when the removal was from this group.
        if (event.hasError()) {
            toastLoadError();
        } else if (event.getGroupId() == group.getId()) {
            toastLoadSuccess();
            finish();
        }
    }

    @Subscribe
    public void onGroupMemberDeleteEvent(GroupMemberDeleteEvent event) {
        TSGroupMember member = event.getGroupMember();
        if (member != null && member.getGroupId() == group.getId()) {
            // The removed member is compared with the session's user id. When it is the signed-in
            // user the screen closes; otherwise only the grid is redrawn.
            if (member.getUserId() == appSession.get().getUserId()) {
                toast("你被退出该小组");
                finish();
            } else {
                showMembers();
            }
        }
    }

    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent event) {
        if (event.isSuccess() && event.getGroupId() == group.getId()) {
            reloadGroup();
        }
    }

    @Subscribe
    public void onGroupLeaderSetResultEvent(GroupLeaderSetResultEvent event) {
        if (event.isSuccess() && event.getGroupMember().getGroupId() == group.getId()) {
            reloadGroup();
        }
    }

    @Override
    public void onIvPotraitClick(UIMember uiMember) {
        Object object = uiMember.getObject();
        // Only rows backed by a TSGroupMember open a profile, and the student's id goes out as the
        // userId extra.
        if (object instanceof TSGroupMember) {
            Intent intent = new Intent(this, PersonInfoActivity.class);
            intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, ((TSGroupMember) object).getStudent().getId());
            startActivity(intent);
        }
    }

    @Override
    public void onIvDelClick(UIMember uiMember) {
    }

    @Override
    public void onIvFunctionClick(String funtion) {
    }

    @Override
    protected void onDestroy() {
        // Undoes the pushActivity from onCreate, and reset pairs with the setGroup and
        // generateNormal calls made here, all before super.onDestroy.
        groupPresenter.popActivity(this);
        groupManagerPresenter.reset();
        super.onDestroy();
    }
}
