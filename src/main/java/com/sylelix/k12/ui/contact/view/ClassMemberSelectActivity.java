/*
 * Lets the user pick teachers and students of one classroom and add them to a group. The classroom
 * and group ids come from the intent, and only the classroom is loaded at first. When
 * ClassRoomInfoResultEvent delivers it, the screen reads the cached group, parses the
 * already-selected user ids, builds the list from cached members and asks the server for more.
 * Members already selected are shown checked and disabled. The header's right button is enabled
 * only while something is checked and sends every checked member to groupMemberService. A
 * successful add opens GroupMemberActivity.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassMemberListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.event.group.GroupMemberAddResultEvent;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupMemberService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.LayoutPersonSelectItem;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.contact.presenter.ClassMemberSelectAdapter;
import com.sylelix.k12.ui.group.view.GroupMemberActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 班级成员列表。注意：存储于本地的是成员=班级下的所有老师和学生（ClassMember）
 * 与group关联，groupId用于在页面中显示班级名，最终是将选择的老师或学生作为小组成员。
 */
public class ClassMemberSelectActivity extends BaseActivity implements LayoutPersonSelectItem.OnPersonSelectListItemClickListener, LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

    @InjectView(R.id.contact_class_member_select_lv_data_list)
    ListView classMemberSelectLvDatalist;
    @InjectView(R.id.contact_class_member_select_tv_sidebar_dialog)
    TextView classMemberSelecTvSidebarDialog;
    @InjectView(R.id.contact_class_member_select_sidebar)
    ListViewSideBarView classMemberSelecSideBar;
    @InjectView(R.id.contact_class_member_select_header_edit)
    LayoutNavEditHeader contactClassMemberSelectHeaderEdit;

    private ClassMemberSelectAdapter classMemberSelectAdapter;
    @Inject
    TSStudentService studentService;
    @Inject
    TSClassRoomService classRoomService;
    @Inject
    TSGroupService groupService;
    @Inject
    TSGroupMemberService groupMemberService;

    long classRoomId;
    long groupId;
    TSClassRoom classRoom;
    TSGroup group;
    /**
     * Id of the first cached member, passed to findClassMembers. It stays 0 when the cache is
     * empty.
     */
    long maxid = 0;
    //TODO 传递所有已经选择的
    Set<Long> selectedUserIds = new HashSet<>(0);

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_class_member_select);
        // A missing classroom or group extra (default -1) finishes the screen before any loading
        // starts.
        classRoomId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_classRoomId, -1);
        if (-1 == classRoomId) {
            finish();
        } else {
            groupId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_groupId, -1);
            if (-1 == groupId) {
                finish();
            } else {
                toastLoad("正在加载...");
                classRoomService.findById(classRoomId);
            }
        }
    }

    /**
     * 加载班级,成功则调用后面方法
     */
    @Subscribe
    public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
        // On an error or a null classroom, only toasts are shown: the screen stays open with no
        // list set up.
        if (event.getException() == null && event.getClassRoom() != null) {
            toastLoadSuccess();
            classRoom = event.getClassRoom();
            afterClassRoom();
        } else {
            toastLoadError();
            toast(getResourceText(R.string.class_room_no_exist));
        }
    }

    private void afterClassRoom() {
        // Order matters: selectedUserIds must be filled before initData, because refreshLocalData
        // marks members against it.
        group = groupService.findByIdCache(groupId);
        handleSelected();
        initData();
    }

    /**
     * 从Intent中获得已经选中的用户id们，一个字符串
     */
    private void handleSelected() {
        String tmp = getIntent().getStringExtra(ActivityCodeFlags.INTENT_PARAM_selectedUserIds);
        Timber.d("%s, selectedUserIds=%s", this, tmp);
        // Example: "12,40,7" gives the set {12, 40, 7}. An empty or missing extra keeps the empty
        // set, so nothing is preselected.
        if (!Strings.isEmpty(tmp)) {
            String[] selectedUserIdsStr = tmp.split(",");
            selectedUserIds = new HashSet<>(selectedUserIdsStr.length);
            for (int i = 0; i < selectedUserIdsStr.length; i++) {
                selectedUserIds.add(Long.parseLong(selectedUserIdsStr[i]));
            }
        }
    }

    /**
     * 服务器响应更新用户到服务器的组中
     */
    @Subscribe
    public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent event) {
        Timber.d("%s, GroupMemberAddResultEvent=%s", this, event);
        // On success GroupMemberActivity is opened through startMyActivity. This screen is not
        // finished here.
        if (event.getException() == null && event.isSuccess()) {
            toastLoadSuccess();
            toast("添加小组成员成功");
            startMyActivity(GroupMemberActivity.class);
        } else {
            toastLoadError();
            toast("添加小组成员失败，请检查网络");
        }
    }

    private void initData() {
        contactClassMemberSelectHeaderEdit.setHeaderEditItemClickListener(this);
        contactClassMemberSelectHeaderEdit.setTitle(classRoom.getYearName());
        classMemberSelecSideBar.setTextView(classMemberSelecTvSidebarDialog);
        classMemberSelecSideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar shows the touched letter in the dialog text view. A letter with no
                // section returns -1 and leaves the list position unchanged.
                int position = classMemberSelectAdapter.scrollToSection(s);
                if (-1 != position) {
                    classMemberSelectLvDatalist.setSelection(position);
                }
            }
        });
        // Cached members are shown first so that maxid comes from the cache before loadMore sends
        // it.
        refreshLocalData();
        loadMore();
    }

    private void refreshLocalData() {
        List<TSClassMember> classMemberList = classRoomService.findClassMembersCached(classRoomId);
        Timber.d("%s, refreshLocalData. 本地ClassMember个数=%s", this, classMemberList.size());
        if (classMemberList.size() > 0) {
            // Takes the id of the first element in the order findClassMembersCached returns.
            maxid = classMemberList.get(0).getId();
        }
        markEnabledFalse(classMemberList);
        // The adapter is created once. Later refreshes replace its data list.
        if (classMemberSelectAdapter == null) {
            classMemberSelectAdapter = new ClassMemberSelectAdapter(this, classMemberList, this);
            classMemberSelectLvDatalist.setAdapter(classMemberSelectAdapter);
        } else {
            classMemberSelectAdapter.setDataList(classMemberList);
            classMemberSelectLvDatalist.invalidate();
        }
        // Called directly so the header count and the done button reflect members checked by
        // markEnabledFalse, not only user clicks.
        onPersonSelectListItemClick();
        // With no section keys, for example when there are no members, the letter side bar is
        // hidden.
        if (classMemberSelectAdapter.getKeys().size() == 0) {
            classMemberSelecSideBar.setVisibility(View.GONE);
        } else {
            classMemberSelecSideBar.setLetters(classMemberSelectAdapter.getKeys());
            classMemberSelecSideBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从服务器获取更多
     */
    private void loadMore() {
        classRoomService.findClassMembers(classRoom, maxid);
    }

    private void markEnabledFalse(List<TSClassMember> classMemberList) {
        for (TSClassMember classMember : classMemberList) {
            // Members already selected become checked and disabled. Because they stay checked,
            // they are also included when the right button collects checked members.
            if (selectedUserIds.contains(classMember.getUserId())) {
                classMember.setChecked(true);
                classMember.setEnabled(false);
            }
        }
    }

    /**
     * 根据服务器返回的班级成员更新本地数据的显示
     */
    @Subscribe
    public void onClassMemberListResultEvent(ClassMemberListResultEvent event) {
        Timber.d("%s, ClassMemberListResultEvent=%s", this, event);
        if (event.getException() == null) {
            // A null or empty server list changes nothing. Otherwise maxid takes the first
            // returned id and the list is rebuilt from the cache, not from the event's list.
            if (event.getList() == null || event.getList().size() == 0) {
            } else {
                maxid = event.getList().get(0).getId();
                refreshLocalData();
            }
        } else {
            toast("获取班级成员失败,请检查网络");
        }
    }

    @Override
    public void onHeaderEditLeftItemClick(View v) {
        finish();
    }

    @Override
    public void onHeaderEditRightItemClick(View v) {
        // Gathers every checked member in the adapter's current list and sends them with the
        // cached group.
        List<TSClassMember> classMemberList = new ArrayList<>();
        for (TSClassMember classMember : classMemberSelectAdapter.getDataList()) {
            if (classMember.isChecked()) {
                classMemberList.add(classMember);
            }
        }
        toastLoad("正在保存...");
        groupMemberService.add(group, classMemberList);
    }
    @Override
    public void onPersonSelectListItemClick() {
        int count = classMemberSelectAdapter.getCheckedSize();
        // Example: 3 checked members enable the button and its text is done_count formatted with
        // 3. With 0 checked, the button is disabled.
        if (count == 0) {
            contactClassMemberSelectHeaderEdit.setRightItemEnabled(false);
        } else {
            contactClassMemberSelectHeaderEdit.setRightItemEnabled(true);
        }
        contactClassMemberSelectHeaderEdit.setRightText(getString(R.string.done_count, count));
    }
}
