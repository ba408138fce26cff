/*
 * Shows one notice's detail: a header layout as the list's first row, the notice's members below
 * it, all inside a pull-to-refresh frame. onCreate reads the notice and member from flashBucket,
 * asks the service to view and sync the notice, then builds the list, shows cached members and
 * requests a remote page. Results come back as bus events to the @Subscribe methods. A member list
 * result reloads the cache and ends the refresh. A confirm result rereads the notice and member,
 * refreshes the header and reloads the list. A notice info update for this notice refreshes the
 * header. Pulling down repeats the remote request.
 */
package com.sylelix.k12.ui.news.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.R;
import com.sylelix.k12.event.notice.NoticeInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeMemberListResultEvent;
import com.sylelix.k12.event.notice.NoticeMemberOpResultEvent;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.news.presenter.NewsDetailListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class NewsDetailActivity extends BaseActivity implements
        LoadMoreListView.OnLoadMoreListener {

    // 0.data

    public static final String KEY_NOTICE = "notice";

    public static final String KEY_NOTICE_MEMBER = "notice_member";

    private TSNotice notice = null;

    private TSNoticeMember noticeMember = null;

    private NewsDetaiListHeaderLayout noticeDetaiListHeaderLayout = null;

    private NewsDetailListAdapter noticeDetailListAdapter = null;

    /**
     * Stays 1 in this class and is sent with every member request.
     */
    private int page = 1;

    /**
     * Cursor sent with each member request: 0 until cached members are found, then the notice's
     * last confirm time.
     */
    private long cursorId = 0;

    // 1.View

    @InjectView(R.id.notice_ll_detail_return)
    LinearLayout noticeLlDetailReturn;

    @InjectView(R.id.notice_lv_detail_list)
    LoadMoreListView noticeLvDetailList;

    @InjectView(R.id.notice_lv_detail_list_frame)
    PtrClassicFrameLayout noticeLvDetailListFrame;

    @Inject
    TSNoticeService noticeService;

    // 2.View logic

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // initData must run before initView, since building the list hands notice and noticeMember
        // to the header and uses notice for the loads.
        initData();
        initView();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @OnClick(R.id.notice_ll_detail_return)
    public void onNoticeLlDetailReturnClick() {
        finish();
    }

    private void initData() {
        // Either value may be absent; with a null notice the header stays blank and every
        // notice-guarded service call below is skipped.
        notice = flashBucket.get(KEY_NOTICE, null);
        noticeMember = flashBucket.get(KEY_NOTICE_MEMBER, null);

        if (notice != null) {
            noticeService.viewAndSync(notice.getId());
        }
    }

    private void initView() {
        initListView();
    }

    private void initListView() {
        SweetHeaderView headerView = new SweetHeaderView(this);
        headerView.setUp(noticeLvDetailListFrame);
        noticeLvDetailListFrame.setHeaderView(headerView);
        noticeLvDetailListFrame.addPtrUIHandler(headerView);
        noticeLvDetailListFrame.setLastUpdateTimeRelateObject(this);
        // A pull is allowed only when PtrDefaultHandler finds the list content can be pulled down;
        // starting one reruns loadRemote.
        noticeLvDetailListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                NewsDetailActivity.this.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        noticeLvDetailList.setOnLoadMoreListener(this);
        setListViewData();
    }

    private void initListViewFirstItem() {
        // The header is created once and reused, so later calls only refill its views.
        if (noticeDetaiListHeaderLayout == null) {
            noticeDetaiListHeaderLayout = new NewsDetaiListHeaderLayout(this);
        }
        noticeDetaiListHeaderLayout.initData(notice, noticeMember, appSession);
    }

    private void setListViewData() {
        if (noticeDetailListAdapter == null) {
            noticeDetailListAdapter = new NewsDetailListAdapter(this);
        }
        initListViewFirstItem();

        // The header is given to the adapter before the adapter is attached to the list, so it is
        // in place as the first item.
        noticeDetailListAdapter.setListViewFirstItemView(noticeDetaiListHeaderLayout);
        noticeLvDetailList.setAdapter(noticeDetailListAdapter);
        // Cache first so rows show at once, then the remote call; loadCache also sets the cursor
        // that loadRemote sends. For example, with no cached members the request is
        // findMembers(id, 1, 0).
        loadCache();
        loadRemote();
    }

    private void loadCache() {
        if (notice != null) {
            List<TSNoticeMember> noticeMembers = noticeService.findMembersCached(notice.getId());
            // An empty or missing cache leaves both the cursor and the adapter's current data
            // unchanged.
            if(noticeMembers != null && noticeMembers.size() > 0) {
                cursorId = notice.getLastConfirmAt();
                noticeDetailListAdapter.setData(noticeMembers);
            }
        }
    }

    private void loadRemote() {
        if(notice != null) {
            noticeService.findMembers(notice.getId(), page, cursorId);
        }
    }

    @Subscribe
    public void onNoticeMemberListResultEvent(NoticeMemberListResultEvent event) {
        if(event != null) {
            // Only a result with a positive total reloads the cache; either way the
            // pull-to-refresh and load-more indicators are stopped.
            if(event.getTotal() > 0) {
                loadCache();
            }

            noticeLvDetailListFrame.refreshComplete();
            noticeLvDetailList.onLoadMoreComplete(true, true);
        }
    }

    @Subscribe
    public void onNoticeMemberOpResultEvent(NoticeMemberOpResultEvent event) {
        // For a successful confirm, the notice and member are reread from the cache so the
        // header's counts and button reflect it, and the member list is reloaded.
        if(event.isSuccess() && event.getOp().equals("confirm")) {
            notice = noticeService.findByIdCached(notice.getId());

            noticeMember = noticeMember != null ? noticeService.findByMemberIdCached(noticeMember.getId())
                    : noticeService.findByNoticeIdCached(notice.getId());

            refreshHeader();
            loadCache();
            noticeDetaiListHeaderLayout.toastLoadSuccess();
        }else {
            noticeDetaiListHeaderLayout.toastLoadError();
        }
    }

    @Subscribe
    public void onNoticeInfoUpdateEvent(NoticeInfoUpdateEvent event) {
        if (event.isSuccess() && notice != null) {
            // Updates for any other notice are ignored.
            if(event.getNoticeId() == notice.getId()) {
                notice = noticeService.findByIdCached(event.getNoticeId());
                // The member tapped is read again by its id, as the confirm handler does; with none
                // handed over, the user's own member of this notice.
                noticeMember = noticeMember != null ? noticeService.findByMemberIdCached(noticeMember.getId())
                        : noticeService.findByNoticeIdCached(event.getNoticeId());

                refreshHeader();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }


    private void refreshHeader() {
        // Does nothing before the header exists.
        if (noticeDetaiListHeaderLayout != null) {
            noticeDetaiListHeaderLayout.refreshStatDetailUI(notice);

            // 刷新确认按钮
            noticeDetaiListHeaderLayout.refreshConfirmBtn(noticeMember);
        }
    }

    // 3.Data logic

    public void onRefresh() {
        // Pull-to-refresh sends the same page and cursor again; the list result event then ends
        // the refresh.
        loadRemote();
    }

    @Override
    public void onLoadMore() {

    }
}
