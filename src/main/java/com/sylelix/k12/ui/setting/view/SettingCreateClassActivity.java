/*
 * Runs the form a teacher uses to create a class: a school, then either a grade and class number
 * or a typed class room name depending on the school type, plus a course and a head teacher
 * switch. Choices come back from selector screens through onActivityResult and are kept in plain
 * fields. School details, the teacher record, save results and person updates arrive as Otto bus
 * events. onSaveBtnClick has SettingPresenter validate the fields, may ask for the profile to be
 * completed, and otherwise sends the presenter's form to TSClassRoomService.
 */
package com.sylelix.k12.ui.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomAddResultEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.event.school.SchoolInfoResultEvent;
import com.sylelix.k12.event.teacher.TeacherListResultEvent;
import com.sylelix.k12.model.catalog.TSCity;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSTeacher;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSSchool;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.catalog.TSCityServiceImpl;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.common.view.school.SchoolActivity;
import com.sylelix.k12.ui.register.view.PerfectPersonInfoActivity;
import com.sylelix.k12.ui.setting.presenter.SettingPresenter;
import com.squareup.otto.Subscribe;
import com.switchbutton.SwitchButton;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingCreateClassActivity extends BaseActivity implements SettingPresenter.OnConfirmPerfectListener {
	@InjectView(R.id.selectSchoolBtn)
	RelativeLayout selectSchoolBtn;
	@InjectView(R.id.tv_schoolName)
	TextView tv_schoolName;
	@InjectView(R.id.selectGradeBtn)
	RelativeLayout selectGradeBtn;
	@InjectView(R.id.tv_gradeName)
	TextView tv_gradeName;
	@InjectView(R.id.selectClassNoBtn)
	RelativeLayout selectClassNoBtn;
	@InjectView(R.id.tv_classNo)
	TextView tv_classNo;
	@InjectView(R.id.selectCourseBtn)
	RelativeLayout selectCourseBtn;
	@InjectView(R.id.et_classRoomName)
	EditText et_classRoomName;
	@InjectView(R.id.tv_courseName)
	TextView tv_courseName;
	@InjectView(R.id.isHeadTeacher)
	SwitchButton isHeadTeacher;
	@InjectView(R.id.settingBtCreateClassSaveBtn)
	Button settingBtCreateClassSaveBtn;
	@InjectView(R.id.settingLlHeadTeacher)
	RelativeLayout settingLlHeadTeacher;
	@InjectView(R.id.settingLlClassRoomName)
	RelativeLayout settingLlClassRoomName;

	/**
	 * Cleared in onCreate when the intent already names a school; it then decides whether
	 * renderSchool shows the school row or puts the name in the header.
	 */
	private boolean canSelectSchool = true;
	/**
	 * Grade and class number hold the list position returned by the selector, not an id; -1 means
	 * nothing has been chosen yet.
	 */
	private int gradeIdIndex = -1;
	private int classNoIdIndex = -1;
	/**
	 * Unlike the two indexes above, the course holds the catalog id returned by the selector.
	 */
	private int courseId = -1;
	private boolean ifHead = false;
	/**
	 * -1 means no school has been chosen, and renderSchool does nothing while it stays -1.
	 */
	private int schoolId = -1;
	private String classRoomName;

	@Inject
	SettingPresenter settingPresenter;
	@Inject
	TSTeacherService teacherService;
	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSSchoolService schoolService;
	@Inject
	TSCityService cityService;

	/**
	 * Set by onTeacherListResultEvent from the first teacher in the list; it stays null until that
	 * event arrives and is passed as is to classRoomService.add.
	 */
	Long teacherId;
	String schoolName;
	/**
	 * A value of 6 switches the form to the class room name row and the save to the name-based
	 * submitClassRoom overload; it is -1 until a school is known.
	 */
	int schoolTypeId = -1;
	/**
	 * Reloaded on every onStart and replaced by onPersonSaveResultEvent, so the profile check at
	 * save time sees the latest saved person.
	 */
	private TSPerson person;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_create_class);
		// Non-teachers leave before the presenter listener is set or any service is called.
		if (!GlobalVars.isTeacher) {
			finish();
			return;
		}
		settingPresenter.setListener(this);
		// A school id in the intent fixes the school: selection is disabled and the school's
		// details are fetched, arriving later in onSchoolInfoResultEvent.
		schoolId = getIntent().getIntExtra(ActivityCodeFlags.INTENT_PARAM_schoolId, -1);
		if (-1 != schoolId) {
			canSelectSchool = false;
			schoolService.findBySchoolId(schoolId);
		}
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		person = this.personService.findCurrentPerson();
	}

	/**
	 * Used when a new school is picked, so no earlier grade, class number, course or typed name is
	 * submitted with it. ifHead is cleared, but the switch itself keeps its state.
	 */
	private void reset() {
		gradeIdIndex = -1;
		classNoIdIndex = -1;
		courseId = -1;
		classRoomName = null;
		ifHead = false;
		schoolId = -1;
		schoolName = null;
		schoolTypeId = -1;

		tv_courseName.setText("");
		tv_gradeName.setText("");
		tv_classNo.setText("");
		et_classRoomName.setText("");

	}

	private void initData() {
		TSCity city = TSCityServiceImpl.currentCity;
		if (null == city) {
			// With no current city the location provider is started, but this method does not wait
			// for it; the next branch falls back to a city found by a fixed name and takes the
			// first match.
			LocationStatusProvider.instance.start();
		}
		if (null == city) {
			List<TSCity> cities = cityService.findByName("深圳");
			city = cities.get(0);
		}
		schoolService.syncUpdates(city.getId());// 然后才是同步
		// Requests the teacher record for the logged-in user; the answer comes back as a
		// TeacherListResultEvent that fills teacherId.
		teacherService.findByUserId(appSession.get().getUserId());

	}

	@Subscribe
	public void onSchoolInfoResultEvent(SchoolInfoResultEvent event) {
		// A failed lookup only shows a toast; schoolName and schoolTypeId keep their previous
		// values and the form is not re-rendered.
		if (null != event.getException() || null == event.getSchool()) {
			toast(getResourceText(R.string.toast_schoolInfo_getErro));
		} else {
			TSSchool school = event.getSchool();
			schoolName = school.getName();
			schoolTypeId = school.getTypeId();

			renderSchool();
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	/**
	 * Example: when opened with a school id, canSelectSchool is false, so the name goes to the
	 * navigation header and the school row is hidden. When the school was picked through
	 * SchoolActivity, the name is shown in the row, which stays visible so it can be changed.
	 */
	private void renderSchool() {
		if (-1 != this.schoolId) {
			if (canSelectSchool) {
				tv_schoolName.setText(schoolName);

				selectSchoolBtn.setVisibility(View.VISIBLE);
				renderForm();
			} else {
				commonNavHeader.setTitle(schoolName);
				selectSchoolBtn.setVisibility(View.GONE);
				renderForm();
			}
		}
	}

	private void renderForm() {
		// Any type other than 6, including -1 for an unknown type, gets the grade and class number
		// selectors.
		if (6 == schoolTypeId) {
			settingLlClassRoomName.setVisibility(View.VISIBLE);
			selectGradeBtn.setVisibility(View.GONE);
			selectClassNoBtn.setVisibility(View.GONE);
		} else {
			// 普通的学校类型，因为默认是普通的
			settingLlClassRoomName.setVisibility(View.GONE);
			selectGradeBtn.setVisibility(View.VISIBLE);
			selectClassNoBtn.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.settingBtCreateClassSaveBtn)
	public void onSaveBtnClick() {
		BasePresenter.FormValidationResult result = null;
		// The switch and the text box are read only here, at save time, not as they change.
		ifHead = isHeadTeacher.isChecked();
		classRoomName = et_classRoomName.getText().toString();
		// Type 6 validates the typed name instead of the grade and class number indexes; both
		// overloads return a FormValidationResult whose message is shown on error.
		if (6 == schoolTypeId) {
			result = settingPresenter.submitClassRoom(schoolId, classRoomName, courseId, ifHead);
		} else {
			result = settingPresenter.submitClassRoom(schoolId, gradeIdIndex, classNoIdIndex, courseId, ifHead);
		}
		if (result.isError()) {
			toast(result.getMsg());
		} else {
			// When the presenter asks for the profile to be completed, nothing is saved on this
			// path; confirming the dialog leads to confimPerfect.
			boolean needPerfect = settingPresenter.isNeedPerfect(person);
			if (needPerfect) {
				settingPresenter.showPerfectDialog(this);
			} else {
				toastLoad("正在保存...");
				// The loading toast is closed by onClassRoomAddResultEvent, with either success or
				// error.
				classRoomService.add(teacherId, settingPresenter.getClassRoomForm());
			}
		}
	}

	@Subscribe
	public void onClassRoomAddResultEvent(ClassRoomAddResultEvent event) {
		Timber.d("%s, ClassRoomAddResultEvent=%s", this, event);
		// On success the presenter's form is cleared and the created class course is left in
		// flashBucket under "class_course". SelectMethodActivity is then resumed with the direct
		// invite flag set.
		if (event.isSuccess()) {
			toastLoadSuccess();
			settingPresenter.reset();
			toast(String.format("班级创建成功"));
			TSClassCourse classCourse = event.getClassCourse();
			flashBucket.put("class_course", classCourse);
			Bundle bundle = new Bundle();
			bundle.putBoolean(ActivityCodeFlags.INTENT_PARAM_IS_INVITE_DIRECT, true);
			returnToActivity(SelectMethodActivity.class, bundle);
		} else {
			toastLoadError();
			toast(String.format("班级创建失败"));
		}
	}

	@Subscribe
	public void onTeacherListResultEvent(TeacherListResultEvent event) {
		// Failed, null or empty results leave teacherId unchanged.
		if (null != event.getException() || null == event.getList() || event.getList().size() <= 0) {
		} else {
			// 如果列表大于一个？
			for (TSTeacher teacher : event.getList()) {
				// Only the first teacher is used; the loop stops after one.
				teacherId = teacher.getId();
				break;
			}
		}
	}

	@OnClick(R.id.selectSchoolBtn)
	public void onSelectSchoolBtnClick() {
		Intent intent = new Intent(this, SchoolActivity.class);
		startActivityForResult(intent, ActivityCodeFlags.requestCode_school);
	}

	@OnClick(R.id.selectGradeBtn)
	public void onSelectGradeBtnClick() {
		Intent intent = new Intent(this, CatalogSelectorActivity.class);
		intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_grade);
		startActivityForResult(intent, ActivityCodeFlags.requestCode_grade);
	}

	@OnClick(R.id.selectClassNoBtn)
	public void onSelectClassNoBtnClick() {
		Intent intent = new Intent(this, CatalogSelectorActivity.class);
		intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_classNo);
		startActivityForResult(intent, ActivityCodeFlags.requestCode_classNo);
	}

	@OnClick(R.id.selectCourseBtn)
	public void onSelectCourseBtnClick() {
		Intent intent = new Intent(this, CatalogSelectorActivity.class);
		intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_course);
		startActivityForResult(intent, ActivityCodeFlags.requestCode_course);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 学校选择结果
		if (ActivityCodeFlags.requestCode_school == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				reset();
				schoolId = data.getIntExtra("school_id", -1);
				schoolName = data.getStringExtra("school_name");
				schoolTypeId = data.getIntExtra("school_typeid", -1);
				renderSchool();
			}
		} else if (ActivityCodeFlags.requestCode_grade == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				// A result without the position extra yields 0, the first entry, not the -1
				// meaning unset.
				gradeIdIndex = data.getIntExtra(CatalogSelectorActivity.PARAM_position, 0);
				String title = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
				tv_gradeName.setText(title);
			}

		} else if (ActivityCodeFlags.requestCode_classNo == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				classNoIdIndex = data.getIntExtra(CatalogSelectorActivity.PARAM_position, 0);
				String title = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
				tv_classNo.setText(title);
			}

		} else if (ActivityCodeFlags.requestCode_course == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				// Here the id extra is read, not the position, matching what courseId holds.
				courseId = data.getIntExtra(CatalogSelectorActivity.PARAM_id, 0);
				String title = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
				tv_courseName.setText(title);
			}

		}
	}

	@Override
	public void confimPerfect() {
		startMyActivity(PerfectPersonInfoActivity.class);
	}

	@Subscribe
	public void onPersonSaveResultEvent(PersonSaveResultEvent event) {
		Timber.d("%s, PersonSaveResultEvent=%s", this, event);
		// A failed save keeps the previous person.
		if (null != event.getException() || null == event.getPerson()) {
		} else {
			person = event.getPerson();
		}
	}
}
