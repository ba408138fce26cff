/*
 * A screen where the user enters how many groups to create, picks a class course and an invite
 * flag, then submits them as one batch. onCreate loads the current person, asks the teacher
 * service for the teacher by user id, and asks the class room service for that person's class
 * rooms. Otto subscribers handle the results: a single class course is selected automatically, and
 * the first teacher is handed to GroupCreatePresenter. Otherwise the user picks a class in
 * GroupCreateClassSelectActivity, and the choice is read back from ClassSelectPresenter in
 * onActivityResult. On submit, the form is checked by GroupCreatePresenter and, if valid, sent to
 * the group service; a success event closes the screen.
 */
package com.sylelix.k12.ui.group.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.event.group.GroupBatchAddResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.group.presenter.ClassSelectPresenter;
import com.sylelix.k12.ui.group.presenter.GroupCreatePresenter;
import com.squareup.otto.Subscribe;
import com.switchbutton.SwitchButton;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 批量创建群组界面
 * <p/>
 * 在此输入要创建的群组数目, ie 3
 */

public class GroupBatchCreateActivity extends BaseActivity implements LayoutNavEditHeader.OnNavHeaderEditItemClickListener {
    //持有此班级的老师
    private TSTeacher teacher;
    //当前登陆用户
    private TSPerson person;
    /**
     * Holds the selected class course, or null if none is chosen yet; onInviteClick checks it for
     * null.
     */
    private TSClassCourse classCourse;
    @InjectView(R.id.group_batch_create_header_edit)
    LayoutNavEditHeader groupBatchCreateHeaderEdit;
    @InjectView(R.id.group_batch_et_count)
    EditText groupBatchEtCount;
    @InjectView(R.id.group_batch_tv_status)
    TextView groupBatchTvStatus;
    @InjectView(R.id.group_batch_rl_invite)
    RelativeLayout groupBatchRlInvite;
    @InjectView(R.id.group_batch_sb_is_invite)
    SwitchButton groupBatchSbIsInvite;
    @InjectView(R.id.group_batch_rl_is_invite)
    RelativeLayout groupBatchRlIsInvite;

    //service
    @Inject
    ClassSelectPresenter classSelectPresenter;
    @Inject
    TSGroupService groupService;
    @Inject
    TSClassRoomService classRoomService;
    @Inject
    TSPersonService personService;
    @Inject
    GroupCreatePresenter groupCreatePresenter;
    @Inject
    TSTeacherService teacherService;
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses the header and the switch, so it runs after the layout is set.
        setContentView(R.layout.group_batch_create_activity);
        // initData must come first because it sets person, which initClassCourse dereferences.
        initData();
        initView();
    }

    private void initData() {
        person = personService.findCurrentPerson();
        // The return value is ignored here; the teacher field is assigned only in
        // onTeacherListResultEvent.
        teacherService.findByUserId(appSession.get().getUserId());
        initClassCourse();
    }

    private void initView() {
        groupBatchCreateHeaderEdit.setHeaderEditItemClickListener(this);
        // Invite defaults to on, so submit sends ifInvite 1 unless the user turns it off.
        groupBatchSbIsInvite.setChecked(true);
    }

    private void initClassCourse() {
        classRoomService.findByTeacher(person.getId());
    }

    @OnClick(R.id.group_batch_rl_invite)
    public void onClassSelectClick() {
        // This uses request code 1, but onActivityResult does not check the code.
        startMyActivityForResult(GroupCreateClassSelectActivity.class, 1);
    }

    @OnClick(R.id.group_batch_rl_is_invite)
    public void onInviteClick() {
        // While no class course is chosen, tapping this row opens class selection; once one is
        // chosen, the tap does nothing.
        if (classCourse == null) {
            startMyActivityForResult(GroupCreateClassSelectActivity.class, 1);
        }
    }

    @Subscribe
    public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
        // This reads the cached list for the person rather than the event's contents. A course is
        // selected automatically only when the list has exactly one entry; with zero or several,
        // classCourse stays as it was and the user must choose.
        List<TSClassCourse> classCourses = classRoomService.findByTeacherCache(person.getId());
        if (classCourses.size() == 1) {
            classCourse = classCourses.get(0);
            refreshSelectClassCourse();
        }
    }

    /**
     * A null classCourse leaves both the presenter's class course id and the label unchanged.
     */
    private void refreshSelectClassCourse() {
        if (classCourse != null) {
            TSClassRoom classRoom = classCourse.getClassRoom();
            groupCreatePresenter.setClassCourseId(classCourse.getId());
            // For example, year name "Grade 3" and course name "Math" give the label "Grade 3
            // Math".
            groupBatchTvStatus.setText(String.format("%s %s", classRoom.getYearName(), classCourse.getCourseName()));
        }
    }

    @Subscribe
    public void onTeacherListResultEvent(TeacherListResultEvent event) {
        // On an error or an empty list, teacher stays unset and the presenter is not updated.
        if (event.getException() != null) {
            return;
        }
        if (event.getList() == null || event.getList() == null || event.getList().size() == 0) {
            return;
        }
        // Only the first element is used, and it is cast to TSTeacher.
        teacher = (TSTeacher) event.getList().get(0);
        //持有此班级的老师
        groupCreatePresenter.setTeacher(teacher);
        Timber.d("%s, 获取到Teacher信息=%s", this, teacher);
    }

    @Subscribe
    public void onGroupBatchAddResultEvent(GroupBatchAddResultEvent event) {
        // Success closes the screen; failure keeps the form open and shows the event's message
        // after the generic error toast.
        if (event.isSuccess()) {
            toastLoadSuccess();
            finish();
        } else {
            toastLoadError();
            toast(event.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    /**
     * 左边返回键
     */
    @Override
    public void onHeaderEditLeftItemClick(View v) {
        finish();
    }

    /**
     * 右边按钮点击
     */
    @Override
    public void onHeaderEditRightItemClick(View v) {
        // An empty field leaves count at 0, and batchCreateForm decides whether that is valid. For
        // example, text "3" gives 3. Non-numeric text, or a number outside int range, makes
        // parseInt throw NumberFormatException.
        int count = 0;
        Editable countEt = groupBatchEtCount.getText();
        if (countEt != null && !countEt.toString().isEmpty()) {
            count = Integer.parseInt(countEt.toString());
        }
        int ifInvite = groupBatchSbIsInvite.isChecked() ? 1 : 0;
        // Validation is left to the presenter; only when it passes is getGroupForm() sent to the
        // group service.
        BasePresenter.FormValidationResult result = groupCreatePresenter.batchCreateForm(count, ifInvite);
        //先检查表单
        if (result.isError()) {
            toast(result.getMsg());
        } else {
            toastLoad(getString(R.string.saving));
            groupService.batchAdd(groupCreatePresenter.getGroupForm());
        }
    }

    /**
     * 返回之后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The choice is read from ClassSelectPresenter whatever the request or result code, so
        // returning without choosing still applies whatever the presenter holds.
        classCourse = classSelectPresenter.getClassCourse();
        refreshSelectClassCourse();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets GroupCreatePresenter when the screen is destroyed; this screen set its class
        // course id and its teacher.
        groupCreatePresenter.reset();
    }
}
