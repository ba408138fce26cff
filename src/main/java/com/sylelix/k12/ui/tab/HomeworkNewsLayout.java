/*
 * Shows either the homework list or the notice list in one screen by switching between two
 * ViewStubs, each inflated the first time it is needed and only shown or hidden after that.
 * dataType (1 homework, 2 notice) picks the list, and it changes through the filter pop-up menu or
 * through bus events after a homework or notice is published. Every change runs refreshView, which
 * hides both lists, shows the chosen one and sets the title. code holds the last archive-check
 * result and decides whether the topic and create actions open their screens or show a toast. The
 * layout registers with EventBus in initView and unregisters when it is detached from the window.
 */
package com.sylelix.k12.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.homework.HomeworkDataTypeEvent;
import com.sylelix.k12.event.homework.HomeworkPublishResultEvent;
import com.sylelix.k12.event.notice.NoticeOpResultEvent;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.TopActionPopItem;
import com.sylelix.k12.ui.common.TopActionPopWindow;
import com.sylelix.k12.ui.common.TopFilterMenuPopWindow;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateInputTopicActivity;
import com.sylelix.k12.ui.news.view.NewsAddActivity;
import com.sylelix.k12.util.DensityUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业(通知)界面
 */
public class HomeworkNewsLayout extends BaseLayout implements
        TopActionPopItem.TopActionItemListener,
        TopFilterMenuPopWindow.TopFilterMenuItemClickListener {

    @InjectView(R.id.tv_topic)
    TextView tvTopic;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.llCreateTitle)
    LinearLayout llCreateTitle;
    @InjectView(R.id.ivToChangeList)
    ImageView ivToChangeList;
    @InjectView(R.id.ivCreate)
    ImageView ivCreate;
    @InjectView(R.id.homework)
    ViewStub homework;
    @InjectView(R.id.news)
    ViewStub news;

    // 1: 作业, 2: 通知
    private int dataType = 1;
    /**
     * Stays 200 until an archive-check event with tag 2 replaces it; 200 is the only value that
     * lets onTopActionItemClick open a create screen.
     */
    private int code = 200;

    public HomeworkNewsLayout(Context context) {
        super(context);
        initView();
    }

    public HomeworkNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeworkNewsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each constructor calls this once; initHeaderAction and showView read injected views, so they
     * must run after inflate.
     */
    public void initView() {
        inflate(R.layout.mt_myhomework_news);
        EventBus.instance.register(this);

        initHeaderAction();
        // 填充当前的界面
        showView();
    }

    /**
     * 初始化创建按钮
     */
    private void initHeaderAction() {
        // A user who is neither teacher, parent nor student keeps whatever visibility the layout
        // file gives ivCreate.
        if(GlobalVars.isTeacher){
            ivCreate.setVisibility(VISIBLE);
        }else if(GlobalVars.isParent || GlobalVars.isStudent){
            // 家长和学生没有创建的权限
            ivCreate.setVisibility(GONE);
        }
    }

    /**
     * Null until the matching stub is inflated; afterwards these views are shown or hidden
     * directly, since a ViewStub can be inflated only once.
     */
    private View homeworkView;
    private View newsView;

    /**
     * Hides whichever lists exist so that showView can reveal only the selected one.
     */
    private void resetView() {
        if(homeworkView != null) {
            homeworkView.setVisibility(GONE);
        }

        if(newsView != null) {
            newsView.setVisibility(GONE);
        }
    }

    private void showView() {
        // A dataType other than 1 or 2 matches no case, so after resetView both lists stay hidden.
        switch (dataType){
            case 1:
                if(homeworkView == null) {
                    // The view returned by inflate is already visible, so this branch needs no
                    // setVisibility call.
                    homeworkView = homework.inflate();
                }else {
                    homeworkView.setVisibility(VISIBLE); //设置为可见
                }
                break;
            case 2:
                if(newsView == null) {
                    newsView = news.inflate();
                }else {
                    newsView.setVisibility(VISIBLE); //设置为可见
                }
                break;
        }
    }

    @OnClick(R.id.ivToChangeList)
    public void onIvToChangeListClick() {
        showTopFilterMenu();
    }

    @OnClick(R.id.llCreateTitle)
    public void onLlCreateTitleClick() {
        onIvToChangeListClick();
    }

    @OnClick(R.id.ivCreate)
    public void onIvCreateClick() {
        showTopActionMenu();
    }

    @OnClick(R.id.tv_topic)
    public void onTvTopicClick() {
        // Codes 60601 to 60604 each show their own toast; any other value, including the default
        // 200, stores topic_operation_type 0 in FlashBucket and then opens
        // HomeworkCreateInputTopicActivity.
        switch (code) {
            case 60601:
                toast(getString(R.string.please_add_relative_student));
                break;
            case 60602:
                toast(getString(R.string.please_join_school));
                break;
            case 60603:
                toast(getString(R.string.no_approved));
                break;
            case 60604:
                toast(getString(R.string.please_check_and_bin_class));
                break;
            default:
                FlashBucket.instance.put("topic_operation_type", 0);
                startMyActivity(HomeworkCreateInputTopicActivity.class);
                break;
        }
    }

    /**
     * The two items carry indexes 0 and 1, and those indexes come back through
     * onTopActionItemClick.
     */
    private void showTopActionMenu() {
        TopActionPopItem buzhiZuoyeItem = new TopActionPopItem(getContext());
        buzhiZuoyeItem.initConfig(R.drawable.ic_buzhi_zuoye_mire, R.string.buzhi_zuoye, 0, this);
        TopActionPopItem fabuTongzhiItem = new TopActionPopItem(getContext());
        fabuTongzhiItem.initConfig(R.drawable.ic_fabu_tongzhi_mire, R.string.fabu_tong_zhi, 1, this);

        List<TopActionPopItem> items = new ArrayList<>();
        items.add(buzhiZuoyeItem);
        items.add(fabuTongzhiItem);
        // The window is built once and reused while it exists; closeActionPopWindow nulls it after
        // a choice, so the next call builds a new window.
        if(actionPopWindow == null) {
            actionPopWindow = new TopActionPopWindow(getContext(), items);
        }
        // Anchored under ivCreate and shifted 104 dp left and 10 dp down; dip2px turns those
        // values into pixels for the screen density.
        actionPopWindow.showAsDropDown(ivCreate,
                -DensityUtil.dip2px(getContext(), 104), DensityUtil.dip2px(getContext(), 10));
    }

    private TopFilterMenuPopWindow changeListPopWindow = null;

    private void showTopFilterMenu() {

        // Built with the dataType current at that moment; onFilterMenuItemClick nulls it after a
        // choice, so the next menu is built with the new type.
        if(changeListPopWindow == null) {
            changeListPopWindow = new TopFilterMenuPopWindow(getContext(), dataType);
        }
        changeListPopWindow.setListener(this);
        // Moves the menu left by half the width of the title block.
        changeListPopWindow.showAsDropDown(llCreateTitle, -(llCreateTitle.getWidth()/2), 0);
    }

    private TopActionPopWindow actionPopWindow = null;

    @Override
    public void onTopActionItemClick(int index) {
        // 关闭窗口
        closeActionPopWindow();

        // Both items check code the same way: any value other than 200 shows the
        // please_add_relative_student toast instead of opening HomeworkCreateActivity (index 0) or
        // NewsAddActivity (index 1).
        switch (index) {
            case 0:
                // 布置作业
                if (code != 200) {
                    toast(getString(R.string.please_add_relative_student));
                } else {
                    startMyActivity(HomeworkCreateActivity.class);
                }
                break;
            case 1:
                // 发布通知

                if (code != 200) {
                    toast(getString(R.string.please_add_relative_student));
                } else {
                    startMyActivity(NewsAddActivity.class);
                }
                break;
        }
    }

    private void closeActionPopWindow() {
        if(actionPopWindow != null) {
            actionPopWindow.dismiss();
            // Dropping the reference makes showTopActionMenu build a fresh window on its next
            // call.
            actionPopWindow = null;
        }
    }

    /**
     *  设置标题
     */
    private void refreshTitle() {
        // Only the homework list shows tvTopic; every other dataType gets the notice-list title.
        if (dataType == 1) {
            tvTitle.setText(getString(R.string.homework_list_text));
            tvTopic.setVisibility(VISIBLE);
        } else {
            tvTitle.setText(getString(R.string.news_list_text));
            tvTopic.setVisibility(GONE);
        }
    }

    @Override
    public void onFilterMenuItemClick(int dataType) {
        // Stored before refreshView so that the list and the title both follow the chosen type.
        this.dataType = dataType;

        // 显示选中的列表
        refreshView();

        // 关闭选择列表
        if(changeListPopWindow != null) {
            changeListPopWindow.dismiss();
            changeListPopWindow = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to a detached layout.
        EventBus.instance.unregister(this);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Subscribe
    public void onAccountCheckArchivesResultEvent(AccountCheckArchivesResultEvent event) {
        // Only error-free results with tag 2 change code; the check code arrives as a string and
        // is parsed, so "60602" becomes 60602, after which the topic click shows
        // please_join_school and both create actions show a toast.
        if (!event.hasError() && event.getTagId() == 2) {
            String code = event.getCheckCode();
            this.code = Integer.parseInt(code);
        }
    }


    /**
     * 作业发布成功的监听
     */
    @Subscribe
    public void onHomeworkPublishResultEvent(HomeworkPublishResultEvent event) {
        // 成功发布了,切换到作业界面
        if(event.isSuccess()) {
            // A successful homework publish switches to the homework list, whichever list was
            // showing before.
            dataType = 1;
            refreshView();
        }
    }

    /**
     * resetView has to run first, or the previously shown list would stay visible alongside the
     * new one.
     */
    private void refreshView() {
        resetView();
        showView();
        refreshTitle();
    }

    /**
     * 通知发布成功的监听
     */
    @Subscribe
    public void onNoticeOpResultEvent(NoticeOpResultEvent resultEvent) {
        // Only a successful "add" operation switches to the notice list; other notice operations
        // leave the view as it is.
        if(resultEvent.isSuccess() && resultEvent.getOp().equals("add")) {
            dataType = 2;
            refreshView();
        }
    }

    @Subscribe
    public void onHomeworkDataTypeEvent(HomeworkDataTypeEvent event) {
        // The type is taken as sent, with no check that it is 1 or 2.
        dataType = event.getDataType();
        refreshView();
    }
}
