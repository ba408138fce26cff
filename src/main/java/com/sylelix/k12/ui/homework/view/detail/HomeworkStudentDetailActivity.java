/*
 * Shows one student's homework submission as a pull-to-refresh list: a header for likes, comment
 * count and play count, followed by review and comment rows. The user can step to the previous or
 * next member of a list handed over through flashBucket, and can pin, score, comment by text,
 * image or audio, delete their own comments, and share. Each load shows cached data first, then
 * asks a service for remote data. The service answers through Otto events, and the @Subscribe
 * handlers reload from the cache. mTsHomeworkMember is the member every step works on, and from ==
 * 2 turns on a read-only mode that hides both toolbars and blocks deleting.
 */
package com.sylelix.k12.ui.homework.view.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.db.DbQueryResultCallback;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.DataCallback;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.homework.HomeworkCommentAddResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentListResultEvent;
import com.sylelix.k12.event.homework.HomeworkCommentRemoveResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberConfirmResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoEvent;
import com.sylelix.k12.event.homework.HomeworkMemberInfoUpdateEvent;
import com.sylelix.k12.event.homework.HomeworkMemberLikeListResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberLikeResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberReviewResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberRoleKindResultEvent;
import com.sylelix.k12.event.homework.HomeworkMemberTopResultEvent;
import com.sylelix.k12.event.homework.HomeworkReviewListResultEvent;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkComment;
import com.sylelix.k12.model.school.TSHomeworkLike;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkReview;
import com.sylelix.k12.protobuf.data.PBBag;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.school.TSHomeworkCommentService;
import com.sylelix.k12.service.school.TSHomeworkLikeService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ActionPicker;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.view.CommentToolbarLayout;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.InputAudioingLayout;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.LongClickToDelAlertView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.homework.presenter.HomeworkCommentPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkStudentDetailListAdapter;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 学生作业明细
 */
