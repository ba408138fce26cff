/*
 * Second step of composing a news notice: the user checks target classes and publishes the notice
 * built on the compose screen. Both screens work through the injected NewsAddPresenter: the class
 * adapter records checks in it, saveNewsStudents checks the selection, and noticeService.add sends
 * the presenter's NoticeForm. Replies arrive as bus events: the class list fills the adapter, and
 * a successful add resets the presenter and returns to HomeActivity.
 */
package com.sylelix.k12.ui.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.event.notice.NoticeOpResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.news.presenter.NewsAddClassAdapter;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsAddSelectActivity extends BaseActivity{

    @Inject
    NewsAddPresenter newsAddPresenter;

    @InjectView(R.id.news_ll_class_return)
    LinearLayout newsLlClassReturn;
    @InjectView(R.id.news_tv_publish)
    TextView newsTvPublish;
    @InjectView(R.id.news_lv_class)
    ListView newsLvClass;

    @Inject
    TSClassRoomService classRoomService;

    @Inject
    TSNoticeService noticeService;

    private NewsAddClassAdapter newsAddClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_add_select);

        newsAddPresenter.setSelectActivity(this);

        refreshPublish(false);
        initData();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData() {
        if (newsAddClassAdapter == null) {
            newsAddClassAdapter = new NewsAddClassAdapter(this, newsAddPresenter);
        }

        // Checks left from an earlier visit are cleared so the list starts with nothing selected.
        newsAddPresenter.getCheckedObjs().clear();
        newsAddClassAdapter.setTitles(new String[]{getString(R.string.news_choose_class)});
        newsLvClass.setAdapter(newsAddClassAdapter);

        // Classes are fetched for the current user id; they arrive as a ClassRoomListResultEvent.
        classRoomService.findByTeacher(appSession.get().getUserId());
    }

    @Subscribe
    public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
        List<TSClassCourse> result = event.getList();
        // A null or empty list leaves the adapter with only its title row; an error code above
        // zero is only logged.
        if (result != null && result.size() > 0) {
            newsAddClassAdapter.setClassData(event.getList());
        }
        if (event.getErrorCode() > 0) {
            Timber.d("Error: %s", event);
        }
    }

    @OnClick(R.id.news_ll_class_return)
    public void onNewsLlReturnClick() {
        // Only the checked classes are dropped; the rest of the form stays in the presenter for
        // the compose screen underneath.
        newsAddPresenter.resetCheckedObjs();
        finish();
    }

    @OnClick(R.id.news_tv_publish)
    public void onNewsTvPublishClick() {

        BasePresenter.FormValidationResult result = newsAddPresenter.saveNewsStudents();

        // An error from saveNewsStudents only shows a toast asking to check the scope; otherwise
        // the loading toast stays up until onNoticeOpResultEvent closes it.
        if (result.isError()) {
            toast(getString(R.string.news_notice_scope_check));
        } else {
            toastLoad(getString(R.string.news_publishing));
            noticeService.add(newsAddPresenter.getNoticeForm());
        }
    }

    @Subscribe
    public void onNoticeOpResultEvent(NoticeOpResultEvent event) {
        // Only a successful "add" counts; any other event, including success of another operation,
        // closes the loading toast as an error.
        if (event.isSuccess() && event.getOp().equals("add")) {
            newsAddPresenter.reset();
            toastLoadSuccess();
            toast(getString(R.string.news_publish_success));
            backToHome();
        } else {
            toastLoadError();
            Timber.e("parse Error, %s(%s)", event.getMessage(), event);
        }

    }

    private void backToHome() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        // CLEAR_TOP closes the screens stacked above an existing HomeActivity, the compose screens
        // among them, and the extra opens its homework tab.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ActivityCodeFlags.INTENT_PARAM_tabId, HomeActivity.TAB_HOMEWORK);
        startActivity(intent);
        finish();
    }

    public void refreshPublish(boolean selected) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key does the same as the return button before the superclass handles
        // the key.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            newsAddPresenter.resetCheckedObjs();
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }



}
