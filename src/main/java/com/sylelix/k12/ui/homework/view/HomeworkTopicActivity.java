/*
 * Shows a list of homework for one topic or for a search condition, both handed over through the
 * flash bucket before the screen opens, with pull-to-refresh and load-more. onCreate reads that
 * input, sets the header title, wires up the list and fills the adapter from the local cache. Bus
 * events then prepend, append, update or remove rows, or reload the first cached page. List loads,
 * results and deletions end in showOrHideEmptyView, which picks the teacher or student empty
 * state. Tapping a row passes its model to the detail screen through the flash bucket.
 */
package com.sylelix.k12.ui.homework.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberDeleteEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberSubmitResultEvent;
import com.sylelix.k12.event.homework.StudentHomeworkListResultEvent;
import com.sylelix.k12.event.homework.TeacherHomeworkListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSTopic;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.homework.presenter.HomeworkListAdapter;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.detail.HomeworkDetailActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkTopicActivity extends BaseActivity implements AdapterView.OnItemClickListener, LayoutNavHeader.OnNavHeaderItemClickListener, LoadMoreListView.OnLoadMoreListener {
    /**
     * Flash bucket keys that a caller fills before starting this screen; when both are set, the
     * topic takes precedence over the condition in the title and in the cache query.
     */
    public static final String KEY_TOPIC = "topic";
    public static final String KEY_CONDITION = "condition";
    @InjectView(R.id.topicHomeworkNavHeader)
    LayoutNavHeader topicHomeworkNavHeader;
    @InjectView(R.id.topicHomeworkLvList)
    LoadMoreListView topicHomeworkLvList;
    @InjectView(R.id.topicHomeworkLvListFrame)
    PtrClassicFrameLayout topicHomeworkLvListFrame;
    @InjectView(R.id.topicHomeworkLvEmptyView)
    EmptyView topicHomeworkLvEmptyView;

    @Inject
    TSHomeworkService tsHomeworkService;
    @Inject
    TSAccountService accountService;
    @Inject
    TSHomeworkMemberService homeworkMemberService;
    @Inject
    AppSession appSession;



    /**
     * Created once in initListView and reused; every load and event path below calls it without a
     * null check.
     */
    private HomeworkListAdapter mTopicHomeworkListAdapter = null;
    private TSTopic topic = null;
    private String condition = null;
    /**
     * Checked by the teacher's empty-view button; with its initial 200 the button opens homework
     * creation.
     */
    private int code = 200;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_homework_list);
        // initData must run before initView, because the title and the first cache query both read
        // topic and condition.
        initData();
        initView();
    }

    private void initView() {
        initNavHeader();
        initListView();
    }


    private void initNavHeader() {
        // The title comes from the topic, else from a non-empty condition; with neither, the
        // header keeps whatever title the layout gives it.
        if (topic != null) {
            topicHomeworkNavHeader.setTitle(topic.getTitle());
        } else if (condition != null && !condition.isEmpty()) {
            topicHomeworkNavHeader.setTitle(condition);
        }
        topicHomeworkNavHeader.setHeaderItemClickListener(this);
        topicHomeworkNavHeader.hideRightIcon();
    }

    private void initData() {
        topic = flashBucket.get(KEY_TOPIC, null);
        condition = flashBucket.get(KEY_CONDITION, null);
        // With neither input there is nothing to list, so the activity calls finish().
        if (topic == null && condition == null) finish();
    }


    private void showOrHideEmptyView() {
        // A null adapter counts as empty; for example, a getDataCount() of 0 shows the empty view
        // and 3 hides it.
        if (mTopicHomeworkListAdapter == null || mTopicHomeworkListAdapter.getDataCount() <= 0) {
            // The empty view's content is set each time it is shown, so a change of role takes
            // effect on the next check.
            initEmptyView();
            topicHomeworkLvEmptyView.setVisibility(View.VISIBLE);
        } else {
            topicHomeworkLvEmptyView.setVisibility(View.GONE);
        }
    }

    private void initEmptyView() {
        // Teachers get an empty state with a button; students only see a message.
        if (GlobalVars.isTeacher) {
            topicHomeworkLvEmptyView.setValues(R.drawable.ic_default_app, R.string.kh_empty_create_homework, R.string.kh_empty_create_homework_button);
            topicHomeworkLvEmptyView.setBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 60601: the teacher has no related classroom
                    if (code == 60601) {
                        toast(getString(R.string.err_homework_no_related_classroom));
                    } else {
                        startMyActivity(HomeworkCreateActivity.class);
                    }
                }
            });

        } else {
            topicHomeworkLvEmptyView.setValues(R.drawable.ic_default_app, R.string.kh_empty_homework);
        }

    }


    private void initListView() {
        SweetHeaderView headerView = new SweetHeaderView(this);
        // The header is set up with the frame and also registered as a UI handler, so it follows
        // the pull progress.
        headerView.setUp(topicHomeworkLvListFrame);
        topicHomeworkLvListFrame.setHeaderView(headerView);
        topicHomeworkLvListFrame.addPtrUIHandler(headerView);
        topicHomeworkLvListFrame.setLastUpdateTimeRelateObject(this);
        topicHomeworkLvListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
            }
        });
        topicHomeworkLvList.setOnLoadMoreListener(this);
        topicHomeworkLvList.setOnItemClickListener(this);
        if (mTopicHomeworkListAdapter == null) {
            mTopicHomeworkListAdapter = new HomeworkListAdapter(this);
        }

        mTopicHomeworkListAdapter.setTopicUnClickabled();
        topicHomeworkLvList.setAdapter(mTopicHomeworkListAdapter);
        // Fills the first page from cache straight away, so rows appear before any result event
        // arrives.
        loadHomeworkCache(1);
    }

    /**
     * Page 1 queries with the adapter's max cursor and prepends the result; any other page uses
     * its min cursor and appends, so the first page grows the top of the list and later pages grow
     * its bottom. A topic is queried by its title, otherwise by the condition. With neither,
     * nothing is loaded, but the empty view is still updated.
     */
    private void loadHomeworkCache(int page) {
        if (topic != null) {
            if (page == 1) {
                List<TSHomework> list = tsHomeworkService.findTopicListCachedByTopicTitle(page, mTopicHomeworkListAdapter.getCursorMax(), topic.getTitle());
                mTopicHomeworkListAdapter.prepend(list);
            } else {
                List<TSHomework> list = tsHomeworkService.findTopicListCachedByTopicTitle(page, mTopicHomeworkListAdapter.getCursorMin(), topic.getTitle());
                mTopicHomeworkListAdapter.append(list);
            }
        } else if (condition != null) {
            if (page == 1) {
                List<TSHomework> list = tsHomeworkService.findTopicListCached(page, mTopicHomeworkListAdapter.getCursorMax(), condition);
                mTopicHomeworkListAdapter.prepend(list);
            } else {
                List<TSHomework> list = tsHomeworkService.findTopicListCached(page, mTopicHomeworkListAdapter.getCursorMin(), condition);
                mTopicHomeworkListAdapter.append(list);
            }
        }
        showOrHideEmptyView();
    }

    @Subscribe
    public void onTeacherHomeworkListResultEvent(TeacherHomeworkListResultEvent event) {
        // Both loading indicators are stopped first, whatever the result, so a failed request does
        // not leave either one running.
        topicHomeworkLvListFrame.refreshComplete();
        topicHomeworkLvList.onLoadMoreComplete(true, true);
        // A total of 0 is only logged with its error code and message, and the rows stay as they
        // are; otherwise page 1 goes on top and later pages go at the bottom.
        if (event.getTotal() > 0) {
            if (event.getPage() == 1) {
                mTopicHomeworkListAdapter.prepend(event.getList());
            } else {
                mTopicHomeworkListAdapter.append(event.getList());
            }
        } else {
            Timber.e("onHomeworkListResultEvent:%s,%s", event.getErrorCode(), event.getMessage());
        }
        showOrHideEmptyView();
    }

    @Subscribe
    public void onStudentHomeworkListResultEvent(StudentHomeworkListResultEvent event) {
        // Handles the student list result in the same way as the teacher result above.
        topicHomeworkLvListFrame.refreshComplete();
        topicHomeworkLvList.onLoadMoreComplete(true, true);
        if (event.getTotal() > 0) {
            if (event.getPage() == 1) {
                mTopicHomeworkListAdapter.prepend(event.getList());
            } else {
                mTopicHomeworkListAdapter.append(event.getList());
            }
        } else {
            Timber.e("onStudentHomeworkListResultEvent:%s,%s", event.getErrorCode(), event.getMessage());
        }
        showOrHideEmptyView();
    }

    @Subscribe
    public void onHomeworkMemberInfoUpdateEvent(HomeworkMemberInfoUpdateEvent event) {
        // Member updates apply only when the user is not a teacher; the row is refreshed from the
        // cached member with that id.
        if (event.isSuccess() && !GlobalVars.isTeacher) {
            TSHomeworkMember homeworkMember = homeworkMemberService.findByIdCache(event.getHomeworkMemberId());
            mTopicHomeworkListAdapter.update(homeworkMember);
        }
    }

    @Subscribe
    public void onHomeworkInfoUpdateEvent(HomeworkInfoUpdateEvent event) {
        // For teachers, the matching row is replaced with the cached homework detail.
        if (event.isSuccess() && GlobalVars.isTeacher) {
            TSHomework homework = tsHomeworkService.loadDetailCached(event.getHomeworkId());
            mTopicHomeworkListAdapter.update(homework);
        }
    }

    @Subscribe
    public void onHomeworkMemberSubmitResultEvent(HomeworkMemberSubmitResultEvent event) {
        // Unlike the member info update, a submit result refreshes the member row for any role.
        if (event.isSuccess()) {
            TSHomeworkMember homeworkMember = homeworkMemberService.findByIdCache(event.getId());
            mTopicHomeworkListAdapter.update(homeworkMember);
        }
    }

    @Subscribe
    public void onHomeworkMemberDeleteEvent(HomeworkMemberDeleteEvent event) {
        TSHomeworkMember homeworkMember = event.getHomeworkMember();
        // A deletion removes the row only for a student whose own member record it is; the empty
        // view is rechecked either way.
        if (!GlobalVars.isTeacher && homeworkMember != null && homeworkMember.getUserId() == appSession.get().getUserId()) {
            mTopicHomeworkListAdapter.remove(homeworkMember);
        }
        showOrHideEmptyView();
    }


    @Subscribe
    public void onClassRoomQuitResultEvent(ClassRoomQuitResultEvent event) {
        // Quitting, binding, adding or changing a classroom can change which homework applies, so
        // each of these events, when successful, re-reads page 1 from cache.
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


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row carries its model under the tag HomeworkListAdapter sets. Rows without it are ignored.
        Object obj = view.getTag(R.id.homework_layout_content_listitem_homework_tag);
        if (obj == null) return;
        else if (obj instanceof TSHomework) {
            TSHomework homework =  (TSHomework) obj;
            FlashBucket.instance.put("homework_detail", homework);
        } else if (obj instanceof TSHomeworkMember) {
            TSHomeworkMember homeworkMember = (TSHomeworkMember) obj;
            FlashBucket.instance.put("homework_member_detail", homeworkMember);
            FlashBucket.instance.put("homework_detail", homeworkMember.getHomework());
        }
        flashBucket.put("from", 0);
        // The entries are put before the start so that they are in place when the detail screen
        // opens.
        startMyActivity(HomeworkDetailActivity.class);
    }

    public void onRefresh() {
        // Only retracts the pull-to-refresh header.
        topicHomeworkLvListFrame.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // The cache read is synchronous, so the load-more footer is marked done right after it;
        // page 2 always takes the append branch with the min cursor.
        loadHomeworkCache(2);
        topicHomeworkLvList.onLoadMoreComplete(true, true);
    }
}
