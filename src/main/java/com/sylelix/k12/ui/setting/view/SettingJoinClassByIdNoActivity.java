/*
 * Lets a teacher, parent or student join a class by its id number. onCreate reads the student user
 * id and id number from the intent and closes the screen for a parent with no student id. A
 * non-empty id number starts a class lookup, whose result fills in and locks the form and may
 * trigger a school lookup. For teachers it also shows course selection and looks up their teacher
 * id. Results arrive asynchronously through the @Subscribe methods, which update the shared fields
 * school, teacherId, person and courseId that onJoinBtnClick later reads. The join button
 * validates through the presenter, then either asks the user to complete their personal info or
 * sends a bind request whose result event returns to SelectMethodActivity.
 */
package com.sylelix.k12.ui.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.event.school.SchoolInfoResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 通过班级ID加入班级
 */
public class SettingJoinClassByIdNoActivity extends BaseActivity implements SettingPresenter.OnConfirmPerfectListener {
    /**
     * Set by Injector.get().inject in injectGraph.
     */
    @Inject
    TSClassRoomService classRoomService;
    @Inject
    TSTeacherService teacherService;
    @Inject
    TSSchoolService schoolService;
    /**
     * The view fields are filled by the view injector, which looks up each id in the loaded
     * layout.
     */
    @InjectView(R.id.setting_join_class_by_idNo_et_idNo)
    EditText settingJoinClassByIdNoEtIdNo;
    @InjectView(R.id.setting_join_class_tv_course)
    TextView settingJoinClassTvCourse;
    @InjectView(R.id.setting_ll_select_course_btn)
    ViewGroup settingLlSelectCourseBtn;
    @InjectView(R.id.setting_join_class_by_idNo_ll_className)
    ViewGroup settingJoinClassByIdNoLlClassName;
    @InjectView(R.id.setting_join_class_by_idNo_et_className)
    EditText settingJoinClassByIdNoEtClassName;
    @InjectView(R.id.setting_join_class_by_idNo_et_schoolName)
    TextView settingJoinClassByIdNoEtSchoolName;
    @InjectView(R.id.setting_join_class_by_idNo_ll_school)
    ViewGroup settingJoinClassByIdNoLlSchool;

    @InjectView(R.id.setting_join_class_by_idNo_bt_join_btn)
    Button settingJoinClassByIdNoBtJoinBtn;
    @InjectView(R.id.setting_join_class_by_idNo_tv_tips)
    TextView settingJoinClassByIdNoTvTips;
    /**
     * Stays null until onTeacherListResultEvent stores the first teacher from the list, and only
     * the teacher join path reads it.
     */
    Long teacherId;

    @Inject
    SettingPresenter settingPresenter;

    TSSchool school;
    /**
     * A value of 0 means the intent carried no user id, which is the default used by getLongExtra.
     */
    long studentUserId = 0;
    /**
     * Holds the id number passed in the intent; onJoinBtnClick uses a local of the same name read
     * from the text field instead.
     */
    String idNo;
    /**
     * Loaded only for teachers in onStart, or replaced by a saved person event; for other roles it
     * stays null unless such an event arrives.
     */
    private TSPerson person;

