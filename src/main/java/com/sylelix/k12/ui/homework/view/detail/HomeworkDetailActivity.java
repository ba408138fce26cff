/*
 * Shows one homework and the list of its submitted member entries, with header actions that depend
 * on whether the user is a teacher, parent or student. onCreate reads the homework, the viewer's
 * own member entry and the origin value from the flash bucket. It then sets up the header bar, the
 * empty footer and the pull-to-refresh list, which is filled from the local cache before a server
 * request is made. Bus event handlers merge cached copies into the held objects and reload the
 * list. Row and button clicks pass the chosen entry, the cached list and an index to the student
 * detail screen through the flash bucket.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberConfirmResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberListResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberReviewResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberSubmitResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberTopResultEvent;
import com.sylelix.k12.event.homework.HomeworkPublishResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ActionPicker;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.homework.presenter.HomeworkDetailListAdapter;
import com.sylelix.k12.ui.homework.view.HomeworkTopicActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.report.HomeworkStatActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkDetailActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        ActionPicker.ShareItemPickerListener,
        LoadMoreListView.OnLoadMoreListener,
        HomeworkDetaiListHeaderLayout.OnHomeworkDetaiListHeaderLayoutClickListener {

    /**
     * Flash bucket key for where the screen was opened from.
     */
    public static final String KEY_FROM = "from";

    /**
     * From topic.
     */
    public static final int FROM_TOPIC = 0;
    /**
     * From home work main.
     */
    public static final int FROM_HOMEWORK_MAIN = 1;

    /**
     * Homework detail list header layout.
     */
    private HomeworkDetaiListHeaderLayout mHomeworkDetaiListHeaderLayout = null;

    /**
     * Homework detail list adapter.
     */
    private HomeworkDetailListAdapter mHomeworkDetailListAdapter = null;

    /**
     * Homework detail info.
     */
    private TSHomework mTsHomework = null;
    /**
     * The viewer's own member entry for this homework, or null. For parents and students, its
     * submitted flag decides whether the detail button shows.
     */
    private TSHomeworkMember mTSHomeworkMember = null ;
    /**
     * Overwritten in initData, and set to FROM_HOMEWORK_MAIN when the key is absent. The value 2
     * hides the edit, statistics and detail controls, disables the topic click and skips the cache
     * load.
     */
    private int from = FROM_TOPIC;
    /**
     * Homework member list.
     */
    private List<TSHomeworkMember> homeworkMemberList = null;

    /**
     * Refresh cursor.
     */
    private long cursorId = 0;

    /**
     * Empty view.
     */
    private EmptyView emptyView = null;

    /**
     * The fields below are filled by the paired view injector, whose reset sets them back to null.
     */
    @InjectView(R.id.homework_ll_info_return)
    LinearLayout homeworkLlInfoReturn;

    @InjectView(R.id.homework_iv_info_edit)
    ImageView homeworkIvInfoEdit;

    @InjectView(R.id.homework_iv_info_statistics)
    ImageView homeworkIvInfoStatistics;

    @InjectView(R.id.homework_iv_info_share)
    ImageView homeworkIvInfoShare;

    @InjectView(R.id.homework_tv_detail)
    TextView homeworkTvDetail;

    @InjectView(R.id.homework_lv_detail_list)
    LoadMoreListView homeworkLvDetailList;

    @InjectView(R.id.homework_lv_detail_listframe)
    PtrClassicFrameLayout homeworkLvDetailListframe;

    @InjectView(R.id.homework_tv_detail_title)
    TextView homeworkTvDetailTitle;

    /**
     * Both services are supplied when injectGraph runs, and onCreate uses them through addList and
     * logViewNumber.
     */
    @Inject
    TSHomeworkService homeworkService;
    @Inject
    TSHomeworkMemberService homeworkMemberService;

    /**
     * initData reads the homework and the viewer's member entry under these two keys.
     */
    public static final String KEY_HOMEWORK_DETAIL = "homework_detail";
    public static final String KEY_HOMEWORK_MENBER_DETAIL = "homework_member_detail";

    /**
     * Labels of the share picker. Their order must match cases 0 to 3 in onShareItemPickComplete,
     * because the picked index is what arrives there.
     */
    String[] opItems = new String[]{"分享到微信朋友圈", "分享给微信好友", "分享到QQ空间", "分享给QQ好友"};
    private ActionPicker actionPicker;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any view field is used. initData must precede
        // initHeaderActionBar, which reads the member entry and from. initEmptyView must precede
        // addList, which may add the empty view as a footer.
        setContentView(R.layout.activity_homework_detail);
        initData();
        initHeaderActionBar();
        initEmptyView();
        addList();
        logViewNumber();
    }

    /**
     * Builds the empty-list footer once and sets the text for parents or teachers. For any other
     * role the view keeps the values it was created with.
     */
    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = new EmptyView(this);
        }

        if (GlobalVars.isParent) {
            emptyView.setValues(R.drawable.empty_parent, R.string.text_empty_homework_list_for_parent);
        } else if (GlobalVars.isTeacher) {
            emptyView.setValues(R.drawable.empty_parent,
                    R.string.text_empty_homework_list_for_teacher);
        }
    }

    /**
     * Removes the empty footer once the adapter holds at least one entry. The footer count check
     * covers students, who never get the footer added. With a null or empty adapter nothing
     * changes, and nothing here adds the footer back.
     */
    private void removeEmptyView() {
        if (mHomeworkDetailListAdapter != null) {
            if (mHomeworkDetailListAdapter.getList().size() > 0) {
                if (homeworkLvDetailList.getFooterViewsCount() > 0) {
                    homeworkLvDetailList.removeFooterView(emptyView);
                }
            }
        }
    }

    /**
     * Init the header ations bar.
     */
    private void initHeaderActionBar() {
        // Teachers get the edit, statistics and share icons and no detail button. Parents and
        // students lose the icons and see the detail button only when their own entry exists and
        // is submitted, with a different label per role. The roles are checked as teacher, then
        // parent, then student, so the first matching flag wins. This runs again after a submit
        // result to update the button.
        if (GlobalVars.isTeacher) {
            homeworkIvInfoEdit.setVisibility(View.VISIBLE);
            homeworkIvInfoStatistics.setVisibility(View.VISIBLE);
            homeworkIvInfoShare.setVisibility(View.VISIBLE);
            homeworkTvDetail.setVisibility(View.GONE);
        } else if (GlobalVars.isParent) {
            homeworkIvInfoEdit.setVisibility(View.GONE);
            homeworkIvInfoStatistics.setVisibility(View.GONE);
            homeworkIvInfoShare.setVisibility(View.GONE);
            /**
             * If homework is submited then show detail.
             */
            if (mTSHomeworkMember != null && mTSHomeworkMember.isSubmitted()) {
                homeworkTvDetail.setVisibility(View.VISIBLE);
                homeworkTvDetail.setText(getString(R.string.btn_homework_view));
            } else { // If homework is not submited then no detail.
                homeworkTvDetail.setVisibility(View.GONE);
            }
        } else if (GlobalVars.isStudent) {
            homeworkIvInfoEdit.setVisibility(View.GONE);
            homeworkIvInfoStatistics.setVisibility(View.GONE);
            homeworkIvInfoShare.setVisibility(View.GONE);
            /**
             * If homework is submited then show detail.
             */
            if (mTSHomeworkMember != null && mTSHomeworkMember.isSubmitted()) {
                homeworkTvDetail.setVisibility(View.VISIBLE);
                homeworkTvDetail.setText(getString(R.string.btn_start_homework_edit));
            } else { // If homework is not submited then no detail.
                homeworkTvDetail.setVisibility(View.GONE);
            }
        }
        // Runs last so that the rule for from 2 overrides the role-based visibility above; the
        // share icon stays as the role set it.
        extra();
    }

    private void extra() {
        if (from == 2) {
            homeworkIvInfoEdit.setVisibility(View.GONE);
            homeworkIvInfoStatistics.setVisibility(View.GONE);
            homeworkTvDetail.setVisibility(View.GONE);
        }
    }


    /**
     * Set listview first item view.
     */
    private void setListFirstItemView() {
        // Reuses one header layout across calls and gives it to the adapter as the list's first
        // item, so the adapter must already exist. When from is 2 the topic link is disabled and
        // from is passed on. The layout receives data only when a homework is present.
        if (mHomeworkDetaiListHeaderLayout == null) {
            mHomeworkDetaiListHeaderLayout = new HomeworkDetaiListHeaderLayout(this);
        }
        mHomeworkDetaiListHeaderLayout.setListener(this);

        if (from == 2) {
            mHomeworkDetaiListHeaderLayout.setEnabledTopicClick(false);
            mHomeworkDetaiListHeaderLayout.setFrom(from);
        }

        if (mTsHomework != null) {
            mHomeworkDetaiListHeaderLayout.initData(mTsHomework, mTSHomeworkMember, appSession);
        }
        mHomeworkDetailListAdapter.setListViewFirstItemView(mHomeworkDetaiListHeaderLayout);
    }

    /**
     * Add list.
     */
    private void addList() {
        // Everything here needs a homework. Without one, the list gets no adapter, no handlers and
        // no load, and the adapter and header layout stay null.
        if (mTsHomework != null) {
            {
                // The custom pull header is registered both as the frame's header view and as a UI
                // handler, so it can follow the pull state.
                SweetHeaderView header = new SweetHeaderView(this);
                header.setUp(homeworkLvDetailListframe);
                homeworkLvDetailListframe.setHeaderView(header);
                homeworkLvDetailListframe.addPtrUIHandler(header);
            }
            homeworkLvDetailListframe.setLastUpdateTimeRelateObject(this);
            // A pull starts onRefresh. A pull is allowed only while the list content can be pulled
            // down, as the default check decides.
            homeworkLvDetailListframe.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                    onRefresh();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                        View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            });

            homeworkLvDetailList.setOnItemClickListener(this);
            homeworkLvDetailList.setOnLoadMoreListener(this);

            if (mHomeworkDetailListAdapter == null) {
                mHomeworkDetailListAdapter = new HomeworkDetailListAdapter(this);
            }
            mHomeworkDetailListAdapter.setFrom(from);
            setListFirstItemView();
            // Students never get the empty footer, which is why removeEmptyView checks the footer
            // count first.
            if (!GlobalVars.isStudent) {
                homeworkLvDetailList.addFooterView(emptyView);
            }
            homeworkLvDetailList.setAdapter(mHomeworkDetailListAdapter);

            // Unless from is 2, cached submissions fill the list at once. The server request for
            // page 1 from the current cursor follows in every case.
            if (from != 2) {
                loadSubmittedCache();
            }
            homeworkMemberService.findSubmitted(mTsHomework, 1, cursorId, from);
        }
    }

    /**
     * Init data from the flash bucket.
     */
    private void initData() {
        Timber.d("HomeworkParentDetailActivity,initData:%s", flashBucket);
        // Missing keys give null for the homework and the member entry, and FROM_HOMEWORK_MAIN for
        // from.
        mTsHomework = flashBucket.get(KEY_HOMEWORK_DETAIL, null);
        mTSHomeworkMember = flashBucket.get(KEY_HOMEWORK_MENBER_DETAIL, null);
        from = flashBucket.get(KEY_FROM, FROM_HOMEWORK_MAIN);
    }

    /**
     * Log view number.
     */
    private void logViewNumber() {
        if (mTsHomework != null) {
            // Reports one view of the homework, passing its id and update time; this is skipped
            // when no homework was passed.
            homeworkService.view(mTsHomework.getId(), mTsHomework.getUpdateAt());
        }
    }

    /**
     * Reads submitted entries from the local store. Only when the result is non-empty does it set
     * cursorId to the first entry's update time, keep the list for the student detail screen and
     * show it. For example, a result whose first entry has update time 500 sets cursorId to 500
     * for the next findSubmitted call. An empty result leaves the old list and cursor in place.
     */
    private void loadSubmittedCache() {
        if (mTsHomework != null) {
            homeworkMemberService.findSubmittedCached(mTsHomework,
                    new DbQueryResultCallback<TSHomeworkMember>() {

                        @Override
                        public void call(List<TSHomeworkMember> list, int total,
                                long maxCursorId) {
                            if (list != null && list.size() > 0) {
                                cursorId = list.get(0).getUpdateAt();
                                homeworkMemberList = list;
                                mHomeworkDetailListAdapter.setData(homeworkMemberList);
                                removeEmptyView();
                            }
                        }
                    });
        }
    }

    /**
     * Acts only on this screen's homework. The cached copy is merged into the held object with
     * update rather than by replacing the reference, and then both header sections redraw.
     * Failures are only logged.
     */
    @Subscribe
    public void onHomeworkInfoUpdateEvent(HomeworkInfoUpdateEvent event) {
        if (event.isSuccess()) {
            if (mTsHomework != null) {
                if (event.getHomeworkId() == mTsHomework.getId()) {
                    TSHomework h = homeworkService.loadDetailCached(event.getHomeworkId());
                    if (h != null) {
                        mTsHomework.update(h);
                    }
                    mHomeworkDetaiListHeaderLayout.refreshStatDetailUI(mTsHomework);
                    mHomeworkDetaiListHeaderLayout.refreshHomeworkInfoUI(mTsHomework);
                }
            }
        } else {
            Timber.d("onHomeworkInfoUpdateEvent:%s,%s", event.getErrorCode(), event.getMessage());
        }
    }

    /**
     * Acts only on the viewer's own entry. It merges the cached copy, then reloads the cached list
     * so that the rows reflect the change too.
     */
    @Subscribe
    public void onHomeworkMemberInfoUpdateEvent(HomeworkMemberInfoUpdateEvent event) {
        if (event.isSuccess()) {
            if (mTSHomeworkMember != null) {
                if (event.getHomeworkMemberId() == mTSHomeworkMember.getId()) {
                    TSHomeworkMember tsHomeworkMember = null;
                    tsHomeworkMember = homeworkMemberService.findByIdCache(
                            event.getHomeworkMemberId());
                    if (tsHomeworkMember != null) {
                        mTSHomeworkMember.update(tsHomeworkMember);
                    }
                    loadSubmittedCache();
                }
            }
        } else {
            Timber.d("onHomeworkMemberInfoUpdateEvent:%s,%s", event.getErrorCode(),
                    event.getMessage());
        }
    }

    /**
     * A non-empty result normally triggers a reload from the cache instead of showing the event's
     * list, so the cache stays the source of the rows. When from is 2, the event's list is shown
     * directly. The pull header is closed in every case, including empty or failed results.
     */
    @Subscribe
    public void onHomeworkMemberListResultEvent(HomeworkMemberListResultEvent event) {
        List<TSHomeworkMember> list = event.getList();
        if (list != null && list.size() > 0) {
            if (from != 2) {
                loadSubmittedCache();
            } else {
                mHomeworkDetailListAdapter.setData(list);
                removeEmptyView();
            }
        } else {
            Timber.d("onHomeworkMemberListResultEvent:%s,%s", event.getErrorCode(),
                    event.getMessage());
        }
        homeworkLvDetailListframe.refreshComplete();
    }

    /**
     * Any result without an error reloads the list from the cache, whichever entry it concerns.
     */
    @Subscribe
    public void onHomeworkMemberTopResultEvent(HomeworkMemberTopResultEvent event) {
        Timber.d("onHomeworkMemberTopResultEvent:" + event.isTop());
        if (!event.hasError()) {
            loadSubmittedCache();
        }
    }

    /**
     * Acts on the viewer's own entry. It merges the cached entry and copies that entry's embedded
     * homework into the held homework. It then redoes the header bar so the detail button can
     * appear, refreshes the header layout and reloads the list. Results for other entries are
     * logged, and failed results are ignored.
     */
    @Subscribe
    public void onHomeworkMemberSubmitResultEvent(HomeworkMemberSubmitResultEvent event) {
        if (event.isSuccess()) {
            if (mTSHomeworkMember != null && event.getId() == mTSHomeworkMember.getId()) {
                TSHomeworkMember tsHomeworkMember = null;
                tsHomeworkMember = homeworkMemberService.findByIdCache(event.getId());
                if (tsHomeworkMember != null) {
                    mTSHomeworkMember.update(tsHomeworkMember);
                }

                TSHomework tsHomework = mTSHomeworkMember.getHomework();
                if (tsHomework != null) {
                    mTsHomework.update(tsHomework);
                }

                initHeaderActionBar();
                mHomeworkDetaiListHeaderLayout.showDoStartHomeworkBtn(mTSHomeworkMember);
                mHomeworkDetaiListHeaderLayout.refreshStatDetailUI(mTsHomework);
                loadSubmittedCache();
            } else {
                Timber.e("onHomeworkMemberSubmitResultEvent:%s", event);
            }
        }
    }

    /**
     * Mode 1 reloads the held homework from the cache and redraws the header info; other modes
     * change nothing here.
     */
    @Subscribe
    public void onHomeworkPublishResultEvent(HomeworkPublishResultEvent event) {
        if (!event.hasError()) {
            if (event.getMode() == 1) {
                TSHomework h = homeworkService.loadDetailCached(mTsHomework.getId());
                if (h != null) {
                    mTsHomework.update(h);
                }
                mHomeworkDetaiListHeaderLayout.refreshHomeworkInfoUI(mTsHomework);
            }
        }
    }

    @OnClick(R.id.homework_ll_info_return)
    public void onHomeworkLlInfoReturnClick() {
        finish();
    }

    @OnClick(R.id.homework_iv_info_statistics)
    public void onHomeworkIvInfoStatisticsClick() {
        // The homework is handed over in the flash bucket under stat_homework_detail before the
        // statistics screen starts.
        if (mTsHomework != null) {
            flashBucket.put("stat_homework_detail", mTsHomework);
            startMyActivity(HomeworkStatActivity.class);
        }
    }

    @OnClick(R.id.homework_iv_info_edit)
    public void onHomeworkIvInfoEditClick() {
        if (mTsHomework != null) {
            // Homework whose ifDemo is 1 only shows an error message. Any other homework goes to
            // the create screen under the key homework.
            if (mTsHomework.getIfDemo() == 1) {
                toast(getString(R.string.error_cannot_edit_demo_homework));
            } else {
                flashBucket.put("homework", mTsHomework);
                startMyActivity(HomeworkCreateActivity.class);
            }
        }
    }

    @OnClick(R.id.homework_tv_detail)
    public void onHomeworkTvDetailClick() {
        // Refreshes the viewer's entry from the cache, then looks up its place in the adapter. The
        // index is raised by one because intentToHomeworkStudentDetailActivity subtracts one, so
        // adapter index 4 passes 5 and stores 4.
        if (mTSHomeworkMember != null && mTSHomeworkMember.isSubmitted()) {
            TSHomeworkMember tsHomeworkMember = null;
            tsHomeworkMember = homeworkMemberService.findByIdCache(mTSHomeworkMember.getId());
            if (tsHomeworkMember != null) {
                mTSHomeworkMember.update(tsHomeworkMember);
            }
            int index = mHomeworkDetailListAdapter.getIndex(mTSHomeworkMember);
            intentToHomeworkStudentDetailActivity(mTSHomeworkMember, index + 1);
        }
    }

    @OnClick(R.id.homework_iv_info_share)
    public void onHomeworkIvDetailShareClick() {
        doShare();
    }

    @Subscribe
    public void onHomeworkMemberConfirmResultEvent(HomeworkMemberConfirmResultEvent event) {
        if (event.isSuccess()) {
            // Only a confirm result for the viewer's own entry reloads the list; failures are
            // logged.
            if (mTSHomeworkMember != null && event.getId() == mTSHomeworkMember.getId()) {
                loadSubmittedCache();
            }
        } else {
            Timber.e("onHomeworkMemberConfirmResultEvent:%s", event);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows carry their member entry under tag_first. A clicked view without such a tag does
        // nothing.
        Object tag = view.getTag(R.id.tag_first);
        if (tag != null && tag instanceof TSHomeworkMember) {
            TSHomeworkMember tsHomeworkMember = (TSHomeworkMember) tag;
            intentToHomeworkStudentDetailActivity(tsHomeworkMember, position);
        }
    }

    /**
     * Intent to HomeworkStudentDetailActivity.
     *
     * @param tsHomeworkMember Homework member.
     * @param position         Position.
     */
    private void intentToHomeworkStudentDetailActivity(TSHomeworkMember tsHomeworkMember,
            int position) {

        // Fills in this screen's homework when the entry has none, so the next screen receives the
        // entry together with its homework.
        TSHomework homework = tsHomeworkMember.getHomework();
        if (homework == null) {
            tsHomeworkMember.setHomework(mTsHomework);
        }
        // The next screen receives the entry, the cached list and an index. Subtracting one from
        // position turns a list position into that index, so position 3 stores 2.
        // homeworkMemberList stays null when no non-empty cache result has arrived, for example
        // when from is 2.
        flashBucket.put("student_homework_member",
                tsHomeworkMember);
        flashBucket.put("student_homework_member_list",
                homeworkMemberList);
        flashBucket.put("student_homework_member_index",
                position - 1);
        flashBucket.put("key_from",
                from);
        startMyActivity(HomeworkStudentDetailActivity.class);
    }

    /**
     * Requests page 1 from the current cursor. It is called by the pull handler and after a
     * successful review result.
     */
    public void onRefresh() {
        homeworkMemberService.findSubmitted(mTsHomework, 1, cursorId, from);
    }

    @Override
    public void onLoadMore() {
        Timber.d("onLoadMore");
    }

    @Override
    public void onTopicClick() {
        // When opened from the topic screen, this only closes itself. Otherwise it puts the
        // homework's topic in the flash bucket, opens the topic screen and closes. With no
        // homework and any other origin, nothing happens.
        if (from == FROM_TOPIC) {
            finish();
        } else {
            if (mTsHomework != null) {
                FlashBucket.instance
                        .put("topic", mTsHomework.getTopic());
                Intent intent = new Intent();
                intent.setClass(this, HomeworkTopicActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Subscribe
    public void onHomeworkMemberReviewResultEvent(HomeworkMemberReviewResultEvent event) {
        // Shows the cached list at once, then asks the server again from the current cursor.
        if (event.isSuccess()) {
            loadSubmittedCache();
            this.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // The header layout is reset before the base teardown. It is null when no homework was
        // passed.
        if (mHomeworkDetaiListHeaderLayout != null) {
            mHomeworkDetaiListHeaderLayout.reset();
        }
        super.onDestroy();
    }

    private void doShare() {
        // The picker is built once and reused, and it offers the four labels in opItems.
        if (actionPicker == null) {
            actionPicker = new ActionPicker(this, null, opItems, this);
        }
        actionPicker.show();
    }

    @Override
    public void onShareItemPickComplete(int which) {
        // which is the index of the picked label. Each case calls the share component for one
        // target, and an index outside 0 to 3 or a missing homework does nothing.
        if (mTsHomework != null) {
            switch (which) {
                case 0:
                    UmengComponent.getInstance(this).shareTeacherHomeworkToWeixinCircle(mTsHomework);
                    break;
                case 1:
                    UmengComponent.getInstance(this).shareTeacherHomeworkToWeixin(mTsHomework);
                    break;
                case 2:
                    UmengComponent.getInstance(this).shareTeacherHomeworkToQZone(mTsHomework);
                    break;
                case 3:
                    UmengComponent.getInstance(this).shareTeacherHomeworkToQQ(mTsHomework);
                    break;
            }
        }
    }
}
