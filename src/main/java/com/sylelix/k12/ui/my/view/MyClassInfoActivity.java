/*
 * Shows one class course, with its school, class number and teacher, parent and student counts.
 * From here a teacher can open the member lists, start the invite flow or quit the class. The
 * course is handed over through flashBucket before launch, and without it the screen closes
 * immediately. Counts are refreshed from event-bus results: a classroom update or a student quit
 * reloads the classroom from the service's cache, and the first chat list result without error
 * triggers one findById whose answer replaces the classroom. Quitting goes through a confirmation
 * action sheet whose first item calls teacherQuit. A successful quit starts a timeline sync, and a
 * successful non-student quit also closes the screen.
 */
package com.sylelix.k12.ui.my.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.event.message.ChatListResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.sync.TimelineSyncService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.contact.view.ClassParentActivity;
import com.sylelix.k12.ui.contact.view.ClassStudentActivity;
import com.sylelix.k12.ui.contact.view.ClassTeacherActivity;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

public class MyClassInfoActivity extends BaseActivity implements OnAlertViewDismissListener, OnAlertViewItemClickListener {
    /**
     * Key under which the caller stores the TSClassCourse in flashBucket before starting this
     * screen.
     */
    public static final String KEY_CLASS_COURSE = "class_course";
    @InjectView(R.id.myclass_info_tv_school)
    TextView myclassInfoTvSchool;
    @InjectView(R.id.myclass_info_tv_class)
    TextView myclassInfoTvClass;
    @InjectView(R.id.myclass_info_tv_teacher_sum)
    TextView myclassInfoTvTeacherSum;
    @InjectView(R.id.myclass_info_rl_teacher)
    RelativeLayout myclassInfoRlTeacher;
    @InjectView(R.id.myclass_info_tv_parent_sum)
    TextView myclassInfoTvParentSum;
    @InjectView(R.id.myclass_info_rl_parent)
    RelativeLayout myclassInfoRlParent;
    @InjectView(R.id.myclass_info_tv_student_sum)
    TextView myclassInfoTvStudentSum;
    @InjectView(R.id.myclass_info_rl_student)
    RelativeLayout myclassInfoRlStudent;
    @InjectView(R.id.myclass_info_rl_invite)
    RelativeLayout myclassInfoRlInvite;

    @InjectView(R.id.myclass_info_btn_quit)
    Button myclassInfoBtnQuit;
    @Inject
    TSClassRoomService classRoomService;

