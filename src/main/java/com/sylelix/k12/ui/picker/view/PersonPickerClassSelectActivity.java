/*
 * Lists the current teacher's classes and passes the chosen one to the person list screen.
 * initData reads the mode type, page title and return label from the flash bucket and looks up the
 * current person. For types 0, 1 and 2 only, initView then attaches the adapter and asks the class
 * room service for that teacher's classes. The answer comes back as a ClassRoomListResultEvent to
 * an Otto subscriber that fills the adapter. A tap checks that the class has teachers (type 1) or
 * students (types 0 and 2), records it in the presenter and the flash bucket, and starts
 * PersonPickerPersonListActivity.
 */
package com.sylelix.k12.ui.picker.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.picker.presenter.PersonPickClassListAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PersonPickerClassSelectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * These are flash bucket keys read in initData. KEY_TYPE is also written back when the person
	 * list is opened.
	 */
	public static final String KEY_TYPE = "type";
	public static final String KEY_TITLE = "title";
	public static final String KEY_RETURN_TITLE = "return_title";
	
	@InjectView(R.id.personpick_tv_class_return)
	TextView personpickTvClassReturn;
	@InjectView(R.id.personpick_ll_class_return)
	LinearLayout personpickLlClassReturn;
	@InjectView(R.id.personpick_tv_class_title)
	TextView personpickTvClassTitle;
	@InjectView(R.id.personpick_class_lv_list)
	LoadMoreListView personpickClassLvList;
	
	@Inject
	PersonPickerPresenter personPickerPresenter;
	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSTeacherService teacherService;
	@Inject
	TSStudentService studentService;
	
	
	private TSPerson person = null;
	private PersonPickClassListAdapter personPickClassListAdapter = null;
	/**
	 * Stays -1 when the caller put no type. In that case no adapter is set and no classes are
	 * requested.
	 */
	private int type = -1;
	private String title = null;
	private String returnTitle = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_picker_class_select);
		// Paired with popActivity in onDestroy.
		personPickerPresenter.pushActivity(PersonPickerClassSelectActivity.this);
		initData();
		initView();
	}

	@OnClick({ R.id.personpick_ll_class_return })
	public void onPersonpickLlClassReturnClick() {
		finish();
	}
	
	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	private void initView() {
		initListView();
	}
	
	private void initListView() {
		personpickClassLvList.setOnItemClickListener(PersonPickerClassSelectActivity.this);
		
		// Types outside 0 to 2 skip both the adapter and the request, which leaves the list
		// without an adapter.
		switch (type) {
		case 0:
		case 1:
		case 2:
			if (personPickClassListAdapter == null) {
				personPickClassListAdapter = new PersonPickClassListAdapter(PersonPickerClassSelectActivity.this);
			}
			personpickClassLvList.setAdapter(personPickClassListAdapter);
			loadTeacherClass();
			break;
		}
	}
	
	/**
	 * 获取从哪里来的
	 */
	private void initData() {
		type = flashBucket.get(KEY_TYPE, -1);
		person = personService.findCurrentPerson();
		
		title = flashBucket.get(KEY_TITLE, null);
		returnTitle = flashBucket.get(KEY_RETURN_TITLE, null);
		// A null title or return label keeps whatever text the layout already shows.
		if (title != null) {
			personpickTvClassTitle.setText(title);
		}
		if (returnTitle != null) {
			personpickTvClassReturn.setText(returnTitle);
		}
		Timber.d("%s, GlobalVars=%s", PersonPickerClassSelectActivity.this, GlobalVars.toStr());
	}
	
	private void loadTeacherClass() {
		// Nothing is requested unless there is a current person and GlobalVars marks the user as a
		// teacher.
		if (person != null && GlobalVars.isTeacher) {
			classRoomService.findByTeacher(person.getId());
		}
	}
	
	@Subscribe
	public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
		Timber.d("%s, ClassRoomListResultEvent=%s", PersonPickerClassSelectActivity.this, event);
		if(event.getException() == null) {
			List<TSClassCourse> classCourses = event.getList();
			// Null or empty lists change nothing. Both branches pass false as the second argument;
			// only type 1 passes true as the third.
			if(classCourses != null && classCourses.size() != 0) {
				if(type == 1) {
					personPickClassListAdapter.addData(classCourses, false, true);
				} else if(type == 0 || type == 2) {
					personPickClassListAdapter.addData(classCourses, false, false);
				}
			} 
		} else {
			toast("查找班级列表失败："+event.getMessage());
		}
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TSClassCourse classCourse = (TSClassCourse) personPickClassListAdapter.getItem(position);
		// For example, in type 1 a class whose getTotalTeacher is 0 only shows a toast and stays
		// on this screen. In types 0 and 2 the same happens for a student count of 0.
		TSClassRoom classRoom = classCourse.getClassRoom();
		if(type == 1) {
			if(classRoom.getTotalTeacher() == 0) {
				//老师
				toast("此班级没有老师");
				return;
			}
		} else if(type == 0 || type == 2) {
			if(classRoom.getTotalStudent() == 0) {
				toast("此班级没有学生");
				return;
			}
		}
		
		// The class course goes to the presenter, and the class room goes to the flash bucket
		// under personpick_class_room. The type is passed on under KEY_TYPE for the next screen.
		personPickerPresenter.setClassCourse(classCourse);//记录班级
		flashBucket.put("personpick_class_room", classRoom);
		flashBucket.put(KEY_TYPE, type);
		startMyActivity(PersonPickerPersonListActivity.class);
	}	
	
	@Override
	protected void onDestroy() {
		personPickerPresenter.popActivity(PersonPickerClassSelectActivity.this);
		super.onDestroy();		
	}
}
