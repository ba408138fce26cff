/*
 * Shows the cached list of groups, keeps it current from Otto bus events, and lets the user open,
 * delete or create groups. On create it draws the cached list and then asks the group service for
 * more, starting from the current cursor id. Every handler that refreshes the whole list calls
 * refreshLocalDatas. On its first call that method builds the adapter and the list listeners;
 * later calls only swap in new data. Long-press deletion is offered only when GlobalVars.isTeacher
 * is set. After a group is added, a hint about long-press deletion appears after a delay unless a
 * per-user preference says it was acknowledged.
 */
package com.sylelix.k12.ui.group.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.group.GroupAddResultEvent;
import com.sylelix.k12.event.group.GroupBatchAddResultEvent;
import com.sylelix.k12.event.group.GroupDeleteEvent;
import com.sylelix.k12.event.group.GroupInfoUpdateEvent;
import com.sylelix.k12.event.group.GroupLeaderSetResultEvent;
import com.sylelix.k12.event.group.GroupListResultEvent;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.event.group.GroupMemberRemoveResultEvent;
import com.sylelix.k12.event.group.GroupRemoveResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSGroupMember;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LongClickToDelAlertView;
import com.sylelix.k12.ui.group.presenter.GroupAdapter;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 组列表
 */
public class GroupsActivity extends BaseActivity implements AdapterView.OnItemClickListener
, AdapterView.OnItemLongClickListener, OnAlertViewDismissListener, OnAlertViewItemClickListener,
        LongClickToDelAlertView.LongClickToDelAlertViewListener{

    @InjectView(R.id.contact_groups_lv_list)
    ListView contactGroupsLvList;

    /**
     * Attached to the list in refreshLocalDatas, so the ListView shows it whenever the adapter has
     * no items.
     */
    @InjectView(R.id.contact_groups_empty_view)
    EmptyView contactGroupsEmptyView;

    @Inject
    TSGroupService groupService;

    /**
     * Holds the id of the first cached group and is passed to findAll. It stays 0 while the cache
     * has been empty on every refresh.
     */
    long cursorId = 0;


    private GroupAdapter groupAdapter;

    /**
     * Created with the activity, so it posts to the thread that built the activity; used only to
     * delay the deletion hint.
     */
    private Handler handler = new Handler();

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_groups);
        initDatas();
    }

    @Subscribe
    public void onGroupAddResultEvent(GroupAddResultEvent e){
        // Both checks must pass: an event with no exception but isSuccess false leaves the list as
        // it is.
        if(e.getException() == null && e.isSuccess()){
            refreshLocalDatas();
            // The deletion hint is scheduled only after an add, not on first display.
            show();
        }
    }

    private void initDatas() {
        // Must run before loadMore so that cursorId already holds the first cached group's id.
        // With an empty cache the request goes out with 0.
        refreshLocalDatas();
        loadMore();
    }


    @Subscribe
    public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent e){
        Timber.d("%s, GroupMemberAddResultEvent=%s", this, e);
        if(e.getException() == null && e.isSuccess()){
            refreshLocalDatas();
        }
    }

    private void loadMore() {
        // Nothing is read back here; the list changes only when a result handler calls
        // refreshLocalDatas.
        groupService.findAll(1, cursorId);
    }

    @Subscribe
    public void onGroupListResultEvent(GroupListResultEvent e){
        Timber.d("%s, GroupListResultEvent=%s", this, e);
        if(e.getException() == null){
            // A total of 0 skips the re-read, so the list keeps what the cache showed before.
            if(e.getTotal() != 0) {
                refreshLocalDatas();
            }
        }else{
            toast("查找小组列表失败，请检查网络");
        }
    }


    @Subscribe
    public void onGroupBatchAddResultEvent(GroupBatchAddResultEvent e){
        // Unlike onGroupAddResultEvent, only isSuccess is checked here, not the exception.
        if(e.isSuccess()){
            refreshLocalDatas();
            show();
        }
    }


    /**
     * 未确认过提示时，延迟显示长按删除的提示
     */
    private void show(){
        // Once iknow has saved true for this user, no hint is scheduled. Otherwise it appears 1000
        // ms later.
        if(!isIknow()){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDelAlertView();
                }
            }, 1000);
        }
    }

    @Subscribe
    public void onGroupInfoUpdateEvent(GroupInfoUpdateEvent e){
        if(e.isSuccess()){
            // Re-reads only the changed group from the cache and passes it to the adapter, instead
            // of rebuilding the whole list.
            TSGroup noticeUpdateGroup = groupService.findByIdCacheWithRef(e.getGroupId());
            groupAdapter.update(noticeUpdateGroup);
        }
    }

    @Subscribe
    public void onGroupLeaderSetResultEvent(GroupLeaderSetResultEvent e){
        if(e.isSuccess()){
            TSGroupMember gm = e.getGroupMember();
            // The group id comes from the member carried by the event, not from the event itself.
            TSGroup noticeUpdateGroup = groupService.findByIdCacheWithRef(gm.getGroupId());
            groupAdapter.update(noticeUpdateGroup);
        }
    }


    @Subscribe
    public void onGroupMemberRemoveResultEvent(GroupMemberRemoveResultEvent e){
        if(e.isSuccess()){
            refreshLocalDatas();
        }
    }

    @Subscribe
    public void onGroupDeleteEvent(GroupDeleteEvent e){
        // Removes the row directly without re-reading the cache. An event with a null group is
        // ignored.
        TSGroup group = e.getGroup();
        if(group != null){
            groupAdapter.remove(group);
        }
    }


    @Subscribe
    public void onGroupRemoveResultEvent(GroupRemoveResultEvent e){
        if(e.isSuccess()){
            toastLoadSuccess();
            refreshLocalDatas();
        }else{
            // On failure the generic error toast is followed by the event's own message.
            toastLoadError();
            toast(e.getMessage());
        }
    }


    private void refreshLocalDatas(){
        List<TSGroup> groupList = groupService.findAllCached();
        Timber.d("%s, 本地小组个数：%s", this, groupList.size());

        if(groupList.size() > 0) {
            // Example: a cache of groups with ids [42, 17] sets cursorId to 42. An empty list
            // leaves the previous value in place.
            cursorId = groupList.get(0).getId();
        }

        // The adapter and listeners are built only once. Later calls go to setDataList, so
        // listeners are never attached twice.
        if(groupAdapter == null){
            groupAdapter = new GroupAdapter(GroupsActivity.this, groupList);
            contactGroupsLvList.setAdapter(groupAdapter);


            contactGroupsLvList.setEmptyView(contactGroupsEmptyView);
            // The empty view's button opens the same creation menu as the header's right item.
            contactGroupsEmptyView.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMethodAlertView();
                }
            });

            contactGroupsLvList.setOnItemClickListener(this);
            contactGroupsLvList.setOnItemLongClickListener(this);

        }else{
            groupAdapter.setDataList(groupList);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = groupAdapter.getItem(position);
        // A null item at the tapped position is ignored and nothing opens.
        if (o != null){
            TSGroup group = (TSGroup) o;
            // Stores the tapped group under "group" in flashBucket before GroupManagerActivity
            // starts.
            flashBucket.put("group", group);
            startMyActivity(GroupManagerActivity.class);
        }
    }


    /**
     * The last long-pressed group is shared with delGroup, which reads it when the menu item is
     * chosen.
     */
    private TSGroup itemLongClickGroup = null;
    private AlertDialog alertDialog = null;
    private String [] items = null;
    private ListAdapter alertDialogMenuAdapter = null;
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // For non-teachers no menu appears, but true is still returned, so the long press is
        // consumed anyway.
        if(GlobalVars.isTeacher) {
            Object o = groupAdapter.getItem(position);
            itemLongClickGroup = (TSGroup) o;
            Timber.d("position:%d", position);
            // The items, menu adapter and dialog are built on the first long press and reused. The
            // reused dialog still deletes the latest group because delGroup reads
            // itemLongClickGroup at click time.
            if (items == null) {
                items = new String[]{
                        getString(R.string.selectedCourseDel)
                };
            }

            if (alertDialogMenuAdapter == null) {
                alertDialogMenuAdapter = new ArrayAdapter<String>(GroupsActivity.this, R.layout.item_stick_popupwindow, items);
            }

            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(GroupsActivity.this)
                        .setAdapter(alertDialogMenuAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The menu has a single entry, so which is not checked.
                                delGroup();
                            }
                        }).create();
            }

            alertDialog.show();
        }
        // Returning true marks the long click as handled, so the normal item click does not also
        // run.
        return true;
    }

    /**
     * 删除小组
     */
    public void delGroup() {
        // Stays null until a teacher long-presses a row, in which case nothing is sent.
        if (itemLongClickGroup != null) {
            toastLoad(getString(R.string.delGrouping));
            groupService.remove(itemLongClickGroup);
        }
    }

    @Override
    public void onHeaderRightItemClick(View v) {
        showMethodAlertView();
    }



    private AlertView methodSelectAlertView;
    public void showMethodAlertView() {
        // Index 0 is batch creation and index 1 is single creation; onAlertViewItemClick depends
        // on this order.
        String[] items = new String[] {
                getString(R.string.batchCreateGroup),
                getString(R.string.singleCreateGroup)};

        // Reused while not null. Both dismissal paths set it to null, so the next call after a
        // dismissal builds a fresh view.
        if(methodSelectAlertView == null){
            methodSelectAlertView = new AlertView(getString(R.string.pleaseSelectCreateWay), null,
                    getString(R.string.Cancel), null, items, this, AlertView.Style.ActionSheet, this);
        }
        methodSelectAlertView.setOnAlertViewDismissListener(this);
        methodSelectAlertView.setCancelable(true);
        methodSelectAlertView.show();
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        // Dismissal also drops the reference, so a later showMethodAlertView builds a new view.
        if(methodSelectAlertView != null) {
            methodSelectAlertView.dismiss();
            methodSelectAlertView = null;
        }
    }

    private void dismissMethodAlertView() {
        if(methodSelectAlertView != null) {
            methodSelectAlertView.dismiss();
            methodSelectAlertView = null;
        }
    }

    public void singleCreate() {
        startMyActivity(GroupSingleCreateActivity.class);
    }

    public void batchCreate() {
        startMyActivity(GroupBatchCreateActivity.class);
    }



    @Override
    public void onAlertViewItemClick(Object o, int position) {
        // The menu is dismissed before either screen is started.
        dismissMethodAlertView();

        // -1 is the cancel button
        if (position != -1) {
            // Example: tapping the first entry gives position 0 and opens
            // GroupBatchCreateActivity.
            if (position == 0) {
                batchCreate();
            } else if(position == 1){
                singleCreate();
            }
        }
    }


    private LongClickToDelAlertView delAlertView;
    private void showDelAlertView() {
        // Built once and reused, with this activity as listener so that iknow is called back.
        if(delAlertView == null){
            delAlertView = new LongClickToDelAlertView(this, "长按可以删除小组", this);
        }
        delAlertView.show();
    }


    @Override
    public void iknow() {
        // The key adds the user id to "classGroup", so each user on the device acknowledges
        // separately. For example, user 7 gets the key "classGroup7".
        SharedPreferencesUtils.saveValue(GroupsActivity.this, "classGroup"+appSession.get().getUserId(), true);
    }

    private boolean isIknow() {
        // Defaults to false when the key is absent, so the hint keeps appearing until iknow saves
        // true.
        return (boolean) SharedPreferencesUtils.getValue(GroupsActivity.this, "classGroup"+appSession.get().getUserId(), false);
    }
}