    /**
     * Stays 0 until a course is picked in CatalogSelectorActivity, and is passed to the
     * presenter's join validation.
     */
    int courseId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_join_class_by_idno_activity);

        // Registers this activity so the presenter can call back confimPerfect from its dialog.
        settingPresenter.setListener(this);

        initDatas();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not just creation, so a teacher returning from
        // PerfectPersonInfoActivity has person reloaded before the next join attempt.
        if (GlobalVars.isTeacher) {
            person = personService.findCurrentPerson();
        }
    }

    private void initDatas() {
        studentUserId = this.getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_userId, 0);
        Timber.d("%s, studentUserId=%s", this, studentUserId);
        // A parent can only join on behalf of a student, so without a student id the screen
        // closes; the return stops the rest of setup from running on a finishing activity.
        if (GlobalVars.isParent && 0L == studentUserId) {
            finish();
            return;
        }
        idNo = this.getIntent().getStringExtra(ActivityCodeFlags.INTENT_PARAM_idNo);
        Timber.d("%s, idNo=%s", this, idNo);
        // The lookup is asynchronous, and its answer comes back as ClassRoomInfoResultEvent.
        if (!Strings.isEmpty(idNo)) {
            classRoomService.findByIdNo(idNo);
        }

        if (GlobalVars.isTeacher) {
            settingJoinClassByIdNoTvTips.setText("请输入所在的班号、科目");
            settingLlSelectCourseBtn.setVisibility(View.VISIBLE);
            // Asks for the teacher records of the logged-in user; the answer sets teacherId in
            // onTeacherListResultEvent.
            teacherService.findByUserId(appSession.get().getUserId());
        }
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Subscribe
    public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
        if (null == event.getException()) {
            TSClassRoom classRoom = event.getClassRoom();
            school = classRoom.getSchool();
            // When the class carries no embedded school, a second lookup is sent and the school
            // row is shown later by onSchoolInfoResultEvent.
            if (null == school) {
                schoolService.findBySchoolId(classRoom.getSchoolId());
            } else {
                renderSchool();
            }
            settingJoinClassByIdNoEtClassName.setText(classRoom.getYearName());
            settingJoinClassByIdNoLlClassName.setVisibility(View.VISIBLE);
            settingJoinClassByIdNoEtIdNo.setText(classRoom.getIdNo());
            // Disables the id field so the user cannot edit an id that the lookup has already
            // confirmed.
            settingJoinClassByIdNoEtIdNo.setEnabled(false);
        } else {
            toast("获取班级信息失败，请检查网络");
        }
    }

    @Subscribe
    public void onSchoolInfoResultEvent(SchoolInfoResultEvent event) {
        // The school is shown only when the call both succeeded and returned a school, because
        // renderSchool reads school.getName().
        if (null == event.getException() && null != event.getSchool()) {
            school = event.getSchool();
            renderSchool();
        } else {
            toast("查找学校信息失败，请检查网络");
        }
    }

    /**
     * Requires school to be non-null; both callers set it first.
     */
    private void renderSchool() {
        settingJoinClassByIdNoEtSchoolName.setText(school.getName());
        settingJoinClassByIdNoLlSchool.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onTeacherListResultEvent(TeacherListResultEvent event) {
        Timber.d("%s,TeacherListResultEvent=%s", this, event);
        if (null == event.getException()) {
            // Only the first teacher is used; an empty list leaves teacherId unchanged.
            for (TSTeacher teacher : event.getList()) {
                teacherId = teacher.getId();
                Timber.d("%s,获取到的teacherId=%s", this, teacherId);
                break;
            }
        }
    }

    @OnClick(R.id.setting_join_class_by_idNo_bt_join_btn)
    public void onJoinBtnClick() {
        // The id is read from the text field, so it reflects either user input or the value filled
        // in by the class lookup.
        String idNo = settingJoinClassByIdNoEtIdNo.getText().toString();

        // Validation happens before any role check; an error message is shown as a toast and no
        // request is sent.
        BasePresenter.FormValidationResult result = settingPresenter.submitJoinClassRoom(idNo, courseId);
        if (result.isError()) {
            toast(result.getMsg());
        } else {
            boolean needPerfect = settingPresenter.isNeedPerfect(person);
            // The role flags are checked in order teacher, parent, student, and if none is set
            // nothing happens after validation.
            if (GlobalVars.isTeacher) {
                if (needPerfect) {
                    settingPresenter.showPerfectDialog(this);
                } else {
                    toastLoad("正在加入...");
                    // A teacher binds with the presenter's class-room form, while parents bind the
                    // student from the intent and students bind their own user id.
                    classRoomService.teacherBind(teacherId, settingPresenter.getClassRoomForm());
                }
            } else if (GlobalVars.isParent) {
                if (needPerfect) {
                    settingPresenter.showPerfectDialog(this);
                } else {
                    toastLoad("正在加入...");
                    classRoomService.studentBind(studentUserId, idNo);
                }
            } else if (GlobalVars.isStudent) {
                if (needPerfect) {
                    settingPresenter.showPerfectDialog(this);
                } else {
                    toastLoad("正在加入...");
                    classRoomService.studentBind(appSession.get().getUserId(), idNo);
                }
            }
        }
    }

    @Override
    protected void onBackKeyClick() {
        // The hardware back key does the same as the header's left item.
        onHeaderLeftItemClick(null);
    }

    @Subscribe
    public void onClassRoomAddResultEvent(ClassRoomAddResultEvent event) {
        Timber.d("%s, ClassRoomAddResultEvent=%s", this, event);
        if (event.isSuccess()) {
            toastLoadSuccess();
            toast("已加入该班级");
            returnToActivity(SelectMethodActivity.class);
        } else {
            toastLoadError();
            toast(getResourceText(R.string.setting_tips_load_info_failed));
        }
    }

    @Subscribe
    public void onClassRoomBindResultEvent(ClassRoomBindResultEvent event) {
        Timber.d("%s, ClassRoomBindResultEvent=%s", this, event);
        if (event.isSuccess()) {
            toastLoadSuccess();
            toast("已加入该班级");
            returnToActivity(SelectMethodActivity.class);
        } else {
            toastLoadError();
            toast(getResourceText(R.string.setting_tips_load_info_failed));
        }
    }

    @OnClick(R.id.setting_ll_select_course_btn)
    public void onSelectCourseBtnClick() {
        Intent i = new Intent(this, CatalogSelectorActivity.class);
        i.putExtra("selectTypeName", ActivityCodeFlags.selectType_course);
        startActivityForResult(i, ActivityCodeFlags.requestCode_course);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful course selection is accepted; a missing id extra gives 0, the same as
        // no course chosen.
        if (ActivityCodeFlags.requestCode_course == requestCode && RESULT_OK == resultCode) {
            courseId = data.getIntExtra(CatalogSelectorActivity.PARAM_id, 0);
            String title = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
            settingJoinClassTvCourse.setText(title);
        }
    }

    @Override
    public void confimPerfect() {
        startMyActivity(PerfectPersonInfoActivity.class);
    }

    @Subscribe
    public void onPersonSaveResultEvent(PersonSaveResultEvent event) {
        Timber.d("%s, PersonSaveResultEvent=%s", this, event);
        // person is kept only when the save succeeded and returned a person, so a failed save
        // leaves the previous value for isNeedPerfect.
        if (null == event.getException() && null != event.getPerson()) {
            person = event.getPerson();
        }
    }
}