public class HomeworkStudentDetailActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, ActionPicker.ShareItemPickerListener, ImagePicker.ImagePickerListener, CommentToolbarLayout.OnCommentToolBarEditModeChangedListener,
        CommentToolbarLayout.OnCommentToolbarListener, LoadMoreListView.OnLoadMoreListener, LongClickToDelAlertView.LongClickToDelAlertViewListener, HomeworkReviewActionBarLayout.OnReviewActionBarClickListener {

    /**
     * The caller puts the member, the member list, the start index and the origin code in
     * flashBucket under these keys, and initData reads them back.
     */
    public static final String KEY_HOMEWORK_MEMBER = "student_homework_member";
    public static final String KEY_HOMEWORK_MEMBER_LIST = "student_homework_member_list";
    public static final String KEY_HOMEWORK_MEMBER_INDEX = "student_homework_member_index";
    public static final String KEY_FROM = "key_from";

    @InjectView(R.id.homework_ll_student_detail_return)
    LinearLayout homeworkLlStudentDetailReturn;
    @InjectView(R.id.homework_iv_student_detail_share)
    ImageView homeworkIvStudentDetailShare;
    @InjectView(R.id.homework_review_action_bar)
    HomeworkReviewActionBarLayout homeworkReviewActionBar;
    @InjectView(R.id.comment_toolbar_layout)
    CommentToolbarLayout commentToolBar;
    @InjectView(R.id.homework_input_audio_layout)
    InputAudioingLayout homeworkInputAudioLayout;

    @InjectView(R.id.homework_lv_student_detail_list)
    LoadMoreListView homeworkLvStudentDetailList;

    @InjectView(R.id.homework_lv_student_detail_list_frame)
    PtrClassicFrameLayout homeworkLvStudentDetailListFrame;

    TSDataService dataService;
    TSHomeworkCommentService homeworkCommentService;
    TSHomeworkLikeService homeworkLikeService;
    TSHomeworkMemberService homeworkMemberService;

    HomeworkCommentPresenter homeworkCommentPresenter;

    ImagePicker imagePicker;

    /**
     * Paging arguments for the like, comment and review requests. In this class only
     * commentCursorId changes; the cached-comment callback sets it to the query's startNewDataId.
     */
    private int likePage = 1;
    private long likeStart = 0L;
    private int commentPage = 1;
    private long commentCursorId = 0L;

    private int reviewPage = 1;

    /**
     * Both are set only by onHomeworkMemberRoleKindResultEvent. onReviewScoreItem refuses to score
     * while canReview is false and passes roleKind on when it is true.
     */
    private int roleKind = 0;
    private boolean canReview = false;

    /**
     * mTsHomeworkMember is replaced by prev/next navigation and by update events. homework is read
     * once in initData and is not re-read when the member changes.
     */
    private TSHomeworkMember mTsHomeworkMember = null;
    private TSHomework homework = null;
    private List<TSHomeworkMember> mHomeworkMemberList = null;
    private int mCurrentIndex = 0;
    private EmptyView emptyView = null;
    /**
     * The value 2 selects read-only mode: the action bar and comment toolbar are hidden,
     * long-press delete does nothing, and the adapter and header receive the value.
     */
    private int from = 0;

    HomeworkStudentDetaiListHeaderLayout homeworkStudentDetaiListHeaderLayout;

    /**
     * A Handler created on the UI thread with the activity. onImagePickComplete posts to it, so
     * the toast or upload runs on that thread.
     */
    private Handler handler = new Handler();

    HomeworkStudentDetailListAdapter homeworkStudentDetailListAdapter;


    /**
     * 分享弹出对话框
     */
    private ActionPicker actionPicker;
    /**
     * Created the first time a comment is added and the user has not yet dismissed the delete
     * hint.
     */
    private LongClickToDelAlertView delAlertView;
    /**
     * 分享选项
     */

    String opItems[] = {"分享到微信朋友圈", "分享给微信好友", "分享到QQ空间", "分享给QQ好友"};

    /**
     * The service and presenter fields are never assigned in this class. They get their values
     * from this injection, which must run before any of them is used.
     */
    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    /**
     * initData must run first because every later step reads mTsHomeworkMember and from.
     * initEmptyView must come before initList, which adds emptyView as a footer. The view is
     * recorded only here, not when the user moves to another member.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_homework_student_detail_main);

        initData();

        initReviewActionBar();
        initCommentToolBar();
        initEmptyView();

        initList();

        logViewStudentHomeworkNumber();
        // The callback is empty, so the result is ignored and the call is made only for whatever
        // caching cacheAll does.
        dataService.cacheAll(new DataCallback<PBBag>() {
            @Override
            public void call(PAppResponse remoteResult, Exception e, List<PBBag> cached, boolean allCached) {

            }
        });
    }

    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = new EmptyView(this);
        }
        emptyView.setValues(R.drawable.app_empty_comment_view, R.string.app_empty_hw_comment_tip);
    }


    /**
     * mTsHomeworkMember defaults to null, but getHomework is called on it straight away, so the
     * caller must always put KEY_HOMEWORK_MEMBER. The list defaults to null, which makes prev and
     * next report the ends. The index and the origin code default to 0.
     */
    private void initData() {
        imagePicker = new ImagePicker(this, this);

        mTsHomeworkMember = flashBucket.get(KEY_HOMEWORK_MEMBER, null);
        mHomeworkMemberList = flashBucket.get(KEY_HOMEWORK_MEMBER_LIST, null);

        mCurrentIndex = flashBucket.get(KEY_HOMEWORK_MEMBER_INDEX, 0);
        from = flashBucket.get(KEY_FROM, 0);

        homework = mTsHomeworkMember.getHomework();

        // Starts the asynchronous permission check that later sets canReview and roleKind.
        checkRoleKind();

    }


    /**
     * 评论左右切换控制在明细页
     */
    private void initReviewActionBar() {
        // In read-only mode the review bar stays hidden. Otherwise it is shown, wired to this
        // activity, and its pin button is set from the current member.
        if (from == 2) {
            homeworkReviewActionBar.setVisibility(View.GONE);
        } else {
            homeworkReviewActionBar.setVisibility(View.VISIBLE);
            homeworkReviewActionBar.setListener(this);
            refreshZhiDing();
            extra();
            if (mHomeworkMemberList == null) {

            }

        }
    }

    /**
     * 刷新置顶
     */
    private void refreshZhiDing() {
        // ifTop 1 means the member is already pinned, so the bar offers unpin; any other value
        // offers pin.
        if (mTsHomeworkMember.getIfTop() == 1) {
            homeworkReviewActionBar.showUpTop();
        } else {
            homeworkReviewActionBar.showTop();
        }
    }


    /**
     * 作业类型编辑功能拓展
     */
    private void extra() {
        if (from == 2) {
            homeworkReviewActionBar.setEnablePrev(false);
            homeworkReviewActionBar.setEnableNext(false);
        }
    }


    /**
     * Outside read-only mode the toolbar gets the audio recording overlay and sends text, image
     * and audio results and edit-mode changes back to this activity.
     */
    private void initCommentToolBar() {
        if (from == 2) {
            commentToolBar.setVisibility(View.GONE);
        } else {
            commentToolBar.setVisibility(View.VISIBLE);
            commentToolBar.setShowBackButton(true);
            commentToolBar.setInputAudioingLayout(homeworkInputAudioLayout);
            commentToolBar.setListener(this);
            commentToolBar.setModeChangedListener(this);
        }

    }

    /**
     * The header is built once and reused. It becomes the adapter's first item and is filled
     * through refreshListHeader. setFrom is only called when from is 2, so the header keeps its
     * own default otherwise.
     */
    private void setListViewFirstItemView() {
        if (homeworkStudentDetaiListHeaderLayout == null) {
            homeworkStudentDetaiListHeaderLayout = new HomeworkStudentDetaiListHeaderLayout(this);
        }
        homeworkStudentDetaiListHeaderLayout.setAppSession(appSession);
        if (from == 2) {
            homeworkStudentDetaiListHeaderLayout.setFrom(from);
        }
        homeworkStudentDetailListAdapter.setListViewFirstItemView(homeworkStudentDetaiListHeaderLayout);
        refreshListHeader();
    }

    /**
     * Fills the header from the member, checks the like state, shows the cached likers, then
     * requests likes from the server. When that reply has rows,
     * onHomeworkMemberLikeListResultEvent reloads the likers from the cache.
     */
    private void refreshListHeader() {
        if (mTsHomeworkMember != null) {
            homeworkStudentDetaiListHeaderLayout.initData(mTsHomeworkMember);
            homeworkLikeService.checkLike(mTsHomeworkMember);
            loadCacheLikes();
            homeworkLikeService.findAll(mTsHomeworkMember, likePage, likeStart);
        }
    }

    /**
     * The pull-to-refresh frame calls onRefresh. checkContentCanBePulledDown only allows a pull
     * when the list cannot scroll further up, that is, when it is at its top.
     */
    private void initList() {
        homeworkLvStudentDetailList.setOnItemLongClickListener(this);

        SweetHeaderView header = new SweetHeaderView(this);
        header.setUp(homeworkLvStudentDetailListFrame);
        homeworkLvStudentDetailListFrame.setHeaderView(header);
        homeworkLvStudentDetailListFrame.addPtrUIHandler(header);
        homeworkLvStudentDetailListFrame.setLastUpdateTimeRelateObject(this);
        homeworkLvStudentDetailListFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                HomeworkStudentDetailActivity.this.onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                        header);
            }
        });
        homeworkLvStudentDetailList.setOnLoadMoreListener(this);


        if (homeworkStudentDetailListAdapter == null) {
            homeworkStudentDetailListAdapter = new HomeworkStudentDetailListAdapter(this);
        }
        homeworkStudentDetailListAdapter.setFrom(from);
        setListViewFirstItemView();

        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        homeworkLvStudentDetailList.addFooterView(emptyView);
        homeworkLvStudentDetailList.setAdapter(homeworkStudentDetailListAdapter);

        refreshList();
    }

    /**
     * Removes the empty-state footer only when the adapter has rows and the list reports at least
     * one footer.
     */
    private void removeEmptyView() {
        if (homeworkStudentDetailListAdapter != null && homeworkStudentDetailListAdapter.getList().size() > 0) {
            if (homeworkLvStudentDetailList.getFooterViewsCount() > 0) {
                homeworkLvStudentDetailList.removeFooterView(emptyView);
            }
        }
    }

    /**
     * When there are no rows and no footer, the adapter is detached, the footer is added, and the
     * adapter is reattached, for the same ordering rule as in initList.
     */
    private void refreshEmptyView() {
        if (homeworkStudentDetailListAdapter != null && homeworkStudentDetailListAdapter.getList().size() <= 0) {
            if (homeworkLvStudentDetailList.getFooterViewsCount() <= 0) {
                homeworkLvStudentDetailList.setAdapter(null);
                homeworkLvStudentDetailList.addFooterView(emptyView);
                homeworkLvStudentDetailList.setAdapter(homeworkStudentDetailListAdapter);
            }
        }
    }

    /**
     * Loads reviews, then comments. Each goes cache first, then remote. Nothing is loaded without
     * a current member.
     */
    private void refreshList() {
        if (mTsHomeworkMember != null) {
            loadReviewData();
            loadCommentData();
        }
    }

    private void loadReviewData() {
        requestLocalHReview();
        requesetRemoteHReview();
    }

    private void loadCommentData() {
        loadCacheComments();
        homeworkCommentService.findList(mTsHomeworkMember.getId(), commentPage, commentCursorId);
    }

    private void loadCacheLikes() {
        List<TSHomeworkLike> likes = homeworkLikeService.findAllCached(mTsHomeworkMember);
        homeworkStudentDetaiListHeaderLayout.refreshLikePortrait(likes);
    }

    /**
     * The callback appends cached comments and moves commentCursorId to startNewDataId. The count
     * and the empty-view choice below use what the adapter holds when findListCached returns.
     * Example: zero rows puts the empty footer back; three rows show a sum of 3 and remove it.
     */
    private void loadCacheComments() {

        homeworkCommentService.findListCached(mTsHomeworkMember.getId(), commentPage, commentCursorId, new DbQueryResultCallback() {
            @Override
            public void call(List list, int total, long startNewDataId) {

                HomeworkStudentDetailActivity.this.commentCursorId = startNewDataId;
                if (list != null && list.size() > 0) {
                    homeworkStudentDetailListAdapter.addData(list, false);
                }
            }
        });

        List<TSHomeworkComment> comments = homeworkStudentDetailListAdapter.getList();
        homeworkStudentDetaiListHeaderLayout.refreshCommentSum(comments.size());
        if (comments.size() > 0) {
            removeEmptyView();
        } else {
            refreshEmptyView();

        }
    }

    private void logViewStudentHomeworkNumber() {
        if (mTsHomeworkMember != null) {
            homeworkMemberService.saveView(mTsHomeworkMember);
        }
    }

    /**
     * Shows a loading toast that onHomeworkMemberRoleKindResultEvent replaces with a success or
     * error toast.
     */
    private void checkRoleKind() {
        toastLoad(R.string.app_loading);
        homeworkMemberService.roleKind(mTsHomeworkMember.getId());
    }

    /**
     * *************************************** event bus ****************************************
     */

    @Subscribe
    public void onHomeworkCommentListResultEvent(HomeworkCommentListResultEvent evt) {
        homeworkLvStudentDetailListFrame.refreshComplete();
        if (evt.getTotal() > 0) {
            loadCacheComments();
        }
    }

    @Subscribe
    public void onHomeworkMemberLikeResultEvent(HomeworkMemberLikeResultEvent evt) {
        Timber.d("onHomeworkMemberLikeResultEvent:%s", evt);
        if (evt.hasError()) {
            toastLoadError();
        } else {
            toastLoadSuccess();
            homeworkStudentDetaiListHeaderLayout.refreshLikeSum(evt.isLiked());
            if (evt.getOpId() != 1) {
                loadCacheLikes();
            }
        }

    }

    @Subscribe
    public void onHomeworkMemberLikeListResultEvent(HomeworkMemberLikeListResultEvent evt) {
        Timber.d("onHomeworkMemberLikeListResultEvent:%s", evt);
        if (evt.getTotal() > 0) {
            loadCacheLikes();
        } else {
            // Logs the event's exception when the reply has no rows; the exception can be null.
            Timber.e("onHomeworkMemberLikeListResultEvent:%s", evt.getException());
        }
    }

    @Subscribe
    public void onHomeworkMemberInfoEvent(HomeworkMemberInfoEvent evt) {
        if (evt.isUpdated()) {
            TSHomeworkMember updated = homeworkMemberService.findByIdCache(mTsHomeworkMember.getId());
            if (updated != null) {
                mTsHomeworkMember = updated;
                homeworkStudentDetaiListHeaderLayout.refreshPlaySum(mTsHomeworkMember);
            }
        }
    }


    @OnClick(R.id.homework_ll_student_detail_return)
    public void onHomeworkLlStudentDetailReturnClick() {
        finish();
    }

    @OnClick(R.id.homework_iv_student_detail_share)
    public void onHomeworkIvStudentDetailShareClick() {
        doShare();
    }

    /**
     * ***********************************评论类方法集合*************************************
     */

    public void reviewReset() {
        homeworkStudentDetailListAdapter.reset();
        homeworkStudentDetaiListHeaderLayout.forceStopPlay();
    }

    @Override
    public void onReviewPrevItem(View v) {
        if (mHomeworkMemberList == null || mCurrentIndex <= 0) {
            toast("已到最前");
            mCurrentIndex = 0;
        } else {
            mCurrentIndex--;
            mTsHomeworkMember = mHomeworkMemberList.get(mCurrentIndex);
            reviewReset();
            mainUIRefresh();
            checkRoleKind();
        }
    }

    @Override
    public void onReviewNextItem(View v) {
        if (mHomeworkMemberList == null || mCurrentIndex == mHomeworkMemberList.size() - 1) {
            toast("已到最后");
        } else {
            mCurrentIndex++;
            mTsHomeworkMember = mHomeworkMemberList.get(mCurrentIndex);
            reviewReset();
            mainUIRefresh();
            checkRoleKind();
        }
    }

    @Override
    public void onReviewCommentItem(View v) {
        if (!doDemoHomeworkValidate()) {
            commentToolBar.setVisibility(View.VISIBLE);
            homeworkReviewActionBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReviewSetItemTop(View v) {
        if (mTsHomeworkMember != null) {
            if (doDemoHomeworkValidate()) {
                return;
            }
            if (GlobalVars.isTeacher) {
                toastLoad(getString(R.string.app_loading));
                if (mTsHomeworkMember.getIfTop() == 1) {
                    homeworkMemberService.saveTopMark(mTsHomeworkMember, false);
                } else {
                    homeworkMemberService.saveTopMark(mTsHomeworkMember, true);
                }
            } else {
                toast(R.string.app_toast_homework_review_no_power);
            }
        }
    }

    @Override
    public void onReviewScoreItem(View v) {
        if (mTsHomeworkMember != null) {
            if (doDemoHomeworkValidate()) {
                return;
            }
            if (!canReview) {
                toast(R.string.app_toast_homework_score_no_power);
            } else {
                flashBucket.put("role_kind", roleKind);
                flashBucket.put("key_homework_member_score", mTsHomeworkMember);
                startMyActivity(HomeworkScoreActivity.class);
            }
        }
    }


    /**
     * The adapter's reviews are replaced only when the cache has some, so an empty cache keeps the
     * rows already shown.
     */
    private void requestLocalHReview() {
        List<TSHomeworkReview> reviews = homeworkMemberService.findHomeworkReviewCached(mTsHomeworkMember.getId());
        if (reviews.size() > 0) {
            homeworkStudentDetailListAdapter.setReviewData(reviews);
        }
    }

    /**
     * The reply arrives as HomeworkReviewListResultEvent, which reloads the reviews from the cache
     * when it has rows.
     */
    private void requesetRemoteHReview() {
        homeworkMemberService.findHomeworkReview(mTsHomeworkMember.getId(), reviewPage);
    }

    /**
     * Rebuilds the pin button, the header and the list for the current member; called after
     * navigation and after member updates.
     */
    private void mainUIRefresh() {
        refreshZhiDing();
        refreshListHeader();
        refreshList();
    }

    @Subscribe
    public void onHomeworkMemberTopResultEvent(HomeworkMemberTopResultEvent evt) {
        Timber.d("onHomeworkMemberTopResultEvent:" + evt.isTop());
        if (evt.hasError()) {
            toastLoadError();
        } else {
            toastLoadSuccess();
            if (evt.isTop()) {
                mTsHomeworkMember.setIfTop(1);
                homeworkReviewActionBar.showUpTop();
            } else {
                mTsHomeworkMember.setIfTop(0);
                homeworkReviewActionBar.showTop();
            }
        }
    }

    @Subscribe
    public void onHomeworkCommentAddResultEvent(HomeworkCommentAddResultEvent evt) {
        if (evt.isSuccess()) {
            loadCacheComments();
            commentToolBar.recoveryInputEdText();
            toastLoadSuccess();
            if (!isIknow()) {
                showDelAlertView();
            }

        } else {
            toastLoadError();
            Timber.e("onHomeworkCommentAddResultEvent:%s", evt);
        }
        commentToolBar.clearEditTextInput();
        hideKeyboard(HomeworkStudentDetailActivity.this);
        homeworkCommentPresenter.reset();
    }

    @Subscribe
    public void onHomeworkMemberInfoUpdateEvent(HomeworkMemberInfoUpdateEvent evt) {
        if (evt.isSuccess()) {
            if (mTsHomeworkMember != null) {
                if (evt.getId() == mTsHomeworkMember.getId()) {
                    TSHomeworkMember updated = homeworkMemberService.findByIdCache(mTsHomeworkMember.getId());
                    if (updated != null) {
                        mTsHomeworkMember.update(updated);
                    }
                    mainUIRefresh();
                }

            }
        } else {
            Timber
                    .d("onHomeworkInfoUpdateEvent:%s,%s", evt.getErrorCode(), evt
                            .getMessage());
        }
    }

    @Subscribe
    public void onHomeworkMemberConfirmResultEvent(HomeworkMemberConfirmResultEvent evt) {
        if (evt.isSuccess()) {
            if (evt.getId() == mTsHomeworkMember.getId()) {
                TSHomeworkMember updated = homeworkMemberService.findByIdCache(mTsHomeworkMember.getId());
                if (updated != null) {
                    mTsHomeworkMember = updated;
                }
            }
        } else {
            Timber.e("onHomeworkMemberConfirmResultEvent:%s", evt);
        }
    }

    @Subscribe
    public void onHomeworkMemberReviewResultEvent(HomeworkMemberReviewResultEvent evt) {
        if (evt.isSuccess()) {
            requestLocalHReview();
        }
    }

    @Subscribe
    public void onHomeworkMemberRoleKindResultEvent(HomeworkMemberRoleKindResultEvent evt) {
        if (evt.hasError()) {
            toastLoadError();
        } else {
            toastLoadSuccess();
            canReview = evt.isSuccess();
            if (canReview) {
                roleKind = evt.getRoleKind();
            }
        }
    }

    @Subscribe
    public void onHomeworkReviewListResultEvent(HomeworkReviewListResultEvent evt) {
        if (evt.getTotal() > 0) {
            requestLocalHReview();
        }
    }


    @Override
    public void onReturnClick() {
        hideKeyboard(this);
        homeworkReviewActionBar.setVisibility(View.VISIBLE);
        commentToolBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onInputTextFinish(String detail) {
        Timber.d("onCommentTextFinish:%s", detail);
        sendDetail(detail);
    }

    @Override
    public void onImagePickerClick() {
        clearCurrentFocus();
        hideKeyboard(this);
        imagePicker.show();
    }

    @Override
    public void onInputAudioFileFinish(File audiofile, int seconds) {
        sendAudio(audiofile, seconds);
    }


    /**
     * Returns true, after a toast, when the homework from initData is a demo (ifDemo 1); the
     * callers then stop. A null homework counts as not a demo.
     */
    private boolean doDemoHomeworkValidate() {
        if (homework != null && homework.getIfDemo() == 1) {
            toast(getString(R.string.app_toast_homework_demo));
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Text that is empty after trimming, such as "   ", only shows a toast. Otherwise the text
     * goes into the shared form and is sent for the current member. commentStr must not be null.
     */
    private void sendDetail(String commentStr) {
        if ("".equals(commentStr.trim())) {
            toast(R.string.app_toast_discuss_content_empty);
        } else {
            homeworkCommentPresenter.getHomeworkCommmentForm().setDetail(commentStr);
            toastLoad(getString(R.string.app_toast_comment_sending));
            homeworkCommentService.add(mTsHomeworkMember, homeworkCommentPresenter.getHomeworkCommmentForm());

        }
    }

    /**
     * Wraps the single picked path in a one-element file list for the form.
     */
    private void sendImages(String path) {
        File imageFie = new File(path);
        List<File> imageFiles = new ArrayList<File>();
        imageFiles.add(imageFie);

        homeworkCommentPresenter.getHomeworkCommmentForm().setImageFile(imageFiles);
        toastLoad(getString(R.string.app_toast_comment_sending));
        homeworkCommentService.add(mTsHomeworkMember, homeworkCommentPresenter.getHomeworkCommmentForm());
    }

    /**
     * A null recording is ignored without any message.
     */
    private void sendAudio(File audiofile, int seconds) {
        if (audiofile != null) {
            toastLoad(getString(R.string.app_toast_comment_sending));

            homeworkCommentPresenter.getHomeworkCommmentForm().setAudioFile(audiofile);
            homeworkCommentPresenter.getHomeworkCommmentForm().setAudioDuration(seconds);
            homeworkCommentService.add(mTsHomeworkMember, homeworkCommentPresenter.getHomeworkCommmentForm());
        }
    }

    @Override
    public void onImagePickComplete(final String path, final boolean isLimit) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isLimit) {
                    toast(getString(R.string.app_toast_image_limit));
                } else {
                    sendImages(path);
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        commentToolBar.handleOnTouchEvent(event);
        return super.onTouchEvent(event);
    }


    /**
     * Requests only remote comments and reviews. The replies come back as events, and the
     * comment-list event ends the refresh animation.
     */
    public void onRefresh() {
        if (mTsHomeworkMember != null) {
            homeworkCommentService.findList(mTsHomeworkMember.getId(), commentPage, commentCursorId);
            requesetRemoteHReview();
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onEditModeChanged(final int mode) {
        if (mode == CommentToolbarLayout.INPUT_TEXT_MODE) {
            showKeyboard(this);
        } else {
            hideKeyboard(this);
        }
    }

    /**
     * The picker is built once from opItems and reused.
     */
    private void doShare() {
        if (actionPicker == null) {
            actionPicker = new ActionPicker(this, null, opItems, this);
        }
        actionPicker.show();
    }

    @Override
    public void onShareItemPickComplete(int index) {

        if (mTsHomeworkMember != null) {
            switch (index) {
                case 0:
                    //分享到朋友圈
                    UmengComponent.getInstance(HomeworkStudentDetailActivity.this)
                            .shareStudentHomeworkMemberToWeixinCircle(mTsHomeworkMember);
                    break;
                case 1:
                    UmengComponent.getInstance(HomeworkStudentDetailActivity.this)
                            .shareStudentHomeworkMemberToWeixin(mTsHomeworkMember);
                    break;
                case 2:

                    UmengComponent.getInstance(HomeworkStudentDetailActivity.this).shareStudentHomeworkMemberToQZone(mTsHomeworkMember);
                    break;
                case 3:

                    UmengComponent.getInstance(HomeworkStudentDetailActivity.this).shareStudentHomeworkMemberToQQ(mTsHomeworkMember);
                    break;
            }
        }
    }

    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent evt) {
        hideKeyboard(HomeworkStudentDetailActivity.this);
        clearCurrentFocus();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeworkStudentDetaiListHeaderLayout != null) {
            homeworkStudentDetaiListHeaderLayout.reset();
        }
        handler = null;
    }


    //================删除评论

    private TSHomeworkComment itemLongClickComment = null;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //查看作业明细过来的，屏蔽删除评论功能
        if (from == 2) {
            return true;
        }
        Object obj = view.getTag(R.id.holder);
        if (obj != null && !(obj instanceof TSHomeworkReview)) {
            if (obj instanceof TSHomeworkComment) {
                itemLongClickComment = (TSHomeworkComment) obj;
                final long userId = itemLongClickComment.getUserId();
                boolean self = isSelf(userId);
                if (!self) {
                    toast("不能删除他人评论");
                    return true;
                }
                initDelComment();
            }
            alertDialog.show();
        }
        return true;
    }


    /**
     * Rebuilt on each long press of one's own comment; the dialog has a single delete entry.
     */
    private AlertDialog alertDialog = null;
    private String[] items = null;
    private ListAdapter alertDialogMenuAdapter = null;

    /**
     * Builds a one-item list dialog; tapping the item calls delComment for itemLongClickComment.
     */
    private void initDelComment() {
        if (alertDialog != null) {
            alertDialog = null;
        }
        items = new String[1];
        items[0] = getString(R.string.app_yun_menu_del);
        alertDialogMenuAdapter = new ArrayAdapter<String>(HomeworkStudentDetailActivity.this, R.layout.dialog_list_item_single, items);
        alertDialog = new AlertDialog.Builder(HomeworkStudentDetailActivity.this).setAdapter(alertDialogMenuAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                delComment();
            }
        }).create();
    }

    /**
     * Checks ownership again before asking the service to remove the stored comment.
     */
    private void delComment() {
        if (itemLongClickComment != null) {
            final long userId = itemLongClickComment.getUserId();
            boolean self = isSelf(userId);
            if (self) {
                toastLoad(getString(R.string.app_toast_yun_cf_del));
                homeworkCommentService.remove(itemLongClickComment);
            }
        }

    }

    @Subscribe
    public void onHomeworkCommentRemoveResultEvent(HomeworkCommentRemoveResultEvent evt) {
        if (evt.isSuccess()) {
            toastLoadSuccess();
            homeworkStudentDetailListAdapter.remove(itemLongClickComment);
        } else {
            toastLoadError();
            toast(evt.getMessage());
        }
    }

    /**
     * True when userId equals the id of the user in the current session.
     */
    private boolean isSelf(long userId) {
        return userId == appSession.get().getUserId();
    }

    //====================================================


    private void showDelAlertView() {
        // Shows the hint about long-pressing to delete your own comments; the view is created on
        // first use.
        if (delAlertView == null) {
            delAlertView = new LongClickToDelAlertView(this, "长按可以删除自己的评论", this);
        }
        delAlertView.show();
    }

    @Override
    public void iknow() {
        SharedPreferencesUtils.saveValue(this, "homeworkComment" + appSession.get().getUserId(), true);
    }

    private boolean isIknow() {
        return (Boolean) SharedPreferencesUtils.getValue(this, "homeworkComment" + appSession.get().getUserId(), false);
    }


}
