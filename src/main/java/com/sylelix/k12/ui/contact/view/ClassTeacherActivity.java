/*
 * Lists the teachers of one class, with one row per course of that class. onCreate reads the class
 * id from the intent and closes the screen when none is passed. Otherwise it sends two requests at
 * once, one for the class info and one for the teacher courses. The class info event sets the
 * title and shows the cached courses, and a non-empty course result rereads the cache. Tapping a
 * row opens the person info screen for that course's user.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassCourseListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.contact.presenter.ClassTeacherListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ClassTeacherActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@InjectView(R.id.contact_class_teacher_lv_list)
	ListView contactClassTeacherLvList;

	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSTeacherService teacherService;
	TSClassRoom classRoom;
	/**
	 * The intent value -1 means no class was given, and onCreate then finishes the activity.
	 */
	long classRoomId;

	ClassTeacherListAdapter classTeacherListAdapter;

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_class_teacher);

		classRoomId = getIntent().getLongExtra(
				ActivityCodeFlags.INTENT_PARAM_classRoomId, -1);
		if (-1 == classRoomId) {
			this.finish();
		} else {
			initData();
		}
	}

	private void initData() {
		// Both requests go out together and their events can come back in either order. A course
		// result can fill the list before the title is set.
		classRoomService.findById(classRoomId);
		loadRefresh();
	}

	private void loadRefresh() {
		teacherService.findByClassRoomId(classRoomId);
	}

	@Subscribe
	public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
		if (null != event.getException() || null == event.getClassRoom()) {
			toast(getResourceText(R.string.loadData_Error));
		} else {
			classRoom = event.getClassRoom();
			afterClassRoom();
		}
	}

	private void afterClassRoom() {
		commonNavHeader.setTitle(classRoom.getYearName());
		refreshLocalData();
	}

	private void refreshLocalData() {
		List<TSClassCourse> courses = teacherService
				.findByClassRoomIdCache(classRoomId);
		Timber.d("%s, 本地缓存的个数：%s", this, courses.size());
		if (classTeacherListAdapter == null) {
			classTeacherListAdapter = new ClassTeacherListAdapter(this, courses);
			contactClassTeacherLvList.setAdapter(classTeacherListAdapter);
			contactClassTeacherLvList.setOnItemClickListener(this);
		} else {
			classTeacherListAdapter.setDataList(courses);
			contactClassTeacherLvList.invalidate();
		}
	}

	@Subscribe
	public void onClassCourseListResultEvent(ClassCourseListResultEvent event) {
		Timber.d("%s, ClassCourseListResultEvent=%s", this, event);
		if (null != event.getException()) {

			toast("查找老师列表失败，请检查网络");
		} else {
			// Results marked as from Realm and empty lists change nothing. Only a non-empty result
			// rereads the cache.
			if (event.isFromRealm() || null == event.getList()
					|| event.getList().size() == 0) {
				// 没取到数据，do nothing
			} else {
				refreshLocalData();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The course is read from the row view's tag, not the adapter. Rows whose tag is not a
		// TSClassCourse are ignored.
		Object obj = view.getTag(R.id.tag_first);
		if (null != obj && obj instanceof TSClassCourse) {
			TSClassCourse course = (TSClassCourse) view
					.getTag(R.id.tag_first);
			this.toPersonInfoActivity(course.getUserId());
		}
	}
}
