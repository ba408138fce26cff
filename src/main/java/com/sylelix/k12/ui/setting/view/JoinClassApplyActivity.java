/*
 * Screen for applying to join one class. It reads the chosen TSClassCourse from flashBucket, shows
 * the school, class, head teacher and student count, and on the join tap asks SettingPresenter to
 * validate. If the current person lacks a mobile or family name, it shows the completion dialog
 * instead; otherwise it calls teacherBind or studentBind by role. Results come back as Otto events
 * handled by the @Subscribe methods, which also supply the teacher id and the updated person.
 */
package com.sylelix.k12.ui.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomBindResultEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSCourse;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.school.ClassRoomForm;
import com.sylelix.k12.service.school.TSClassRoomService;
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
 * 申请加入班级
 * 
 */
public class JoinClassApplyActivity extends BaseActivity implements SettingPresenter.OnConfirmPerfectListener {

	/**
	 * Filled by the view injector from these layout ids.
	 */
	@InjectView(R.id.join_class_apply_school_val) TextView joinClassApplySchoolVal;
	@InjectView(R.id.join_class_apply_class_val) TextView joinClassApplyClassVal;
	@InjectView(R.id.join_class_apply_head_teacher_val) TextView joinClassApplyHeadTeacherVal;
	@InjectView(R.id.join_class_apply_student_total_val) TextView joinClassApplyStudentTotalVal;
	@InjectView(R.id.join_class_apply_remark) EditText joinClassApplyRemark;
	@InjectView(R.id.join_class_apply_course_val) TextView joinClassApplyCourseVal;
	@InjectView(R.id.join_class_apply_btn_select_course) RelativeLayout joinClassApplyBtnSelectCourse;

	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSTeacherService teacherService;
	@Inject
	SettingPresenter settingPresenter;
	
	/**
	 * Null until onTeacherListResultEvent delivers the current user's teacher record.
	 */
	Long teacherId;
	Long studentUserId;//孩子用户编号
	
	TSClassCourse classCourse;
	
	TSCourse course;
	TSClassRoom classRoom;
	TSSchool school;
	
	TSPerson person;
	TSPerson teacherPerson;
	
	/**
	 * 0 means no course has been chosen; the value is set from the course picker result.
	 */
	int courseId = 0;

