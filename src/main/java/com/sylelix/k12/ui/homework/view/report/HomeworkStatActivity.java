/*
 * Shows the statistics of one homework: title, creation date, and the submitted, not-submitted and
 * stick counts, each with a progress bar scaled to the number assigned, plus a pager of the
 * homework's attached images. onCreate reads the homework from flashBucket, binds the pager
 * adapter, draws everything through refreshUI and asks the homework service for the ranking set.
 * Two event-bus subscribers refresh the shown homework from the service's cached detail and
 * redraw. Row clicks put the same homework back into flashBucket and open the matching detail
 * screen.
 */
package com.sylelix.k12.ui.homework.view.report;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.homework.HomeworkInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkRankReviewEvent;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.util.DateUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeworkStatActivity extends BaseActivity {

    @InjectView(R.id.homework_ll_stat_return) LinearLayout homeworkLlStatReturn;
    @InjectView(R.id.homework_iv_stat_refresh) ImageView homeworkIvStatRefresh;
    @InjectView(R.id.homework_tv_stat_name) TextView homeworkTvStatName;
    @InjectView(R.id.homework_tv_stat_date) TextView homeworkTvStatDate;
    /**
     * A pager rather than an image view; its pages are LayoutImage views built from the
     * attachments.
     */
    @InjectView(R.id.homework_iv_stat_image) InListViewViewPager homeworkIvStatImage;

    @InjectView(R.id.homework_tv_stat_submit_sum) TextView homeworkTvStatSubmitSum;
    @InjectView(R.id.homework_pb_stat_submit) ProgressBar homeworkPbStatSubmit;
    @InjectView(R.id.homework_rl_submit) RelativeLayout homeworkRlSubmit;

    @InjectView(R.id.homework_tv_stat_no_submit_sum) TextView homeworkTvStatNoSubmitSum;
    @InjectView(R.id.homework_pb_stat_no_submit) ProgressBar homeworkPbStatNoSubmit;
    @InjectView(R.id.homework_rl_no_submit) RelativeLayout homeworkRlNoSubmit;

    @InjectView(R.id.homework_tv_stat_stick_sum) TextView homeworkTvStatStickSum;
    @InjectView(R.id.homework_pb_stat_stick) ProgressBar homeworkPbStatStick;
    @InjectView(R.id.homework_rl_stick) RelativeLayout homeworkRlStick;

    @InjectView(R.id.homework_btn_generate_report) Button homeworkBtnGenerateReport;

    /**
     * Key under which a caller must put the homework in flashBucket before starting this screen.
     */
    public static final String KEY_STAT_HOMEWORK_DETAIL = "stat_homework_detail";

    /**
     * Stays null when flashBucket held nothing. refreshUI, loadRankingList and the click handlers
     * then do nothing.
     */
    private TSHomework mTsHomework = null;
    private List<TSAttachment> attachments = null;
    private ImagePageAdapter imagePageAdapter = null;
    /**
     * Rebuilt on each refreshUI that finds attachments, and cleared in onDestroy.
     */
    private List<LayoutImage> images = null;

    /**
     * Filled by injectGraph through the activity's members injector.
     */
    @Inject TSHomeworkService homeworkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_stat);
        // Order matters: the homework must be read before initView draws it and before
        // loadRankingList needs its id.
        initData();
        initView();
        loadRankingList();
    }

    private void initData(){
        // Null is the default returned when the key is absent.
        mTsHomework = flashBucket.get(KEY_STAT_HOMEWORK_DETAIL,null);
    }

    public void initView(){
        // Created once and kept, so a later call to initView reuses the same adapter.
        if(imagePageAdapter==null){
            imagePageAdapter=new ImagePageAdapter(this);
        }
        homeworkIvStatImage.setAdapter(imagePageAdapter);
        refreshUI();
    }

    private void refreshUI(){
        if(mTsHomework!=null){
            // Total assigned is the shared maximum of all three bars, so each bar shows its count
            // as a share of those assigned.
            int total = mTsHomework.getTotalAssign();
            int submit = mTsHomework.getTotalSubmit();
            int stick = mTsHomework.getTopTotal();
            homeworkTvStatName.setText(mTsHomework.getTitle());
            homeworkTvStatDate.setText(DateUtils.formatDate(mTsHomework.getCreateAt()));

            // The not-submitted count is derived. For example, 30 assigned and 22 submitted gives
            // 8, shown as 8 of 30 on the bar.
            int delta = total-submit;
            homeworkTvStatNoSubmitSum.setText(getString(R.string.my_homework_no_submitted_num,delta));
            homeworkPbStatNoSubmit.setMax(total);
            homeworkPbStatNoSubmit.setProgress(delta);

            homeworkTvStatSubmitSum.setText(getString(R.string.my_homework_submitted_num, submit));
            homeworkPbStatSubmit.setMax(total);
            homeworkPbStatSubmit.setProgress(submit);

            homeworkTvStatStickSum.setText(getString(R.string.my_homework_stick_num, stick));
            homeworkPbStatStick.setMax(total);
            homeworkPbStatStick.setProgress(stick);

            attachments = mTsHomework.getImages();
            // With no attachments the pager is left as it was.
            if(attachments!=null && attachments.size()>0){
                // The list object is reused across refreshes and emptied first, so pages are not
                // duplicated on redraw.
                if(images==null){
                    images = new ArrayList<LayoutImage>();
                } else {
                    images.clear();
                }
                LayoutImage layoutImage;
                for(TSAttachment attachment:attachments){
                    // One view per attachment, each set to the attachment's image with recycling
                    // turned off.
                    layoutImage=new LayoutImage(this);
                    layoutImage.setIcon(attachment, 640);
                    layoutImage.setRecycleAble(false);
                    images.add(layoutImage);
                }
                // The adapter is handed the whole rebuilt list of image views.
                imagePageAdapter.setViews(images);
            }
        }
    }

    private void loadRankingList(){
        if(mTsHomework!=null){
            // Only starts the load by homework id; nothing on screen changes here.
            homeworkService.loadHomeworkRankingSet(mTsHomework.getId());
        }
    }

    @OnClick(R.id.homework_ll_stat_return)
    public void onHomeworkLlstatReturnClick(){
        this.finish();
    }

    /**
     * Refresh only requests the ranking set again. The views are redrawn only when a subscribed
     * event reports success.
     */
    @OnClick(R.id.homework_iv_stat_refresh)
    public void onHomeworkIvstatRefreshClick(){
        loadRankingList();
    }

    /**
     * The key is the constant that HomeworkSubmitDetailActivity reads in its initData, so that
     * screen gets this homework.
     */
    @OnClick(R.id.homework_rl_submit)
    public void onHomeworkRlSubmitClick(){
        if(mTsHomework!=null){
            flashBucket.put(HomeworkSubmitDetailActivity.KEY_SUBMIT_HOMEWORK,mTsHomework);
            startMyActivity(HomeworkSubmitDetailActivity.class);
        }
    }

    /**
     * These keys are plain strings, so the opened screens must read the same text to find the
     * homework.
     */
    @OnClick(R.id.homework_rl_no_submit)
    public void onHomeworkRlNoSubmitClick(){
        if(mTsHomework!=null){
            flashBucket.put("key_nosubmit_homework",mTsHomework);
            startMyActivity(HomeworkNoSubmitDetailActivity.class);
        }
    }

    @OnClick(R.id.homework_rl_stick)
    public void onHomeworkRlStickClick(){
        if(mTsHomework!=null){
            flashBucket.put("key_top_homework",mTsHomework);
            startMyActivity(HomeworkTopDetailActivity.class);
        }
    }

    /**
     * The report button follows the same hand-off pattern under its own key.
     */
    @OnClick(R.id.homework_btn_generate_report)
    public void onHomeworkBtnGenerateReport(){
        if(mTsHomework!=null){
            flashBucket.put("key_report_homework",mTsHomework);
            startMyActivity(HomeworkReportActivity.class);
        }
    }

    @Override
    protected void injectGraph() {
        // Fills the @Inject field homeworkService through the app's injector.
        Injector.get().inject(this);
    }

    /**
     * Redraws only when the event both has no error and reports success.
     */
    @Subscribe
    public void onHomeworkRankReviewEvent(HomeworkRankReviewEvent event){
        if(!event.hasError()){
            if(event.isSuccess()){
                updateUIHomework();
            }
        }
    }

    @Subscribe
    public void onHomeworkInfoUpdateEvent(HomeworkInfoUpdateEvent event){
        // The id check ignores updates for other homeworks. The null check keeps a screen with no
        // homework from reading its id.
        if(event.isSuccess() && mTsHomework!=null && event.getHomeworkId()==mTsHomework.getId()){
            updateUIHomework();
        }
    }

    /**
     * Reads the service's cached copy of this homework by id, merges it into the existing
     * mTsHomework with update, then redraws from it. mTsHomework must be non-null here.
     */
    private void updateUIHomework(){
        TSHomework homework = homeworkService.loadDetailCached(mTsHomework.getId());
        mTsHomework.update(homework);
        refreshUI();
    }

    /**
     * Drops the image page views and empties the pager so nothing here refers to them after the
     * screen is gone.
     */
    private void reset(){
        if(images!=null){
            images.clear();
            images=null;
        }
        homeworkIvStatImage.removeAllViews();
    }

    @Override
    protected void onDestroy() {
        // Views are released before the superclass teardown runs.
        reset();
        super.onDestroy();
    }
}
