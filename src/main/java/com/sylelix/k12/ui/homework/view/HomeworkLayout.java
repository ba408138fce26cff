/*
 * Shows the homework list as a pull-to-refresh list with an empty view, an optional profile banner
 * or share-entry header, and a demo homework for teachers with no real items. Construction
 * inflates the layout, registers on the event bus and fills the adapter from the cache. Pulls and
 * tab events ask the service for page 1, and the answer returns as a @Subscribe event; class and
 * publish events reload from the cache directly. List results update the adapter and then the
 * empty view. The profile-check status in code picks the banner, and justNowAddedHomework links a
 * publish to the share header.
 */
package com.sylelix.k12.ui.homework.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.event.common.LayoutTabItemSelectedEvent;
import com.sylelix.k12.event.common.TabDataRefreshEvent;
import com.sylelix.k12.event.group.GroupDeleteEvent;
import com.sylelix.k12.event.group.GroupRemoveResultEvent;
import com.sylelix.k12.event.homework.DemoHomeworkListResultEvent;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberDeleteEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberSubmitResultEvent;
import com.sylelix.k12.event.homework.HomeworkPublishResultEvent;
import com.sylelix.k12.event.homework.StudentHomeworkListResultEvent;
import com.sylelix.k12.event.homework.TeacherHomeworkListResultEvent;
import com.sylelix.k12.model.school.TSGroup;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutBanners;
import com.sylelix.k12.ui.common.view.LayoutHomeworkShare;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.homework.presenter.HomeworkListAdapter;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 作业列表页面
 */
