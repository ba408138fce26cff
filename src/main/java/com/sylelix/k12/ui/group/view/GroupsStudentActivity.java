/*
 * Shows the groups the current student belongs to in a list. The list is filled from the group
 * service's local cache and kept current by Otto event handlers. onCreate draws the cached list,
 * then asks the service to fetch more from a cursor taken from that cache; the answer returns as a
 * GroupMemberListResultEvent that redraws from the cache again. Add, list and member-delete events
 * redraw the whole list, info-update and leader-set events update one group in the adapter, and
 * group-delete removes one. Tapping a row opens the manager screen if the current user leads that
 * group, and the info screen otherwise.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupDeleteEvent;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.event.group.GroupMemberDeleteEvent;
import com.sylelix.k12.event.group.GroupMemberListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.group.presenter.GroupStudentAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GroupsStudentActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @InjectView(R.id.contact_groups_empty_view)
    EmptyView contactGroupsEmptyView;
    @InjectView(R.id.contact_groups_lv_list)
    ListView contactGroupsLvList;

    @Inject
    TSGroupService groupService;
    private GroupStudentAdapter groupStudentAdapter;
    /**
     * Id of the first member in the latest cached list, sent to studentFindAll as a cursor; it
     * stays 0 until the cache holds at least one member.
     */
    long cursorId = 0;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_student);
        // Runs after setContentView so the layout is in place before the list is filled.
        initDatas();
    }

    private void initDatas() {
        // The cache is read first so that cursorId is set before loadMore sends it.
        refreshLocalDatas();
        loadMore();
    }

    @Subscribe
    public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent event) {
        Timber.d("%s, GroupMemberAddResultEvent=%s", this, event);
        if (event.getException() == null && event.isSuccess()) {
            refreshLocalDatas();
        }
    }

    @Override
    public void onHeaderRightItemClick(View v) {
    }

    private void loadMore() {
        // Only starts the request; the result comes back later as a GroupMemberListResultEvent.
        groupService.studentFindAll(1, cursorId);
    }

    @Subscribe
    public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {
        Timber.d("%s, GroupListResultEvent=%s", this, event);
        if (event.getException() == null) {
            // A total of 0 leaves the shown list as it is; an exception shows a network-failure
            // toast instead.
            if (event.getTotal() != 0) {
                refreshLocalDatas();
            }
        } else {
            toast("查找小组列表失败，请检查网络");
        }
    }

    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent event) {
        if (event.isSuccess()) {
            // The event carries only the group id, so the group is looked up in the service cache
            // and handed to the adapter.
            TSGroup group = groupService.findByIdCacheWithRef(event.getGroupId());
            this.groupStudentAdapter.update(group);
        }
    }

    @Subscribe
    public void onGroupLeaderSetResultEvent(GroupLeaderSetResultEvent event) {
        if (event.isSuccess()) {
            TSGroupMember groupMember = event.getGroupMember();
            TSGroup group = groupService.findByIdCacheWithRef(groupMember.getGroupId());
            groupStudentAdapter.update(group);
        }
    }

    @Subscribe
    public void onGroupMemberDeleteEvent(GroupMemberDeleteEvent event) {
        if (event.getGroupMember() != null) {
            refreshLocalDatas();
        }
    }

    @Subscribe
    public void onGroupDeleteEvent(GroupDeleteEvent event) {
        // A deleted group is removed from the adapter directly, with no cache reload; a null group
        // changes nothing.
        TSGroup tmp = event.getGroup();
        if (tmp != null) {
            groupStudentAdapter.remove(tmp);
        }
    }


    private void refreshLocalDatas() {
        List<TSGroupMember> groupList = groupService.studentFindAllCached();
        Timber.d("%s, 本地小组个数：%s", this, groupList.size());
        if (groupList != null && groupList.size() > 0) {
            // Example: if the cache returns members with ids 42 and 17 in that order, cursorId
            // becomes 42; an empty list keeps the previous cursor.
            cursorId = groupList.get(0).getId();
        }
        // The first call creates the adapter and wires the list, empty view and click listener
        // once; later calls only swap the adapter's data.
        if (groupStudentAdapter == null) {
            groupStudentAdapter = new GroupStudentAdapter(this, groupList);
            contactGroupsLvList.setAdapter(groupStudentAdapter);
            contactGroupsLvList.setEmptyView(contactGroupsEmptyView);
            contactGroupsLvList.setOnItemClickListener(this);
        } else {
            groupStudentAdapter.setDataList(groupList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = groupStudentAdapter.getItem(position);
        if (obj != null) {
            TSGroupMember groupMember = (TSGroupMember) obj;
            TSGroup group = groupMember.getGroup();
            // Rows whose member has no group do nothing; both screens receive the group under the
            // "group" key in flashBucket.
            if (group != null) {
                boolean isLeader = isLeader(group);
                if (isLeader) {
                    flashBucket.put("group", group);
                    startMyActivity(GroupManagerActivity.class);
                } else {
                    flashBucket.put("group", group);
                    startMyActivity(GroupInfoActivity.class);
                }
            }
        }
    }

    private boolean isLeader(TSGroup group) {
        TSPerson leader = group.getLeaderUser();
        // Compares the leader's id with the session's user id; a group with no leader is never
        // treated as led.
        return leader != null && leader.getId() == appSession.get().getUserId();
    }
}