	public static final String KEY_CLASS_COURSE = JoinClassApplyActivity.class.getName() + ":ClassCourse";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_frag_joinclass_apply);

		// Without a class course there is nothing to show, so the screen closes before any field
		// is read.
		this.classCourse = flashBucket.get(KEY_CLASS_COURSE, null);
		if (null == classCourse) {
			finish();
			return;
		}
		
		settingPresenter.setListener(this);
		
		// 0 is the default when the extra is absent; a parent must name a child, so 0 closes the
		// screen.
		this.studentUserId = this.getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_userId, 0L);
		Timber.d("%s, studentUserId=%s", this, studentUserId);
		
		if (GlobalVars.isParent && 0L == studentUserId) {
			finish();
			return;
		}
		// Only teachers pick a course and need a teacher id; the lookup answers later in
		// onTeacherListResultEvent.
		if (GlobalVars.isTeacher) {
			joinClassApplyBtnSelectCourse.setVisibility(View.VISIBLE);
			teacherService.findByUserId(appSession.get().getUserId());
		} else {
			joinClassApplyBtnSelectCourse.setVisibility(View.GONE);
		}
		
		// These must be set before initData, which reads all four.
		teacherPerson =  classCourse.getPerson();
		course =  classCourse.getCourse();
		school =  classCourse.getSchool();
		classRoom =  classCourse.getClassRoom();
		
		initData();
	}
	
	private void initData() {
		
		// The remark is prefilled with the person's name, and the cursor is placed at its end.
		person = personService.findCurrentPerson();
		String remark = String.format("我是 %s", person.getName());
		joinClassApplyRemark.setText(remark);
		joinClassApplyRemark.setSelection(remark.length());
		
		joinClassApplySchoolVal.setText(school.getName());
		joinClassApplyClassVal.setText(classRoom.getYearName());
		joinClassApplyHeadTeacherVal.setText(String.format("%s 老师", teacherPerson.getName()));
		joinClassApplyStudentTotalVal.setText(String.format("%s人", classRoom.getTotalStudent()));
		
	}
	
	@OnClick(R.id.join_class_apply_btn_join)
	public void onJoinBtnClick() {
		 String idNo = classRoom.getIdNo();
		 // The presenter needs the class id and, for teachers, a non-zero course.
		 BasePresenter.FormValidationResult formValidationResult = settingPresenter.submitJoinClassRoom(idNo, courseId);
		 if (formValidationResult.isError()) {
	            toast(formValidationResult.getMsg());
	        } else {
	        	 // When details are incomplete, no bind request is sent; the user has to tap join
	        	 // again after completing them.
	        	 boolean isNeedPerfect = settingPresenter.isNeedPerfect(person);
	        	 if (GlobalVars.isTeacher) {
	        		 	// A separate form is built here rather than using the presenter's.
	        		 	ClassRoomForm classRoomForm = new ClassRoomForm();
	        		 	classRoomForm.setIdNo(idNo);
	        		 	classRoomForm.setCourseId(courseId);
	        		 	classRoomForm.setTeacherId(teacherId);
	        		 	if (isNeedPerfect) {
							settingPresenter.showPerfectDialog(this);
						} else {
							toastLoad("正在加入...");
			 	        	classRoomService.teacherBind(teacherId, classRoomForm);
						}
					} else if (GlobalVars.isParent) {
						if (isNeedPerfect) {
							settingPresenter.showPerfectDialog(this);
						} else {
							toastLoad("正在加入...");
	        		 	// A parent binds the child from the intent, while a student binds their
	        		 	// own session user.
	        		 	classRoomService.studentBind(studentUserId, idNo);
						}
					} else if (GlobalVars.isStudent) {
						if (isNeedPerfect) {
							settingPresenter.showPerfectDialog(this);
						} else {
							toastLoad("正在加入...");
	        		 	classRoomService.studentBind(appSession.get().getUserId(), idNo);
						}
					}
	        }
	}
	
	/**
	 * 选择科目
	 */
	@OnClick(R.id.join_class_apply_btn_select_course)
	public void onSelectCourseBtnClick() {
		
		Intent intent = new Intent(this, CatalogSelectorActivity.class);
        intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_course);
        startActivityForResult(intent, ActivityCodeFlags.requestCode_course);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Other requests or a cancelled picker leave courseId as it was; a missing id extra gives
		// 0, which a teacher then cannot submit.
		if (ActivityCodeFlags.requestCode_course == requestCode && RESULT_OK == resultCode) {
			courseId = data.getIntExtra(CatalogSelectorActivity.PARAM_id, 0);
            String title = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
            joinClassApplyCourseVal.setText(title);
		}
	}

	/**
	 * Add and bind results are handled the same way: on success return to SelectMethodActivity,
	 * otherwise show the error message.
	 */
	@Subscribe
	public void onClassRoomAddResultEvent(ClassRoomAddResultEvent event) {
		Timber.d("%s, ClassRoomAddResultEvent=%s", this, event);
        if (event.isSuccess()) {
            toastLoadSuccess();
            toast("加入班级成功");
            returnToActivity(SelectMethodActivity.class);
        } else {
            toastLoadError();
            toast(event.getMessage());
        }
	}
	
	@Subscribe
	public void onClassRoomBindResultEvent(ClassRoomBindResultEvent event) {
		Timber.d("%s, ClassRoomBindResultEvent=%s", this, event);
        if (event.isSuccess()) {
            toastLoadSuccess();
            toast("加入班级成功");
            returnToActivity(SelectMethodActivity.class);
        } else {
            toastLoadError();
            toast(event.getMessage());
        }
	}
	
	@Subscribe
	public void onTeacherListResultEvent(TeacherListResultEvent event) {
		Timber.d("%s,TeacherListResultEvent=%s", this, event);
        if (null == event.getException()) {
            // Only the first teacher is used; an empty list or an exception leaves teacherId
            // unchanged.
            for (TSTeacher teacher : event.getList()) {
        		teacherId = teacher.getId();
        		Timber.d("%s,获取到的teacherId=%s", this, teacherId);
        		break;
        	}
        }
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	public void confimPerfect() {
		// After the user saves there, onPersonSaveResultEvent replaces person, so the next join
		// check sees the new details.
		startMyActivity(PerfectPersonInfoActivity.class);
	}
	
	@Subscribe
    public void onPersonSaveResultEvent(PersonSaveResultEvent event) {
        Timber.d("%s, PersonSaveResultEvent=%s", this, event);
        // Only a successful save that carries a person replaces the cached one.
        if (null == event.getException()) {
            if (null != event.getPerson()) {
            	this.person = event.getPerson();
            }
        }
    }
}
