/*
 * Lists the homework members fetched through TSHomeworkMemberService.findWorking for one homework,
 * and lets the user send them a reminder. onCreate takes the homework from flashBucket, fills the
 * list from the local cache, then starts a server fetch. The fetch result arrives as an Otto event
 * that reloads the cache. Successful member deletions and updates to the same homework also reload
 * the cache, and an update starts another fetch. The remind button opens a confirm dialog;
 * confirming sends the urge request, and a successful result event shows toasts and closes the
 * screen.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkCommitUrgeResultEvent;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberDeleteEvent;
import com.sylelix.k12.event.homework.HomeworkMemberListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.homework.presenter.HomeworkStatDetailListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import timber.log.Timber;

public class HomeworkNoSubmitDetailActivity extends BaseActivity implements
        OnAlertViewDismissListener, OnAlertViewItemClickListener {
    /**
     * The opening screen must store the TSHomework in flashBucket under this key. Without it,
     * initData does nothing and only the empty view is set up.
     */
    public static final String KEY_NOSUBMIT_HOMEWORK = "key_nosubmit_homework";

    @InjectView(R.id.homework_ll_stat_detail_return)
    LinearLayout homeworkLlStatDetailReturn;
    @InjectView(R.id.homework_lv_stat_detail_list)
    LoadMoreListView homeworkLvStatDetailList;
    @InjectView(R.id.homework_tv_stat_detail_title)
    TextView homeworkTvStatDetailTitle;
    @InjectView(R.id.stat_lv_empty_view)
    EmptyView statLvEmptyView;
    @InjectView(R.id.homework_tv_awoke)
    TextView homeworkTvAwoke;

    /**
     * Created once in initData and reused. loadWorkingCache calls methods on it, so the cache must
     * not be loaded before initData has set it.
     */
    private HomeworkStatDetailListAdapter homeworkStatDetailListAdapter = null;
    private TSHomework mTsHomework = null;
    /**
     * Nothing in this class changes page, so every findWorking call here sends 1.
     */
    private int page = 1;
    /**
     * Stays 0 until a cache query returns rows. It then holds the id of the first cached row and
     * is sent with each findWorking call.
     */
    private long cursorId = 0L;
    /**
     * Built lazily by showUrgeDialog and set back to null on dismiss, so each showing after a
     * dismiss builds a new dialog.
     */
    private AlertView mAlertView = null;

    /**
     * Assigned by the members injector, which writes these fields directly; they must stay visible
     * to that package.
     */
    TSHomeworkMemberService homeworkMemberService;
    TSHomeworkService homeworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_stat_detail);

        // The title text and the remind button's visibility are set in code here rather than taken
        // from the layout.
        homeworkTvStatDetailTitle.setText(getString(R.string.homework_no_submit_details));
        homeworkTvAwoke.setVisibility(View.VISIBLE);
        initEmptyView();
        initData();
    }

    private void initData() {
        // Null when nothing was stored under the key. The list then keeps no adapter and no fetch
        // is made.
        mTsHomework = flashBucket.get(KEY_NOSUBMIT_HOMEWORK, null);
        if (mTsHomework != null) {
            if (homeworkStatDetailListAdapter == null)
                homeworkStatDetailListAdapter = new HomeworkStatDetailListAdapter(HomeworkNoSubmitDetailActivity.this);
            // The adapter is attached before the cache load, so the callback's setData fills a
            // list that is already on screen.
            homeworkLvStatDetailList.setAdapter(homeworkStatDetailListAdapter);

            // The cache goes first so that, if its callback has already run, the fetch below
            // carries the cursorId it set. Otherwise the fetch sends the current value, which is 0
            // on first open.
            loadWorkingCache();

            // 从服务端取数据
            homeworkMemberService.findWorking(mTsHomework, page, cursorId);
        }
    }

    private void initEmptyView() {
        statLvEmptyView.setValues(R.drawable.icon_blank_no_student, R.string.no_data);
    }

    private void loadWorkingCache() {
        homeworkMemberService.findWorkingCached(mTsHomework,
                new DbQueryResultCallback<TSHomeworkMember>() {
                    @Override
                    public void call(List<TSHomeworkMember> tsHomeworkMembers, int totalCount,
                            long cursorId) {
                        // A null or empty result leaves the current rows and the empty view as
                        // they are.
                        if (tsHomeworkMembers != null && tsHomeworkMembers.size() > 0) {
                            // 以第一条记录作为游标
                            HomeworkNoSubmitDetailActivity.this.cursorId = tsHomeworkMembers.get(0)
                                    .getId();
                            homeworkStatDetailListAdapter.setData(tsHomeworkMembers);
                            statLvEmptyView.setVisibility(View.GONE);
                        }
                    }

                });

        // Shows the remind button only when the adapter has rows. For example, 0 cached rows on
        // first open hides it, while 3 rows show it.
        if (homeworkStatDetailListAdapter.getCount() <= 0) {
            homeworkTvAwoke.setVisibility(View.GONE);
        } else {
            homeworkTvAwoke.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void injectGraph() {
        // Fills this activity's injected fields through the shared Injector.
        Injector.get().inject(HomeworkNoSubmitDetailActivity.this);
    }

    @Subscribe
    public void onHomeworkMemberListResultEvent(final HomeworkMemberListResultEvent event) {
        // Rows from the event are not shown directly; a non-empty result only triggers a reload of
        // the list from the cache.
        List<TSHomeworkMember> list = event.getList();
        // A null or empty list is just logged with its error code and message, and the screen
        // keeps what it shows.
        if (!(list != null && list.size() > 0)) {
            Timber.d("onHomeworkMemberListResultEvent:%s,%s", event.getErrorCode(),
                    event.getMessage());
        } else {
            loadWorkingCache();
        }
    }

    @Subscribe
    public void onHomeworkInfoUpdateEvent(final HomeworkInfoUpdateEvent event) {
        // Events for other homework ids are ignored. For example, an update for id 7 while showing
        // id 9 does nothing.
        if (event.isSuccess() && mTsHomework != null
                && event.getHomeworkId() == mTsHomework.getId()) {
            loadWorkingCache();

            homeworkMemberService.findWorking(mTsHomework, page, cursorId);
        }
    }

    @Subscribe
    public void onHomeworkMemberDeleteEvent(final HomeworkMemberDeleteEvent event) {
        // Reloads only when the delete had no error; a failed delete leaves the list unchanged.
        if (!event.hasError()) {

            loadWorkingCache();
        }
    }

    @Subscribe
    public void onHomeworkCommitUrgeResultEvent(HomeworkCommitUrgeResultEvent event) {
        // The screen closes only on success, after both toasts. On error it stays open, so the
        // remind button can be tapped again.
        if (event.hasError()) {
            toastLoadError();
        } else {
            toast("提醒成功");
            toastLoadSuccess();

            finish();
        }
    }

    @OnClick(R.id.homework_ll_stat_detail_return)
    public void onHomeworkLlStatDetailReturnClick() {
        finish();
    }

    @OnClick(R.id.homework_tv_awoke)
    public void onHomeworkTvAwokeClick() {
        showUrgeDialog();
    }

    /**
     * Shows a loading toast before sending. The outcome comes back later as a
     * HomeworkCommitUrgeResultEvent.
     */
    private void awoke() {
        if (mTsHomework != null) {
            toastLoad(R.string.hint_loading);
            homeworkService.urge(mTsHomework.getId());
        }
    }

    private void showUrgeDialog() {
        if (mAlertView == null) {
            mAlertView = new AlertView(null, "禾苗将给这些学生及家长发送作业提交\n提醒，确定发送吗？", "取消", null,
                    new String[] {"确定"},
                    this,
                    AlertView.Style.Alert, this);
        }
        // The dismiss listener is set on every showing, including when an existing dialog is
        // reused.
        mAlertView.setOnAlertViewDismissListener(this);
        mAlertView.show();
    }

    private void dismissAlertView() {
        if (mAlertView != null) {
            mAlertView.dismiss();
            mAlertView = null;
        }
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        // Nulls the dialog field through dismissAlertView, so the next tap builds a new dialog.
        dismissAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        // The dialog is closed before acting on the choice.
        dismissAlertView();

        // Any position other than -1 sends the reminder; with the single extra button, that is
        // position 0.
        if (position != -1) {
            // The handler is bound to the current thread's looper. The reminder therefore starts
            // on a later turn of that looper, after this click callback and the dismiss have
            // returned.
            new Handler().post(new Runnable() {
                @Override public void run() {

                    awoke();
                }
            });
        }
    }
}
