/*
 * Lists the members who submitted one homework. onCreate binds the views, sets the title and the
 * empty-view content, then calls initData. initData reads the homework handed over under
 * KEY_SUBMIT_HOMEWORK, shows cached members at once and asks the member service for a fresh list.
 * Service events lead back to loadSubmitCache, which refills the adapter from the cache, and a
 * homework-info update also asks the service again.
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
import com.sylelix.k12.event.homework.HomeworkMemberListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.homework.presenter.HomeworkStatDetailListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkSubmitDetailActivity extends BaseActivity {

    @InjectView(R.id.homework_ll_stat_detail_return)
    LinearLayout homeworkLlStatDetailReturn;
    @InjectView(R.id.homework_lv_stat_detail_list)
    LoadMoreListView homeworkLvStatDetailList;
    @InjectView(R.id.homework_tv_stat_detail_title)
    TextView homeworkTvStatDetailTitle;
    @InjectView(R.id.stat_lv_empty_view)
    EmptyView statLvEmptyView;

    private HomeworkStatDetailListAdapter homeworkStatDetailListAdapter=null;
    private TSHomework mTsHomework=null;

    /**
     * HomeworkStatActivity puts the homework under this key before opening this screen.
     */
    public static final String KEY_SUBMIT_HOMEWORK="key_submit_homework";

    /* basic fields for load more */
    private int page = 1;
    /**
     * Zero until cached data is found. After that it holds the updateAt of the first cached member
     * and is passed to the next fetch.
     */
    private long cursorId = 0;

    @Inject TSHomeworkMemberService homeworkMemberService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_stat_details);
        // Views are bound here explicitly, before any of them is used below.
        ButterKnife.inject(this);
        homeworkTvStatDetailTitle.setText(getString(R.string.my_homework_submitted_title));
        // The empty view is set up before data is loaded, so it shows until a non-empty list hides
        // it.
        initEmptyView();
        initData();
    }

    private void initData(){
        mTsHomework = flashBucket.get(KEY_SUBMIT_HOMEWORK,null);
        // Without a homework no adapter is set and nothing is loaded, leaving only the empty view.
        if(mTsHomework!=null){
            if(homeworkStatDetailListAdapter==null){
                homeworkStatDetailListAdapter = new HomeworkStatDetailListAdapter(this);
            }
            homeworkLvStatDetailList.setAdapter(homeworkStatDetailListAdapter);
            loadSubmitCache();
            // Cached rows are shown first, then the fetch is requested with the fields' page and
            // cursorId. page stays 1, since nothing in this class changes it.
            homeworkMemberService.findSubmitted(mTsHomework, page, cursorId, 0);
        }
    }

    private void initEmptyView(){
        statLvEmptyView.setValues(R.drawable.result_empty_cat,R.string.my_homework_submit_empty_view_tip);
    }

    private void loadSubmitCache(){
        homeworkMemberService.findSubmittedCached(mTsHomework,
                new DbQueryResultCallback<TSHomeworkMember>() {
                    @Override
                    public void call(List<TSHomeworkMember> list, int totalCount, long cursorId) {
                        if(list!=null && list.size()>0){
                            // The first row's updateAt becomes the cursor, so the next fetch
                            // passes it as cursorId.
                            HomeworkSubmitDetailActivity.this.cursorId=list.get(0).getUpdateAt();
                            homeworkStatDetailListAdapter.setData(list);
                            statLvEmptyView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Subscribe
    public void onHomeworkMemberListResultEvent(HomeworkMemberListResultEvent event){
        // A non-empty result is not shown directly; the list is reread from the cache instead.
        List<TSHomeworkMember> list = event.getList();
        if(list!=null && list.size()>0){
            loadSubmitCache();
        }else{
            // For an empty result only the error code and message are logged, and nothing on
            // screen changes.
            Timber.d("onHomeworkMemberListResultEvent:%s,%s", event.getErrorCode(),event.getMessage());
        }
    }

    @Subscribe
    public void onHomeworkInfoUpdateEvent(HomeworkInfoUpdateEvent event){
        // Only an update to this homework counts. It rereads the cache and starts a new fetch,
        // using the cursor from the last cached read.
        if(event.isSuccess() && mTsHomework!=null && event.getHomeworkId()==mTsHomework.getId()){
            loadSubmitCache();
            homeworkMemberService.findSubmitted(mTsHomework, page, cursorId, 0);
        }
    }

    @Subscribe
    public void onHomeworkMemberDeleteEvent(HomeworkMemberDeleteEvent event){
        // Any delete without error rereads the cache, whichever homework the member belonged to.
        if(!event.hasError()){
            loadSubmitCache();
        }
    }


    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @OnClick(R.id.homework_ll_stat_detail_return)
    public void onHomeworkLlStatDetailReturnClick(){
        this.finish();
    }
}
