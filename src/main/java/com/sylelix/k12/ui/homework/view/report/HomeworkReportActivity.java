/*
 * Shows statistics for one homework passed in through flashBucket. onCreate sets the layout,
 * attaches the like adapter to the horizontal portrait strip and calls initData. Only when a
 * homework is found does initData fill the header counters and start three service queries. The
 * like query fills the portrait strip, the top query fills the good-homework list, and when fewer
 * than ten rows are counted a badge query appends more rows. The share icon opens an ActionPicker,
 * and the row index it reports selects one of four share calls on UmengComponent.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ActionPicker;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.homework.presenter.HomeworkReportLikeListAdapter;
import com.sylelix.k12.ui.homework.presenter.HomeworkReportListAdapter;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.vendor.horizontallistview.HorizontalListView;

import java.util.List;

import javax.inject.Inject;

/**
 * Implementing the picker listener lets the activity pass itself to ActionPicker and receive the
 * chosen row in onShareItemPickComplete.
 */
public class HomeworkReportActivity extends BaseActivity implements ActionPicker.ShareItemPickerListener {

    /** 通过flashBucket传递作业的键 */
    public static final String KEY_REPORT_HOMEWORK = "key_report_homework";

    /**
     * The injected view fields are package-private so the generated view injector in the same
     * package can assign and clear them.
     */
    @InjectView(R.id.homework_ll_report_return)
    LinearLayout homeworkLlReportReturn;

    @InjectView(R.id.homework_iv_report_share)
    ImageView homeworkIvReportShare;

    @InjectView(R.id.homework_tv_report_title)
    TextView homeworkTvReportTitle;

    @InjectView(R.id.homework_tv_report_date)
    TextView homeworkTvReportDate;

    @InjectView(R.id.homework_tv_report_browse_sum)
    TextView homeworkTvReportBrowseSum;

    @InjectView(R.id.homework_tv_report_play_sum)
    TextView homeworkTvReportPlaySum;

    @InjectView(R.id.homework_ll_report_submit_sum)
    TextView homeworkLlReportSubmitSum;

    @InjectView(R.id.homework_ll_report_noSubmit_sum)
    TextView homeworkLlReportNoSubmitSum;

    @InjectView(R.id.homework_ll_report_approval_sum)
    TextView homeworkLlReportApprovalSum;

    @InjectView(R.id.homework_tv_report_pratiseClassmate_sum)
    TextView homeworkTvReportPratiseClassmateSum;

    @InjectView(R.id.homework_hlv_report_pratiseClassmate_portrait)
    HorizontalListView homeworkHlvReportPratiseClassmatePortrait;

    @InjectView(R.id.homework_tv_report_goodHomework_sum)
    TextView homeworkTvReportGoodHomeworkSum;

    @InjectView(R.id.homework_lv_report_list)
    LoadMoreListView homeworkLvReportList;

    /**
     * Created in initData only when a homework is present; the top and badge queries write into
     * it.
     */
    private HomeworkReportListAdapter homeworkReportListAdapter = null;

    /**
     * Stays null when flashBucket holds no homework; refreshUI and the load methods are reached
     * only through initData's null check, and the share callback checks it itself.
     */
    private TSHomework mTsHomework = null;

    /**
     * Filled by the members injector during injectGraph; it must be set before initData runs the
     * queries.
     */
    @Inject
    TSHomeworkService homeworkService;

    private HomeworkReportLikeListAdapter homeworkReportLikeListAdapter = null;

