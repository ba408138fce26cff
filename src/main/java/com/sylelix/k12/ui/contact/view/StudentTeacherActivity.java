/*
 * Lists the teachers of a student's class, for a student uid passed in the launching intent.
 * Loading is driven by bus events: onCreate asks for the student, the first successful student
 * result supplies the class room id and starts a teacher lookup, and any nonempty class course
 * result reloads the rows from the local cache for that class room. The header shows the student's
 * name, set from a local account read and again when a result for that account arrives. Tapping a
 * row opens person info for the user id of that row's class course.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountViewResultEvent;
import com.sylelix.k12.event.classroom.ClassCourseListResultEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.contact.presenter.ClassTeacherListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 显示学生所在班级的老师
 */
public class StudentTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Inject
    TSTeacherService teacherService;
    @Inject
    TSStudentService studentService;
    @InjectView(R.id.contact_class_teacher_lv_list)
    ListView contactClassTeacherLvList;

    ClassTeacherListAdapter classTeacherListAdapter;

    /**
     * Uid of the student whose teachers are shown; -1 means the intent carried none.
     */
    long studentUserId;
    TSStudent student;
    TSPerson studentPerson;
    TSAccount studentAccount;
    /**
     * Stays 0 until a student result arrives; it is the key for the cached class course lookup.
     */
    long classRoomId = 0;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_class_teacher);

        // -1 is the default when the extra is absent, so the screen closes with no student to
        // show.
        studentUserId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_userId, -1);
        if (-1 == studentUserId) {
            finish();
            return;
        }

        // The screen does not use a value from this call; it learns the student from
        // onStudentInfoResultEvent.
        studentService.findByStudent(studentUserId);

        // Gives the header a title at once; onAccountViewResultEvent sets it again for the same
        // uid.
        studentAccount = accountService.findById(studentUserId);
        if (null != studentAccount) {
            studentPerson = studentAccount.getPerson();
            commonNavHeader.setTitle(String.format("%s的老师", studentPerson.getName()));
        }
    }

    /**
     * 学生信息同步结果
     *
     * @param event
     */
    @Subscribe
    public void onStudentInfoResultEvent(StudentInfoResultEvent event) {
        if (event.getException() != null || event.getStudent() == null) {
            toast(getResourceText(R.string.hint_operate_failure));
        } else {
            // Only the first successful result is taken, so the teacher lookup starts once even if
            // more student results arrive.
            if (student == null) {
                this.student = event.getStudent();
                classRoomId = student.getClassRoomId();
                // A student with no class room has no class teachers to list, so the screen
                // closes.
                if (0 == classRoomId) {
                    finish();
                    return;
                }

                teacherService.findByStudent(student);
            }
        }
    }

    /**
     * 账户信息同步结果
     *
     * @param event
     */
    @Subscribe
    public void onAccountViewResultEvent(AccountViewResultEvent event) {
        Timber.d("%s, AccountViewResultEvent=%s", this, event);
        if (event.getException() != null || event.getAccount() == null) {
            return;
        }

        // Results for other accounts are ignored; only the student's uid changes the header.
        if (studentUserId == event.getAccount().getUid()) {
            studentAccount = event.getAccount();
            studentPerson = studentAccount.getPerson();
            commonNavHeader.setTitle(String.format("%s的老师", studentPerson.getName()));
        }
    }

    /**
     * 班级教师同步数据
     *
     * @param event
     */
    @Subscribe
    public void onClassCourseListResultEvent(ClassCourseListResultEvent event) {
        // Failed, null or empty results leave the shown list as it is.
        if (event.getException() != null || event.getList() == null || event.getList().size() == 0) {
            return;
        }
        refreshTeacherLocalData();
    }

    /**
     * 刷新本地班级老师数据
     */
    private void refreshTeacherLocalData() {
        // The rows come from the cache for classRoomId, not from the event's list.
        List<TSClassCourse> list = teacherService.findByClassRoomIdCache(classRoomId);
        Timber.d("%s, 本地缓存的TSClassCourse个数：%s", this, list.size());

        // The first refresh creates the adapter and hooks up clicks; later refreshes only swap its
        // data.
        if (classTeacherListAdapter == null) {
            classTeacherListAdapter = new ClassTeacherListAdapter(this, list);
            contactClassTeacherLvList.setAdapter(classTeacherListAdapter);
            contactClassTeacherLvList.setOnItemClickListener(this);
        } else {
            classTeacherListAdapter.setDataList(list);
            contactClassTeacherLvList.invalidate();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's TSClassCourse is read from the view tag keyed by the avatar id; a click on a
        // row without such a tag does nothing.
        Object object = view.getTag(R.id.listview_item_contact_class_teacher_avatar);
        if (null != object && object instanceof TSClassCourse) {
            TSClassCourse classCourse = (TSClassCourse) view.getTag(R.id.listview_item_contact_class_teacher_avatar);
            toPersonInfoActivity(classCourse.getUserId());
        }
    }
}