public class HomeworkLayout extends BaseLayout implements AdapterView.OnItemClickListener,
        LayoutBanners.LayoutBannersClickListener, LayoutHomeworkShare.LayoutHomeworkShareClickListener,
        LoadMoreListView.OnLoadMoreListener {

    /**
     * Filled by HomeworkLayout$$ViewInjector from the inflated layout and nulled again by its
     * reset.
     */
    @InjectView(R.id.homework_lv_list)
    LoadMoreListView homeworkLvList;
    @InjectView(R.id.homework_lv_list_frame)
    PtrClassicFrameLayout homeworkLvListFrame;

    @InjectView(R.id.homework_lv_empty_view)
    EmptyView homeworkLvEmptyView;

    /**
     * Set by HomeworkLayout_MembersInjector; loadHomeworkCache already uses this service and
     * accountService from the constructor, so injection must be done before initView runs.
     */
    TSHomeworkService tsHomeworkService;
    TSStudentService studentService;
    TSPersonService personService;
    TSAccountService accountService;
    AppSession appSession;
    TSHomeworkMemberService homeworkMemberService;

    /**
     * Created once in initListView and kept; header changes detach and reattach this same adapter
     * instead of making a new one.
     */
    private HomeworkListAdapter mHomeworkListAdapter = null;

    /**
     * 作业分享模块
     */
    private LayoutHomeworkShare layoutHomeworkShare = null;
    private LayoutBanners layoutBanners = null;
    /**
     * Set when a new homework is published and cleared only once the share header is shown; while
     * it is set, onRefresh skips the network request.
     */
    private boolean justNowAddedHomework = false;
    /**
     * Last profile-check status, where 200 means complete; it starts at 200, so the empty view's
     * create button works before any check answers.
     */
    private int code = 200;
    /**
     * Newest homework reported by the adapter, shown in the share header; the header is added only
     * when this is non-null.
     */
    private TSHomework lastHomework = null;

    public HomeworkLayout(Context context) {
        super(context);
        initView();
    }

    public HomeworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeworkLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    protected void injectGraph() {
        // Fills the service fields through the app's object graph; HomeworkLayout_MembersInjector
        // sets the base-class members first.
        Injector.get().inject(this);
    }

    private void initView() {
        // Inflating comes first because initListView works on the list and frame views.
        // Registering before the first cache load means the answers to the profile check and demo
        // requests it sends are received.
        inflate(R.layout.layout_homework);
        EventBus.instance.register(this);
        initData();
        initListView();
    }

    private void initData() {

    }

    /**
     * 空列表时的报错界面
     */
    private void showOrHideEmptyView() {
        // A null adapter counts as empty and shows the empty view.
        if (mHomeworkListAdapter != null && mHomeworkListAdapter.getDataCount() > 0) {
            homeworkLvEmptyView.setVisibility(View.GONE);
        } else {
            // Rebuilt on each show, so the teacher or student variant follows the current
            // GlobalVars role.
            initEmptyView();
            homeworkLvEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initEmptyView() {
        if (GlobalVars.isTeacher) {
            homeworkLvEmptyView.setValues(R.drawable.bg_empty, R.string.empty_homework, R.string.create_homework);
            homeworkLvEmptyView.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is read at click time, not when the listener is set; with 60601 the
                    // button shows a toast instead of opening the create screen.
                    if (code == 60601) {
                        toast(getString(R.string.classroom_is_empty));
                    } else {
                        startMyActivity(HomeworkCreateActivity.class);
                    }
                }
            });
        } else {
            homeworkLvEmptyView.setValues(R.drawable.bg_empty, R.string.empty_homework_student);
        }
    }

    private void initBannersView() {
        if (layoutBanners == null) {
            layoutBanners = new LayoutBanners(getContext());
        }
        layoutBanners.setListener(this);
        // Codes other than the four handled here leave the banner texts unset. For example, 60603
        // gives the family-is-empty message with an add-family button, and setType records the
        // code on the banner.
        switch (code) {
            case 60601:
                layoutBanners.setBannerTvMsg(R.string.classroom_is_empty);
                layoutBanners.setBannerBtnDo(R.string.create_class);
                layoutBanners.setType(code);
                break;
            case 60602:
                layoutBanners.setBannerTvMsg(R.string.child_without_classroom);
                layoutBanners.setBannerBtnDo(R.string.join_class);
                layoutBanners.setType(code);

                break;
            case 60603:
                layoutBanners.setBannerTvMsg(R.string.family_is_empty);
                layoutBanners.setBannerBtnDo(R.string.add_family_info);
                layoutBanners.setType(code);
                break;
            case 60604:
                layoutBanners.setBannerTvMsg(R.string.child_without_diliver_homework);
                layoutBanners.setBannerBtnDo(R.string.direct_enter);
                layoutBanners.setType(code);

                break;
        }
    }

    private void initListView() {

        // The header view is given the frame before it is installed, and is also added as a UI
        // handler so it follows the pull state.
        SweetHeaderView headerView = new SweetHeaderView(getContext());
        headerView.setUp(homeworkLvListFrame);
        homeworkLvListFrame.setHeaderView(headerView);
        homeworkLvListFrame.addPtrUIHandler(headerView);

        homeworkLvListFrame.setLastUpdateTimeRelateObject(this);
        homeworkLvListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top, using
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        homeworkLvList.setOnLoadMoreListener(this);
        homeworkLvList.setOnItemClickListener(this);

        if (mHomeworkListAdapter == null) {
            mHomeworkListAdapter = new HomeworkListAdapter(getContext());
        }

        homeworkLvList.setAdapter(mHomeworkListAdapter);

        // 从缓存中加载数据
        loadHomeworkCache(1);
    }

    /**
     * 添加作业列表头部作业分享入口
     */
    private void addLayoutHomeworkShareView() {
        // Only users who are neither student nor parent get the share header, and only when a last
        // homework exists.
        if (lastHomework != null && !GlobalVars.isStudent && !GlobalVars.isParent) {
            // Removes both headers first, so the banner and the share entry never show together.
            resetListViewHeaderView();
            if (layoutHomeworkShare == null) {
                layoutHomeworkShare = new LayoutHomeworkShare(getContext());
            }
            layoutHomeworkShare.setListener(this);
            layoutHomeworkShare.setHomework(lastHomework);
            int headerViewCount = homeworkLvList.getHeaderViewsCount();
            // On older Android versions, ListView accepts addHeaderView only while no adapter is
            // set, so the adapter is detached and reattached around it; the count check skips this
            // while some header is still present.
            if (headerViewCount <= 0) {
                homeworkLvList.setAdapter(null);
                homeworkLvList.addHeaderView(layoutHomeworkShare);
                homeworkLvList.setAdapter(mHomeworkListAdapter);
            }

        }
    }

    /**
     * 移除作业列表头部作业分享模块
     */
    private void removeLayoutHomeworkShareView() {
        if (layoutHomeworkShare != null) {
            homeworkLvList.removeHeaderView(layoutHomeworkShare);
            // Nulling the field makes the next addLayoutHomeworkShareView build a fresh view.
            layoutHomeworkShare = null;
        }
    }

    private void addBannersView() {
        // A non-null layoutBanners means a banner is already shown, so a later non-200 code leaves
        // the existing banner text as it is.
        if (layoutBanners == null) {
            resetListViewHeaderView();
            initBannersView();
            homeworkLvList.setAdapter(null);
            homeworkLvList.addHeaderView(layoutBanners);
            homeworkLvList.setAdapter(mHomeworkListAdapter);
        }
    }

    private void removeBannersView() {
        if (layoutBanners != null) {
            homeworkLvList.removeHeaderView(layoutBanners);
            // Null here is what addBannersView reads as "no banner shown".
            layoutBanners = null;

        }
    }

    /**
     * 重置ListView头部View
     */
    private void resetListViewHeaderView() {
        int headerViewCount = homeworkLvList.getHeaderViewsCount();
        if (headerViewCount > 0) {
            removeBannersView();
            removeLayoutHomeworkShareView();
        }
    }

    /**
     * 从缓存中加载列表数据
     */
    private void loadHomeworkCache(int page) {
        // Page 1 asks the cache for items past the adapter's highest cursor and puts them on top.
        // Any other page asks for items below the lowest cursor and adds them at the bottom. The
        // demo, the empty view and a profile check follow in every case.
        if (page == 1) {
            List<TSHomework> list = tsHomeworkService.findListCached(page, mHomeworkListAdapter.getCursorMax());
            mHomeworkListAdapter.prepend(list);
        } else {
            List<TSHomework> list = tsHomeworkService.findListCached(page, mHomeworkListAdapter.getCursorMin());
            mHomeworkListAdapter.append(list);
        }
        showDemo();
        showOrHideEmptyView();
        doCheckArchives();
    }

    /**
     * 新手引导 作业Demo展示
     */
    private void showDemo() {
        if (GlobalVars.isTeacher) {// 假如是老师显示demo
            int realCount = mHomeworkListAdapter.getRealDataCount();
            // Teachers with no real items see a demo: the cached one if present, otherwise one
            // requested from the service, which arrives in onDemoHomeworkListResultEvent.
            if (realCount <= 0) {
                TSHomework tmp = tsHomeworkService.findHomeworkDemoCached();
                // 判断是否是第一次进来查看demo
                if (tmp == null) {
                    requestDemoHomework();
                } else {
                    List<TSHomework> datas = new ArrayList<TSHomework>();
                    datas.add(tmp);
                    // setData replaces the adapter's items with just the demo.
                    mHomeworkListAdapter.setData(datas);
                }
            } else {// 有真实数据存在，移除demo
                mHomeworkListAdapter.filterDemoHomework();
            }
        }
    }

    /**
     * 显示作业分享模块
     */
    private void showHomeworkShareView() {
        lastHomework = mHomeworkListAdapter.getLastHomework();
        addLayoutHomeworkShareView();
        // Cleared here so later page-1 results don't re-add the header and onRefresh goes back to
        // the network.
        justNowAddedHomework = false;
    }

    /**
     * 检测当前用户档案信息
     */
    private void doCheckArchives() {
        // The tag 2 comes back in the result event; onAccountCheckArchivesResultEvent ignores
        // results with any other tag.
        accountService.checkArchives(2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Balances the register in initView; after detaching, this layout receives no more bus
        // events.
        EventBus.instance.unregister(this);
    }

    @Subscribe
    public void onTeacherHomeworkListResultEvent(TeacherHomeworkListResultEvent event) {
        // The pull and load-more indicators are stopped before the result is examined, so they
        // also stop on errors.
        homeworkLvListFrame.refreshComplete();
        homeworkLvList.onLoadMoreComplete(true, true);

        // A total of zero or less is only logged; the adapter keeps its items, and the demo and
        // empty view are still recomputed.
        if (event.getTotal() > 0) {
            if (event.getPage() == 1) {
                mHomeworkListAdapter.prepend(event.getList());

                // 刚发布作业时，显示作业分享
                if (justNowAddedHomework) {
                    showHomeworkShareView();
                }
            } else {
                mHomeworkListAdapter.append(event.getList());
            }
        } else {
            Timber.e("onHomeworkListResultEvent:%s,%s", event.getErrorCode(), event.getMessage());
        }
        showDemo();
        showOrHideEmptyView();
    }

    @Subscribe
    public void onStudentHomeworkListResultEvent(StudentHomeworkListResultEvent event) {
        // Same flow as the teacher handler, but with no demo and no share header.
        homeworkLvListFrame.refreshComplete();
        homeworkLvList.onLoadMoreComplete(true, true);

        if (event.getTotal() > 0) {
            if (event.getPage() == 1) {
                mHomeworkListAdapter.prepend(event.getList());
            } else {
                mHomeworkListAdapter.append(event.getList());
            }
        } else {
            Timber.e("onStudentHomeworkListResultEvent:%s,%s", event.getErrorCode(), event.getMessage());
        }
        showOrHideEmptyView();
    }

    @Subscribe
    public void onHomeworkMemberInfoUpdateEvent(HomeworkMemberInfoUpdateEvent event) {
        // Member updates apply only to non-teachers and homework updates only to teachers. Each
        // reloads the item from the cache and hands it to the adapter.
        if (event.isSuccess() && !GlobalVars.isTeacher) {
            TSHomeworkMember homeworkMember = homeworkMemberService.findByIdCache(event.getHomeworkMemberId());
            mHomeworkListAdapter.update(homeworkMember);
        }
    }

    @Subscribe
    public void onHomeworkInfoUpdateEvent(HomeworkInfoUpdateEvent event) {
        if (event.isSuccess() && GlobalVars.isTeacher) {
            TSHomework homework = tsHomeworkService.loadDetailCached(event.getHomeworkId());
            mHomeworkListAdapter.update(homework);
        }
    }

    @Subscribe
    public void onHomeworkPublishResultEvent(HomeworkPublishResultEvent event) {

        if (event.isSuccess()) {
            // Mode 0 marks the share header for the next page-1 teacher result and reloads page 1
            // from the cache; other modes refresh only the published homework.
            if (event.getMode() == 0) {
                justNowAddedHomework = true;
                loadHomeworkCache(1);
            } else {
                TSHomework homework = tsHomeworkService.loadDetailCached(event.getHomeworkId());
                mHomeworkListAdapter.update(homework);
            }
        }
    }

    @Subscribe
    public void onHomeworkMemberSubmitResultEvent(HomeworkMemberSubmitResultEvent event) {
        if (event.isSuccess()) {
            TSHomeworkMember homeworkMember = homeworkMemberService.findByIdCache(event.getId());
            mHomeworkListAdapter.update(homeworkMember);
        }
    }

    @Subscribe
    public void onHomeworkMemberDeleteEvent(HomeworkMemberDeleteEvent event) {
        TSHomeworkMember homeworkMember = event.getHomeworkMember();
        // Removes the membership only when it belongs to the current user and that user is not a
        // teacher; the empty view is recomputed either way.
        if (!GlobalVars.isTeacher && homeworkMember != null && homeworkMember.getUserId() == appSession.get().getUserId()) {
            mHomeworkListAdapter.remove(homeworkMember);
        }

        showOrHideEmptyView();
    }

    @Subscribe
    public void onClassRoomQuitResultEvent(ClassRoomQuitResultEvent event) {
        // Class changes reload the newest page from the cache, not from the network.
        if (event.isSuccess()) {
            loadHomeworkCache(1);
        }
    }

    @Subscribe
    public void onClassRoomBindResultEvent(ClassRoomBindResultEvent event) {
        if (event.isSuccess()) {
            loadHomeworkCache(1);
        }
    }

    @Subscribe
    public void onClassRoomAddResultEvent(ClassRoomAddResultEvent event) {
        if (event.isSuccess()) {
            loadHomeworkCache(1);
        }
    }

    @Subscribe
    public void onClassRoomInfoUpdateEvent(ClassRoomInfoUpdateEvent event) {
        if (event.isSuccess()) {
            loadHomeworkCache(1);
        }
    }

    @Subscribe
    public void onGroupDeleteEvent(GroupDeleteEvent event) {
        TSGroup tmp = event.getGroup();
        if (tmp != null) {
            // update gets the deleted group itself here, but only the group id on removal below.
            mHomeworkListAdapter.update(tmp);
        }
    }

    @Subscribe
    public void onGroupRemoveResultEvent(GroupRemoveResultEvent event) {
        if (event.isSuccess()) {
            mHomeworkListAdapter.update(event.getGroupId());
        }
    }

    /**
     * 监听用户选中事件
     */
    @Subscribe
    public void onLayoutTabItemSelectedEvent(LayoutTabItemSelectedEvent event) {
        // Only tag 2, the same tag this layout uses for its profile checks, triggers a refresh.
        if (event.getTagId() == 2) {
            onRefresh();
        }
    }

    @Subscribe
    public void onAccountCheckArchivesResultEvent(AccountCheckArchivesResultEvent event) {
        if (!event.hasError() && event.getTagId() == 2) {
            // The local code shadows the field, so the parsed value is stored through this.code.
            String code = event.getCheckCode();
            // parseInt throws NumberFormatException if the check code isn't numeric. For example,
            // "60602" sets code to 60602 and, if no banner is shown, adds one saying the child has
            // no class, with a join button.
            this.code = Integer.parseInt(code);
            if (this.code == 200) {// 档案完整
                removeBannersView();
            } else {
                addBannersView();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows carry a TSHomework or a TSHomeworkMember under this key; a view without the tag
        // opens nothing.
        Object obj = view.getTag(R.id.homework_layout_content_listitem_homework_tag);
        if (obj != null) {
            if (obj instanceof TSHomework) {
                TSHomework homework = (TSHomework) obj;
                FlashBucket.instance.put("homework_detail", homework);
            } else if (obj instanceof TSHomeworkMember) {
                TSHomeworkMember homeworkMember = (TSHomeworkMember) obj;
                FlashBucket.instance.put("homework_member_detail", homeworkMember);
                // For a member, its homework is stored as well, so the detail screen gets both.
                FlashBucket.instance.put("homework_detail", homeworkMember.getHomework());
            }
            // from is set and the detail screen opens even if the tag holds some other type.
            FlashBucket.instance.put("from", 1);
            startMyActivity(HomeworkDetailActivity.class);
        }
    }

    /**
     * 刷新
     */
    public void onRefresh() {

        // While a just-published homework waits for its share header, the network fetch is
        // skipped; the profile check runs in every case.
        if (!justNowAddedHomework) {
            tsHomeworkService.findList(1, mHomeworkListAdapter.getCursorMax());
        }

        doCheckArchives();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Load-more reads only from the cache, since any page other than 1 means "below the lowest
        // cursor", and it ends the footer state at once.
        loadHomeworkCache(2);
        homeworkLvList.onLoadMoreComplete(true, true);
    }

    @Override
    public String getNavTitle() {
        return getResourceText(R.string.app_name_homework);
    }

    @Override
    public void onHomeworkShareCloseClick() {
        removeLayoutHomeworkShareView();
    }

    @Override
    public void onBannerCloseClick() {
        removeBannersView();
    }

    @Override
    public void onBannerDoClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            // The tag must be an Integer banner code, or the cast throws ClassCastException; codes
            // outside the four cases do nothing.
            int code = (Integer) tag;
            switch (code) {
                case 60601:
                    // 60601 and 60603 open method selection with empty extras, 60602 passes the
                    // create-child type, and 60604 opens the family screen.
                    startMyActivity(SelectMethodActivity.class, new Bundle(), false);
                    break;
                case 60602: {
                    Bundle bundle = new Bundle();
                    bundle.putInt(SelectMethodActivity.SELECT_METHOD_type, SelectMethodActivity.SELECT_METHOD_type_createChild);
                    startMyActivity(SelectMethodActivity.class, bundle, false);
                    break;
                }
                case 60603:
                    startMyActivity(SelectMethodActivity.class, new Bundle(), false);
                    break;
                case 60604: {
                    startMyActivity(MyFamilyActivity.class);
                    break;
                }
            }
        }
    }

    /**
     * 请求作业Demo
     */
    private void requestDemoHomework() {
        tsHomeworkService.findHomeworkDemo();
    }

    @Subscribe
    public void onDemoHomeworkListResultEvent(DemoHomeworkListResultEvent event) {
        if (!event.hasError()) {
            List<TSHomework> list = event.getList();
            // An empty or failed demo result leaves the adapter and the empty view unchanged.
            if (list != null && list.size() > 0) {
                mHomeworkListAdapter.setData(list);
                showOrHideEmptyView();
            }
        }
    }

    /**
     * 数据刷新事件
     */
    @Subscribe
    public void onTabDataRefreshEvent(TabDataRefreshEvent event) {
        if (event.getTagId() == 2) {
            onRefresh();
        }
    }

}
