/*
 * Final step of homework creation: the teacher picks classes and groups, then publishes the
 * HomeworkForm held by the shared HomeworkCreatePresenter. onCreate registers with the presenter
 * and builds the group-picker footer. It clears earlier selections and asks classRoomService for
 * the teacher's classes. Publishing validates the students, calls homeworkService.add and handles
 * HomeworkPublishResultEvent; success resets both presenters and opens the home screen's homework
 * tab. Leaving through return or back clears the checked selections.
 */
package com.sylelix.k12.ui.homework.view.create;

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
import com.sylelix.k12.event.homework.HomeworkPublishResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.group.presenter.GroupPickerPresenter;
import com.sylelix.k12.ui.group.view.GroupPickerActivity;
import com.sylelix.k12.ui.group.view.LayoutGroupSelect;
import com.sylelix.k12.ui.homework.presenter.HomeworkClassAndGroupAdapter;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import timber.log.Timber;

public class HomeworkCreateSelectActivity extends BaseActivity implements
        LayoutGroupSelect.OnLayoutGroupSelectClickListener {

    /**
     * Non-private because HomeworkCreateSelectActivity$$ViewInjector assigns these fields
     * directly.
     */
    @InjectView(R.id.homework_ll_return)
    LinearLayout homeworkLlReturn;
    @InjectView(R.id.homework_tv_publish)
    TextView homeworkTvPublish;

    @InjectView(R.id.homework_lv_class_and_group)
    ListView homeworkLvClassAndGroup;

    private HomeworkClassAndGroupAdapter mHomeworkClassAndGroupAdapter;
    private LayoutGroupSelect layoutGroupSelect;

    TSClassRoomService classRoomService;
    TSHomeworkService homeworkService;
    GroupPickerPresenter groupPickerPresenter;
    TSGroupService groupService;
    HomeworkCreatePresenter homeworkCreatePresenter;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_create_select);

        homeworkCreatePresenter.setSelectActivity(this);
        // initFooterView must run before initData, which adds layoutGroupSelect as the list footer
        // and would otherwise pass null.
        initFooterView();
        initData();
        //是否禁止发布按钮
        refreshPublish(false);
    }

    private void initData() {
        if (mHomeworkClassAndGroupAdapter == null) {
            mHomeworkClassAndGroupAdapter = new HomeworkClassAndGroupAdapter(
                    HomeworkCreateSelectActivity.this, homeworkCreatePresenter);
        }
        // 清空所有选择项
        homeworkCreatePresenter.getCheckedObjs().clear();
        // 我的课堂、我的群
        String[] titles = new String[]{getString(R.string.cl_myclass),
                getString(R.string.group_myclass)};
        mHomeworkClassAndGroupAdapter.setTitles(titles);

        // The footer is added before setAdapter; older Android versions reject addFooterView once
        // an adapter is set.
        homeworkLvClassAndGroup.addFooterView(layoutGroupSelect);

        homeworkLvClassAndGroup.setAdapter(mHomeworkClassAndGroupAdapter);
        // The return value is not used; the adapter is filled later in onClassRoomListResultEvent.
        classRoomService.findByTeacher(appSession.get().getUserId());
    }

    private void initFooterView() {
        if (layoutGroupSelect == null) {
            layoutGroupSelect = new LayoutGroupSelect(this);
        }
        layoutGroupSelect.setListener(this);
        // The footer starts with a count of 0; onActivityResult updates it after groups are
        // picked.
        layoutGroupSelect.setData(0);
    }

    @Subscribe
    public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
        List<TSClassCourse> result = event.getList();

        // A null or empty list leaves the adapter as it was. An error code above 0 is only logged.
        if (result != null && result.size() > 0) {
            mHomeworkClassAndGroupAdapter.setTsClassCourses(event.getList());
        }
        if (event.getErrorCode() > 0) {
            Timber.d("Error: %s", event);
        }
    }

    @OnClick(R.id.homework_ll_return)
    public void onHomeworkLlReturnClick() {
        // Drops the checked selections before leaving so a later visit starts fresh; onKeyUp does
        // the same for the back key.
        homeworkCreatePresenter.resetCheckedObjs();
        finish();
    }

    @OnClick(R.id.homework_tv_publish)
    public void onHomeworkTvPublishClick() {

        BasePresenter.FormValidationResult result = homeworkCreatePresenter.saveHomeworkStudents();
        // A validation failure stops here with a toast, and nothing is sent.
        if (result.isError()) {
            toast(getString(R.string.homework_input_student_error));
        } else {
            toastLoad(getString(R.string.create_homework_loading));
            //开始发布任务
            homeworkService.add(homeworkCreatePresenter.getHomeworkForm());
        }
    }

    @Subscribe
    public void onHomeworkPublishResultEvent(HomeworkPublishResultEvent event) {
        // Both presenters are reset so the next homework starts from an empty form with no picked
        // groups.
        if (event.isSuccess()) {
            //清空缓存
            homeworkCreatePresenter.reset();
            groupPickerPresenter.reset();

            toastLoadSuccess();
            toast(getString(R.string.publish_homework_success));

            backToHome();
        } else {
            toastLoadError();
            Timber.e("parse Error, %s(%s)", event.getMessage(), event);
        }
    }

    private void backToHome() {
        Intent intent = new Intent();
        intent.setClass(HomeworkCreateSelectActivity.this, HomeActivity.class);
        //清除首页之上的activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ActivityCodeFlags.INTENT_PARAM_tabId, HomeActivity.TAB_HOMEWORK);
        startActivity(intent);
        finish();
    }

    public void refreshPublish(boolean hasData) {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            homeworkCreatePresenter.resetCheckedObjs();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The request code is not checked, so every OK result is
        // read as a group pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        homeworkCreatePresenter.setCheckedGroups(groupPickerPresenter.getCheckedIds());
        layoutGroupSelect.setData(groupPickerPresenter.getCount());
    }

    @Override
    public void onGroupSelectClick() {
        // Request code 1. onActivityResult copies groupPickerPresenter's checked ids into the
        // homework presenter and shows their count in the footer.
        this.startMyActivityForResult(GroupPickerActivity.class, 1);
    }
}