    /**
     * Built on the first quit request and set back to null on dismiss, so each later request
     * builds a new sheet.
     */
    private AlertView quitConfirmAlerView = null;
    private TSClassCourse classCourse = null;
    /**
     * Keeps findById from being issued again while one is pending. onChatListResultEvent sets it,
     * and an error-free classroom info result clears it.
     */
    private boolean updateClassRoom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclass_info);
        classCourse = flashBucket.get(KEY_CLASS_COURSE, null);
        // With no course there is nothing to show, so the activity finishes before any view is
        // filled.
        if (classCourse == null) {
            finish();
        } else {
            initView();
            TSClassRoom myClassRoom = classCourse.getClassRoom();
            int totalStudent = 0;
            if (myClassRoom != null) {
                totalStudent = myClassRoom.getTotalStudent();
            }
            boolean isInviteDirect = getIntent().getBooleanExtra(ActivityCodeFlags.INTENT_PARAM_IS_INVITE_DIRECT, false);
            // The invite flow opens on its own for a direct-invite launch or an empty class. A
            // course without a classroom counts as 0 students, so it also opens the invite flow,
            // 200 ms after creation.
            if (isInviteDirect || totalStudent <= 0) {
                //打开邀请
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onMyclassInfoRlInviteClick();
                    }
                }, 200);
            }

        }
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initView() {
        initNavHeaderView();
        refreshMainView();

    }

    private void initNavHeaderView() {
        commonNavHeader.hideRightIcon();
        TSClassRoom classRoom = classCourse.getClassRoom();
        if (classRoom != null) {
            // The %s format turns a null year name into the text null.
            commonNavHeader.setTitle(String.format("%s", classRoom.getYearName()));
        }
    }


    private void refreshMainView() {
        TSClassRoom classRoom = classCourse.getClassRoom();
        TSSchool school = classCourse.getSchool();
        // Fallback when the course has no school. A cached classroom for the course's classroom id
        // replaces the course's own classroom and supplies the school. With nothing cached, the
        // course's classroom is kept and the school text stays as it was.
        if (school == null) {
            //使用缓存的
            TSClassRoom classRoom1 = classRoomService.findByIdCache(classCourse.getClassRoomId());
            if (classRoom1 != null) {
                classRoom = classRoom1;
                school = classRoom.getSchool();
            }

        }
        if (school != null) {
            myclassInfoTvSchool.setText(school.getName());
        }
        // Without a classroom, the class number and counts keep their previous text.
        if (classRoom == null) {
            return;
        }
        myclassInfoTvClass.setText(String.format(classRoom.getIdNo()));
        myclassInfoTvTeacherSum.setText(String.valueOf(classRoom.getTotalTeacher()));
        myclassInfoTvParentSum.setText(String.valueOf(classRoom.getTotalStudent()));
        myclassInfoTvStudentSum.setText(String.valueOf(classRoom.getTotalStudent()));
    }

    @OnClick(R.id.myclass_info_rl_teacher)
    public void onMyclassInfoRlTeacherClick() {
        TSClassRoom classRoom = classCourse.getClassRoom();
        // Rows with a zero count do nothing, e.g. a class whose getTotalTeacher is 0 never opens
        // the teacher list.
        if (classCourse != null && classRoom != null && classRoom.getTotalTeacher() != 0) {
            Bundle b = new Bundle();
            b.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, classCourse.getClassRoomId());
            startMyActivity(ClassTeacherActivity.class, b);
        }
    }

    @OnClick(R.id.myclass_info_rl_parent)
    public void onMyclassInfoRlParentClick() {
        TSClassRoom classRoom = classCourse.getClassRoom();
        if (classCourse != null && classRoom != null && classRoom.getTotalStudent() != 0) {
            Bundle b = new Bundle();
            b.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, classCourse.getClassRoomId());
            startMyActivity(ClassParentActivity.class, b);
        }
    }

    @OnClick(R.id.myclass_info_rl_student)
    public void onMyclassInfoRlStudentClick() {
        TSClassRoom classRoom = classCourse.getClassRoom();
        if (classCourse != null && classRoom != null && classRoom.getTotalStudent() != 0) {
            Bundle b = new Bundle();
            b.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, classCourse.getClassRoomId());
            startMyActivity(ClassStudentActivity.class, b);
        }
    }

    @OnClick(R.id.myclass_info_rl_invite)
    public void onMyclassInfoRlInviteClick() {
        if (classCourse != null) {
            Bundle b = new Bundle();
            b.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, classCourse.getClassRoomId());
            b.putString(ActivityCodeFlags.INTENT_BTN_BACK_TITLE, getResourceText(R.string.back_title_myclass));
            startMyActivity(ClassInviteMethodActivity.class, b);
        }
    }

    @OnClick(R.id.myclass_info_btn_quit)
    public void onMyClassInfoBtnQuitClick() {
        if (classCourse != null) {
            showQuitConfirmView();
        }
    }

    @Subscribe
    public void onClassRoomQuitResultEvent(ClassRoomQuitResultEvent event) {
        // An error shows the load-error toast and then the server's message.
        if (event.hasError()) {
            Timber.e("onClassRoomQuitResultEvent:%d,%s", event.getErrorCode(), event.getMessage());
            toastLoadError();
            toast(event.getMessage());
        } else {
            if (event.isSuccess()) {
                // Every successful quit, student or not, starts a timeline sync before the
                // branches below.
                TimelineSyncService.startSync(this, 0L);
            }
            // A successful non-student quit closes this screen. A successful student quit only
            // reloads this class's counts from the cache. A result that is neither error nor
            // success shows the error toast.
            if (event.isSuccess() && !event.isStudent()) {
                toastLoadSuccess();
                toast(getString(R.string.classroom_quiter_success_tip));
                finish();
            } else if (event.isSuccess() && event.isStudent()) {
                updateUIClassRom(event.getClassRomId());
            } else {
                toastLoadError();
            }
        }
    }

    public void showQuitConfirmView() {
        if (quitConfirmAlerView == null) {
            // The only other-button entry is the quit confirmation, which onAlertViewItemClick
            // handles as position 0.
            quitConfirmAlerView = new AlertView("确认退出班级吗？", null, "取消",
                    new String[]{getString(R.string.classroom_quiter_okay)}, null
                    , this, AlertView.Style.ActionSheet, this);
        }
        // The dismiss listener is set again on each show, including when the sheet is reused.
        quitConfirmAlerView.setOnAlertViewDismissListener(this);
        quitConfirmAlerView.setCancelable(true);
        quitConfirmAlerView.show();
    }


    @Override
    public void onHeaderLeftItemClick(View v) {
        finish();
    }

    @Override
    public void onHeaderRightItemClick(View v) {

    }

    @Subscribe
    public void onClassRoomInfoUpdateEvent(ClassRoomInfoUpdateEvent event) {
        long classRomId = event.getId();
        updateUIClassRom(classRomId);
    }

    private void updateUIClassRom(long classRomId) {
        // Events for other classrooms are ignored, and a matching id with nothing cached also
        // leaves the view unchanged.
        if (classRomId == this.classCourse.getClassRoomId()) {
            TSClassRoom classRoom = classRoomService.findByIdCache(classRomId);
            if (classRoom == null) {
                return;
            }
            // Stored into the course so later row clicks and redraws see the new counts.
            classCourse.setClassRoom(classRoom);
            refreshMainView();
        }
    }


    @Subscribe
    public void onChatListResultEvent(ChatListResultEvent event) {
        if (!event.hasError()) {
            // Only the first chat list result while no reload is pending asks for the classroom.
            // Later ones are ignored until onClassRoomInfoResultEvent clears the flag.
            if (!updateClassRoom) {
                updateClassRoom = true;
                classRoomService.findById(classCourse.getClassRoomId());
            }
        }
    }

    @Subscribe
    public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
        if (!event.hasError()) {
            // The loaded classroom replaces the course's one and the view is redrawn. The flag is
            // cleared afterwards so a later chat list result can request again.
            classCourse.setClassRoom(event.getClassRoom());
            refreshMainView();
            updateClassRoom = false;
        }
    }

    private void dismissAlertView() {
        if (quitConfirmAlerView != null) {
            quitConfirmAlerView.dismiss();
            // Setting the field to null makes the next quit request build a fresh sheet.
            quitConfirmAlerView = null;
        }
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        Timber.d("onAlertViewItemClick,position:%d", position);
        // The sheet is dismissed before acting, so it closes whether or not the quit runs.
        dismissAlertView();
        if (position != -1 && position == 0) {
            toastLoad(getString(R.string.classroom_quiter_loading));
            // The outcome arrives as a ClassRoomQuitResultEvent, handled in
            // onClassRoomQuitResultEvent.
            classRoomService.teacherQuit(classCourse);
        }
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        // Both this and the item click call dismissAlertView. Its null check makes the second call
        // do nothing.
        dismissAlertView();
    }
}
