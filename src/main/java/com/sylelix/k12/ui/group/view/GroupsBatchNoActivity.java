/*
 * Lists the groups that belong to one batch number held by the shared GroupPresenter, and opens a
 * detail screen for a tapped group. onCreate registers the activity with the presenter, reads the
 * batch number and sets up an empty adapter. Each onResume asks the group service for that batch,
 * and the result event either fills the list or shows the empty view. Member-removal, group-update
 * and group-delete events keep the list in step, and onDestroy removes the activity from the
 * presenter.
 */
package com.sylelix.k12.ui.group.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupBatchNoListResultEvent;
import com.sylelix.k12.event.group.GroupDeleteEvent;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.group.presenter.GroupAdapter;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class GroupsBatchNoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.batchno_groups_lv_list)
    ListView batchNoGroupsLvList;

    @InjectView(R.id.batchno_groups_empty_view)
    EmptyView batchNoGroupsEmptyView;



    @Inject
    TSGroupService groupService;

    @Inject
    GroupPresenter groupPresenter;

    private GroupAdapter groupAdapter;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batchno_groups);
        // Paired with popActivity in onDestroy.
        groupPresenter.pushActivity(this);
        initData();
        initView();
    }

    private int batchNo = 0;
    private void initData() {
            batchNo = groupPresenter.getBatchNo();
            // A batch number of 0 ends the activity. finish returns normally, so initView still
            // runs after it.
            if (batchNo == 0) {
                finish();
            }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here instead of in onCreate reloads the batch every time the user comes back,
        // for example from GroupBatchNoInfoActivity.
        requestRemoteData();
    }

    private void initView(){
        initListView();
    }

    private void initListView() {
        batchNoGroupsLvList.setOnItemClickListener(this);
        if (groupAdapter == null) {
            // The adapter starts with no data; rows appear only when onGroupBatchNoListResultEvent
            // supplies them.
            groupAdapter = new GroupAdapter(GroupsBatchNoActivity.this);
        }
        batchNoGroupsLvList.setAdapter(groupAdapter);
    }

    private void requestRemoteData() {
        toastLoad(getString(R.string.groupLoading));
        groupService.findByBatchNo(batchNo);
    }



    @Subscribe
    public void onGroupMemberRemoveResultEvent(GroupMemberRemoveResultEvent e){
        if(e.isSuccess()){
            // A member removal reloads the whole batch from the service instead of editing the row
            // locally.
            requestRemoteData();
        }
    }

    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent e){
        if(e.isSuccess()){
            TSGroup noticeUpdateGroup = groupService.findByIdCacheWithRef(e.getGroupId());
            groupAdapter.update(noticeUpdateGroup);
        }
    }

    @Subscribe
    public void onGroupDeleteEvent(GroupDeleteEvent e){
        TSGroup group = e.getGroup();
        if(group != null){
            groupAdapter.remove(group);
        }
    }


    @Subscribe
    public void onGroupBatchNoListResultEvent(GroupBatchNoListResultEvent e){
        List<TSGroup> list = e.getList();
        // A null or empty list is treated as a failure. The list has no setEmptyView, so the two
        // visibilities are switched by hand.
        if(list != null && list.size() > 0){
            toastLoadSuccess();
            batchNoGroupsLvList.setVisibility(View.VISIBLE);
            batchNoGroupsEmptyView.setVisibility(View.GONE);
            groupAdapter.setDataList(list);
        }else{
            toastLoadError();
            batchNoGroupsLvList.setVisibility(View.GONE);
            batchNoGroupsEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = groupAdapter.getItem(position);
        if (o != null){
            TSGroup group = (TSGroup) o;
            // Passes the group under "group" in flashBucket before GroupBatchNoInfoActivity
            // starts.
            flashBucket.put("group", group);
            startMyActivity(GroupBatchNoInfoActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with pushActivity in onCreate.
        groupPresenter.popActivity(this);
    }
}