    /**
     * Built on the first share tap and reused for later taps.
     */
    private ActionPicker actionPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_report);
        // Created once per activity instance, then attached before initData so rows added by the
        // like query show in the strip.
        if (homeworkReportLikeListAdapter == null) {
            homeworkReportLikeListAdapter = new HomeworkReportLikeListAdapter(this);
        }
        homeworkHlvReportPratiseClassmatePortrait
            .setAdapter(homeworkReportLikeListAdapter);
        initData();
    }

    @Override
    protected void injectGraph() {
        // Runs the dependency graph on this activity, which sets homeworkService.
        Injector.get().inject(this);
    }

    /**
     * 初始化界面、数据
     */
    private void initData() {
        // The null default means a missing key skips all loading and leaves the layout unfilled.
        mTsHomework = flashBucket.get(KEY_REPORT_HOMEWORK, null);
        if (mTsHomework != null) {
            if (homeworkReportListAdapter == null) {
                homeworkReportListAdapter = new HomeworkReportListAdapter(this);
            }

            // The adapter is attached before the queries start, so setData and append update a
            // list that is already on screen.
            homeworkLvReportList.setAdapter(homeworkReportListAdapter);
            //更新最上方UI
            refreshUI();
            //点赞
            loadTopByLikes();
            //置顶
            loadTopByTop();
        }

    }

    /**
     * 更新UI界面
     */
    private void refreshUI() {
        // Every ratio string below is measured against sendTotal; for example, 30 assigned and 24
        // submitted shows 24 of 30 submitted and 30 - 24 = 6 of 30 not submitted.
        int sendTotal = mTsHomework.getTotalAssign();
        int submitTotal = mTsHomework.getTotalSubmit();
        int approvalTotal = mTsHomework.getReviewTotal();
        int audioTotal = mTsHomework.getPlayTotal();
        int browseTotal = mTsHomework.getViewTotal();
        homeworkTvReportTitle.setText(mTsHomework.getTitle());
        homeworkTvReportDate.setText(DateUtils.formatDate(mTsHomework
            .getCreateAt()));
        homeworkTvReportBrowseSum.setText(getString(
            R.string.homework_report_browse_sum, browseTotal));
        homeworkTvReportPlaySum.setText(getString(
            R.string.homework_report_play_sum, audioTotal));
        homeworkLlReportSubmitSum.setText(getString(
            R.string.homework_report_submit_sum, submitTotal,sendTotal));
        homeworkLlReportNoSubmitSum.setText(getString(
            R.string.homework_report_noSubmit_sum, sendTotal - submitTotal,sendTotal));
        homeworkLlReportApprovalSum.setText(getString(
            R.string.homework_report_approval_sum, approvalTotal,sendTotal));
        // The like and good-homework counts start at 0 and are replaced by the queries that
        // follow.
        homeworkTvReportPratiseClassmateSum.setText(getString(
            R.string.homework_report_pratiseClassmate_sum, 0));
        homeworkTvReportGoodHomeworkSum.setText(getString(
            R.string.homework_report_goodHomework_sum, 0));
    }

    /**
     * 加载点赞列表顶部
     */
    private void loadTopByLikes() {
        // Asks for at most 100 members for this homework id.
        homeworkService.topByLikes(mTsHomework.getId(), 100,
            new DbQueryResultCallback<TSHomeworkMember>() {
            @Override
            public void call(List<TSHomeworkMember> data, int dbAffectedRow,
                long cursorId) {
                // A null or empty result leaves the count at 0 and the strip as it is.
                if(data != null && data.size() > 0){
                    showLikesImages(data);
                }
            }
        });
    }

    /**
     * 显示点赞学生的图像列表
     *
     * @param data 加载的点赞数据
     */
    private void showLikesImages(List<TSHomeworkMember> data) {
        // The count shown is the number of rows returned, so it is at most the 100 requested.
        homeworkTvReportPratiseClassmateSum.setText(getString(
            R.string.homework_report_pratiseClassmate_sum, data.size()));
        if (data != null && data.size() >= 0) {
            homeworkHlvReportPratiseClassmatePortrait.setVisibility(View.VISIBLE);
            homeworkReportLikeListAdapter.addData(data, false);
        }
        else {
            homeworkHlvReportPratiseClassmatePortrait.setVisibility(View.GONE);
        }
    }

    /**
     * 加载优秀作业Top
     */
    private void loadTopByTop() {
        // Asks for at most 100 members for this homework id.
        homeworkService.topByTop(mTsHomework.getId(), 100,
            new DbQueryResultCallback<TSHomeworkMember>() {
            @Override
            public void call(List<TSHomeworkMember> data, int dbAffectedRow,
                long cursorId) {
                if(data != null && data.size() > 0){
                    // setData replaces the list contents, so the badge rows added later come after
                    // these.
                    homeworkReportListAdapter.setData(data);
                }
            }
        });
        //不满10条则取成就最多的
        int size = homeworkReportListAdapter.getCount();
        homeworkTvReportGoodHomeworkSum.setText(getString(
            R.string.homework_report_goodHomework_sum, size));

        // The list is topped up to ten: with 7 rows counted, loadTopByBadge(3) is called; with 0
        // it asks for 10; with 10 or more, no badge query runs.
        if (size < 10) {
            loadTopByBadge(10 - size);
        }
    }

    /**
     * 加载最高成就数据
     *
     * @param number 加载数量
     */
    private void loadTopByBadge(int number) {
        // number is passed as the row limit, so the badge query asks only for the rows still
        // needed.
        homeworkService.findBadge(mTsHomework.getId(),
            number, new DbQueryResultCallback<TSHomeworkMember>() {
            @Override
            public void call(List<TSHomeworkMember> data, int dbAffectedRow,
                long cursorId) {
                if(data != null && data.size() > 0){
                    // append keeps the rows already in the adapter and adds the badge rows after
                    // them.
                    homeworkReportListAdapter.append(data);
                }
            }
        });
        // The count is read again so the label includes any rows appended so far.
        int size = homeworkReportListAdapter.getCount();
        homeworkTvReportGoodHomeworkSum.setText(getString(
            R.string.homework_report_goodHomework_sum, size));
    }

    @OnClick(R.id.homework_ll_report_return)
    public void onHomeworkLlReportReturnClick() {
        // The return row closes this screen.
        finish();
    }

    @OnClick(R.id.homework_iv_report_share)
    public void onHomeworkIvReportShareClick() {
        doShare();
    }

    /**
     * The order of these labels fixes the picker positions handled by cases 0 to 3 in
     * onShareItemPickComplete.
     */
    String opItems[] = new String[] { "分享到微信朋友圈", "分享给微信好友", "分享到QQ空间", "分享给QQ好友" };

    /**
     * 分享到
     */
    private void doShare() {
        if (actionPicker == null) {
            // The activity is passed as the listener, so a picked row comes back to
            // onShareItemPickComplete.
            actionPicker = new ActionPicker(this, null, opItems, this);
        }
        actionPicker.show();
    }

    @Override
    public void onShareItemPickComplete(int position) {
        // With no homework loaded, picking a share target does nothing.
        if (mTsHomework != null) {
            switch (position) {
                case 0:
                    UmengComponent.getInstance(this)
                        .shareHomeworkStatToWeixinCircle(mTsHomework);
                    break;
                case 1:
                    UmengComponent.getInstance(this)
                        .shareHomeworkStatToWeixin(mTsHomework);
                    break;
                case 2:
                    UmengComponent.getInstance(this)
                        .shareHomeworkStatToQQZone(mTsHomework);
                    break;
                case 3:
                    UmengComponent.getInstance(this)
                        .shareHomeworkStatToQQ(mTsHomework);
                    break;
                // Positions outside 0 to 3 are ignored.
                default:
                    break;
            }
        }
    }
}
