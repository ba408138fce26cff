/*
 * Shows a ranked list of homework members for one homework passed in through flashBucket, with an
 * empty-state view until data arrives. onCreate binds the views, sets the title and empty-view
 * content, then initData reads the homework and, only if present, attaches an adapter and calls
 * loadTopCache. loadTopCache asks TSHomeworkService for members by the homework id and pushes
 * non-empty results into the adapter. Two Otto subscribers rerun loadTopCache when the homework or
 * its members change, so the list stays current while the screen is open.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberDeleteEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.homework.presenter.HomeworkStatDetailListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class HomeworkTopDetailActivity extends BaseActivity {

    /**
     * Callers must put a TSHomework into flashBucket under this key before starting the activity;
     * initData reads it back.
     */
    public static final String KEY_TOP_HOMEWORK = "key_top_homework";

    /**
     * Filled by the Dagger members injector when injectGraph runs, and used by loadTopCache.
     */
    TSHomeworkService homeworkService;

    @InjectView(R.id.homework_ll_stat_detail_return)
    LinearLayout homeworkLlStatDetailReturn;
    @InjectView(R.id.homework_lv_stat_detail_list)
    LoadMoreListView homeworkLvStatDetailList;
    @InjectView(R.id.homework_tv_stat_detail_title)
    TextView homeworkTvStatDetailTitle;
    @InjectView(R.id.stat_lv_emptyView)
    EmptyView statLvEmptyView;

    private HomeworkStatDetailListAdapter homeworkStatDetailListAdapter = null;
    private TSHomework mTsHomework = null;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_homework_stat_detail);
        // Must follow setContentView so the ids exist, and precede initEmptyView and initData,
        // which use the bound views.
        ButterKnife.inject(this);
        homeworkTvStatDetailTitle.setText(getString(R.string.homework_stat_top_special));
        initEmptyView();
        initData();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData() {
        // With no homework under the key, no adapter is attached, nothing is loaded, and the event
        // handlers also do nothing because they check mTsHomework for null.
        mTsHomework = flashBucket.get(KEY_TOP_HOMEWORK, null);
        if (mTsHomework != null) {
            // The adapter is created once and reused, so a repeat call to initData keeps the same
            // adapter instance.
            if (homeworkStatDetailListAdapter == null) {
                homeworkStatDetailListAdapter = new HomeworkStatDetailListAdapter(this);
            }
            homeworkLvStatDetailList.setAdapter(homeworkStatDetailListAdapter);
            loadTopCache();
        }
    }

    private void initEmptyView() {
        statLvEmptyView.setValues(R.drawable.list_empty_homework_report, R.string.homework_stat_top_empty);
    }

    private void loadTopCache() {
        // Queries with this homework's id and the value 100; the callback only acts on a non-null,
        // non-empty list.
        homeworkService.topByTop(mTsHomework.getId(), 100,
                new DbQueryResultCallback<TSHomeworkMember>() {
                    @Override
                    public void call(List<TSHomeworkMember> data, int total, long tag) {
                        // An empty or null result leaves the adapter's current data and the empty
                        // view's visibility untouched, so an earlier non-empty list stays shown.
                        if (data != null && data.size() > 0) {
                            homeworkStatDetailListAdapter.setData(data);
                            statLvEmptyView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Subscribe
    public void onHomeworkInfoUpdateEvent(HomeworkInfoUpdateEvent homeworkInfoUpdateEvent) {
        // Reloads only for a successful update whose homework id matches the one on screen;
        // updates to other homeworks are ignored.
        if (homeworkInfoUpdateEvent.isSuccess() && mTsHomework != null
                && homeworkInfoUpdateEvent.getHomeworkId() == mTsHomework.getId()) {
            loadTopCache();
        }
    }

    @Subscribe
    public void onHomeworkMemberDeleteEvent(HomeworkMemberDeleteEvent homeworkMemberDeleteEvent) {
        // Reloads after any error-free member deletion, whatever homework it belongs to, once a
        // homework is shown.
        if (!homeworkMemberDeleteEvent.hasError() && mTsHomework != null) {
            loadTopCache();
        }
    }


    /**
     * The return row only closes the screen.
     */
    @OnClick(R.id.homework_ll_stat_detail_return)
    public void onHomeworkLlStatDetailReturnClick() {
        finish();
    }
}
