/*
 * Shows the members of one group as a pull-to-refresh list with a letter index side bar, and opens
 * a member picker for adding more. onCreate reads the group id from the intent and closes at once
 * if it is missing. Otherwise initData wires the list, title, empty view and side bar, shows the
 * cached members, then asks the member service to fetch from the network. Results come back as bus
 * events: a member list result with a non-zero total reloads the cache into the list through
 * refreshLocalData, and a successful add result starts another fetch. cursorId, taken from the
 * first cached member, goes with every fetch.
 */
package com.sylelix.k12.ui.group.view;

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
import com.sylelix.k12.ui.contact.view.ClassMemberSelectActivity;
import com.sylelix.k12.ui.contact.view.ClassSelectActivity;
import com.sylelix.k12.ui.group.presenter.GroupMemberListAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 小组成员
 */
public class GroupMemberActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

    // ====================== view define
    @InjectView(R.id.contactGroupLvListFrame)
    PtrClassicFrameLayout contactGroupLvListFrame;
    @InjectView(R.id.contactGroupLvList)
    LoadMoreListView contactGroupLvList;
    @InjectView(R.id.contactGroupMemberSideBar)
    ListViewSideBarView contactGroupMemberSideBar;
    @InjectView(R.id.contactGroupMemberTvSidebarDialog)
    TextView contactGroupMemberTvSidebarDialog;

    /**
     * Built in code in initData, not injected; it sits as a list footer only while the adapter has
     * no index keys.
     */
    EmptyView contactGroupMemberEmptyView;
    /**
     * Created on the first refreshLocalData call and null before that, which getSelectedUserIds
     * checks for.
     */
    private GroupMemberListAdapter groupMemberListAdapter;

    // ====================== data members define
    long groupId;
    /** 游标id,默认为0 */
    long cursorId = 0;

    // ===================== service member define
    @Inject
    TSGroupService groupService;
    @Inject
    TSGroupMemberService groupMemberService;
    /**
     * Cached group looked up in initData and used only for the header title.
     */
    TSGroup group;

    // ======================= override

    @Override
    protected void injectGraph() {

        // Fills the @Inject fields groupService and groupMemberService, which initData,
        // loadRefresh and refreshLocalData all call.
        Injector.get().inject(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_22);
        // -1 is the fallback when the extra is absent, and the check below treats it as no group.
        groupId = getIntent().getLongExtra(
                ActivityCodeFlags.INTENT_PARAM_groupId, -1);
        if (-1 == groupId) {
            // Returning right after finish keeps initData from running without a valid group id.
            finish();
            return;
        }
        initData();
    }

    @Subscribe
    public void onGroupMemberAddResultEvent(GroupMemberAddResultEvent event) {

        Timber.d("%s, GroupMemberAddResultEvent=%s", this, event);

        // Only an error-free, successful add leads to a refetch; any other add result is only
        // logged above.
        if (null == event.getException()) {

            if (event.isSuccess()) {
                loadRefresh();

            }
        }
    }

    // ======================== methods define

    private void initListView() {

        // The header view is set both as the frame's header and as a UI handler, so it can follow
        // the pull and refresh states.
        SweetHeaderView header = new SweetHeaderView(this);
        header.setUp(contactGroupLvListFrame);
        contactGroupLvListFrame.setHeaderView(header);
        contactGroupLvListFrame.addPtrUIHandler(header);
        contactGroupLvListFrame.setLastUpdateTimeRelateObject(this);
        contactGroupLvListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                    View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top, by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner started by this pull is stopped in onGroupMemberListResultEvent.
                loadRefresh();
            }
        });

        /** 设置该listView的上拉加载事件 */
        contactGroupLvList.setOnLoadMoreListener(this);
        // Item clicks go to onItemClick, which opens the tapped member's profile.
        contactGroupLvList.setOnItemClickListener(this);
    }

    private void initData() {

        initListView();

        // 设置顶部标题
        group = groupService.findByIdCache(groupId);
        // The title is the cached group's title followed by 成员, so a group titled X shows "X成员".
        commonNavHeader.setTitle(String.format("%s成员",
                group.getTitle()));

        contactGroupMemberEmptyView = new EmptyView(this);
        contactGroupMemberEmptyView.setValues(R.drawable.ic_contact_empty_image,
                R.string.contact_group_member_empty_message, R.string.contact_empty_btn);
        // The empty view's button starts the same add flow as the header's right item.
        contactGroupMemberEmptyView
                .setBtnOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        onAddBtnClick();

                    }
                });

        contactGroupMemberSideBar.setTextView(contactGroupMemberTvSidebarDialog);
        contactGroupMemberSideBar.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // scrollToSection maps a letter to a list position; -1 means no member is filed
                // under it, and the list then stays where it is.
                int position = groupMemberListAdapter.scrollToSection(s);
                if (-1 != position) {
                    contactGroupLvList.setSelection(position);
                }
            }
        });

        // Runs before loadRefresh so cached members show at once and cursorId is set from them
        // before the fetch uses it.
        refreshLocalData();
        // 从网络拉取初始数据
        loadRefresh();

        // 是否是添加操作
        boolean isAdd = getIntent().getBooleanExtra(
                ActivityCodeFlags.INTENT_PARAM_toAddMember, false);
        // With the add flag the picker opens only after the cached list is in place, so
        // getSelectedUserIds already sees those members.
        if (isAdd) {
            onAddBtnClick();
        }

    }

    private void loadRefresh() {

        // Passes 1 and the current cursorId; nothing is returned here, and the outcome is handled
        // in onGroupMemberListResultEvent.
        groupMemberService.findByGroup(groupId, 1, cursorId);

    }

    @Subscribe
    public void onGroupMemberListResultEvent(GroupMemberListResultEvent event) {

        // Both the refresh spinner and the load-more state are stopped on every result, success or
        // failure.
        contactGroupLvListFrame.refreshComplete();
        contactGroupLvList.onLoadMoreComplete(true, true);

        Timber.d("%s, GroupMemberListResultEvent=%s", this, event);

        if (null == event.getException()) {
            // A total of 0 leaves the current list untouched.
            if (0 != event.getTotal()) {
                refreshLocalData();
            }

        } else {
            // Any exception is reported as a network failure toast, and the list keeps its cached
            // data.
            toast("获取小组成员列表失败，请检查网络");
        }

    }

    @Override
    public void onLoadMore() {

    }

    public void onAddBtnClick() {

        // The current members' user ids go to the picker as one comma-joined string.
        String selectedUserIds = getSelectedUserIds();
        Bundle bundle = new Bundle();
        // ClassSelectActivity is opened with ClassMemberSelectActivity named as the target class,
        // plus the group id and the nav title.
        bundle.putString(ActivityCodeFlags.INTENT_PARAM_targetClass,
                ClassMemberSelectActivity.class.getName());
        bundle.putString(ActivityCodeFlags.INTENT_PARAM_selectedUserIds,
                selectedUserIds);
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_groupId, groupId);
        bundle.putString(ActivityCodeFlags.INTENT_PARAM_nav_title, "添加小组成员");
        startMyActivity(ClassSelectActivity.class, bundle);

    }

    @Override
    public void onHeaderRightItemClick(View view) {
        // The header's right item is the add action.
        onAddBtnClick();
    }

    private String getSelectedUserIds() {

        // Builds the comma-joined user ids from the adapter's members, so user ids 5 and 9 give
        // "5,9"; before the adapter exists the result stays the empty string.
        String selectedUserIds = "";
        if (null == groupMemberListAdapter) {
            return selectedUserIds;
        }
        List<TSGroupMember> groupMemberList = groupMemberListAdapter
                .getDataList();
        List<Long> userIds = new ArrayList<Long>(groupMemberList.size());
        for (TSGroupMember groupMember : groupMemberList) {
            userIds.add(groupMember.getUserId());
        }
        Timber.d("%s, selectedUserIds%s", this, Strings.join(",", userIds));

        selectedUserIds = Strings.join(",", userIds);

        return selectedUserIds;
    }

    private void refreshLocalData() {

        // Reads members only from the service's cache; no network request is made here.
        List<TSGroupMember> listMembers = groupMemberService
                .findByGroupCached(groupId);
        Timber.d("%s, 本地TSGroupMember个数=%s", this, listMembers.size());

        // cursorId becomes the first cached member's id and is left unchanged when the cache is
        // empty.
        if (listMembers.size() > 0) {
            cursorId = listMembers.get(0).getId();
        }

        if (null == groupMemberListAdapter) {
            // On the first call the empty footer is added before setAdapter, since older ListView
            // versions accept footers only before an adapter is set.
            groupMemberListAdapter = new GroupMemberListAdapter(this,
                    listMembers);

            contactGroupLvList.addFooterView(contactGroupMemberEmptyView);
            contactGroupLvList.setAdapter(groupMemberListAdapter);

        } else {
            // Later calls reuse the adapter and swap in the new list.
            groupMemberListAdapter.setDataList(listMembers);
            contactGroupLvList.invalidate();
        }

        // With no index keys the side bar is hidden and the empty footer is shown; otherwise the
        // keys feed the side bar and the footer is removed. The footer count checks keep the
        // footer from being added twice or removed when absent.
        if (groupMemberListAdapter.getKeys().size() == 0) {
            // 隐藏索引
            contactGroupMemberSideBar.setVisibility(View.GONE);
            // 显示为空
            if (contactGroupLvList.getFooterViewsCount() == 0) {
                contactGroupLvList.addFooterView(contactGroupMemberEmptyView);
            }
        } else {
            contactGroupMemberSideBar.setLetters(groupMemberListAdapter
                    .getKeys());
            contactGroupMemberSideBar.setVisibility(View.VISIBLE);

            if (contactGroupLvList.getFooterViewsCount() > 0) {
                contactGroupLvList.removeFooterView(contactGroupMemberEmptyView);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // Rows whose TAG_UNIT tag is not a TSGroupMember are ignored.
        Object obj = view.getTag(R.id.TAG_UNIT);
        if (null != obj && obj instanceof TSGroupMember) {
            TSGroupMember groupMember = (TSGroupMember) obj;
            toPersonInfoActivity(groupMember.getUserId());
        }

    }
}
