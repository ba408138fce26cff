/*
 * Lets the user pick a class room, either from a teacher's class courses or from a parent's family
 * accounts, depending on the role flags in GlobalVars. Each role first shows cached data and then
 * requests fresher data, and the Otto subscribers redraw the list when non-empty results come
 * back. On a tap, the chosen room id is either returned to the caller or forwarded, together with
 * the original extras, to the activity named by targetClass, after checks on the room's teacher or
 * student counts.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultEvent;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.student.StudentListResultEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.contact.presenter.ClassCourseListAdapter;
import com.sylelix.k12.ui.contact.presenter.ClassSelectAccountListAdapter;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 选择班级界面
 * 接受两个Intent参数：targetClass 和 showTeacher
 */
public class ClassSelectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@InjectView(R.id.contact_class_select_lv_list)
	ListView contactClassSelectLvList;

	/**
	 * Only one of the two adapters is created for a given role, and onItemClick tells the modes
	 * apart by which one is non-null.
	 */
	ClassCourseListAdapter classCourseListAdapter;
	private ClassSelectAccountListAdapter classSelectAccountListAdapter;
	/**
	 * Fully qualified class name of the activity to open after a selection; when it is null, the
	 * room id is returned as the activity result instead.
	 */
	String targetClass;
	boolean showTeacher = false;
	/**
	 * Largest updateAt among the cached family accounts, passed to findFamilyList as the point to
	 * load from.
	 */
	long accountListTs = 0;
	/**
	 * All incoming extras, later copied into the bundle for targetClass so the caller's parameters
	 * pass through.
	 */
	Bundle extras;

	TSPerson person;
	
	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSTeacherService teacherService;
	@Inject
	TSStudentService studentService;


	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_class_select);
		 targetClass = getIntent().getStringExtra(
		 ActivityCodeFlags.INTENT_PARAM_targetClass);
		showTeacher = getIntent().getBooleanExtra(ActivityCodeFlags.INTENT_PARAM_showTeacher, false);
		extras = getIntent().getExtras();
		initDatas();
	}
	
	private void initDatas() {
		person = personService.findCurrentPerson();

		Timber.d("%s, GlobalVars=%s", this, GlobalVars.toStr());
		// The flags are tested in this order, so only the first true one is acted on.
		if (GlobalVars.isTeacher) {
			refreshLocalTeachers();
			// Cached courses are shown before the server lookup starts, and
			// onClassRoomListResultEvent redraws the list when the lookup returns rooms.
			classRoomService.findByTeacher(person.getId());
		} else if (GlobalVars.isParent) {
			// A family id of 0 leaves no family to list, so the screen closes.
			if(0==person.getFamilyId()){
				finish();
			}else {
				// Cached accounts must be read before loadFamilyMore, because reading them sets
				// the accountListTs that the request sends.
				refreshStudentAccountDatas();
				loadFamilyMore();
				refreshFamilyStudents();
			}
		} else if (GlobalVars.isStudent) {
			
		}
	}

	/**
	 * 老师选择班级
	 */
	private void refreshLocalTeachers() {
		List<TSClassCourse> classCourseList = classRoomService
				.findByTeacherCache(person.getId());
		Timber.d("%s, refreshLocalTeachers 本地缓存个数：%s", this,
				classCourseList.size());
		// The adapter and the click listener are set up once; later calls replace only the data.
		if (classCourseListAdapter == null) {
			classCourseListAdapter = new ClassCourseListAdapter(this, showTeacher);
			classCourseListAdapter.setData(classCourseList);
			contactClassSelectLvList.setAdapter(classCourseListAdapter);
			contactClassSelectLvList.setOnItemClickListener(this);
		} else {
			classCourseListAdapter.setData(classCourseList);
			contactClassSelectLvList.invalidate();
		}
	}
	/**
	 * 家长选择班级
	 */
	private void refreshFamilyStudents() {
		// A Realm result from this cached lookup makes onStudentListResultEvent start the network
		// fetch from that result's latest update time.
		studentService.findListByFamilyCached(person.getFamilyId());
	}
	
	protected void loadFamilyMore() {
		personService.findFamilyList(person.getFamilyId(), accountListTs);
	}
	protected void refreshStudentAccountDatas() {
		List<TSAccount> accountList = personService.findFamilyListCache(
				person.getFamilyId(), 3);
		Timber.d("%s,refreshStudentAccountDatas. 本地个数 accountList.size()=%s", this,
				accountList.size());

		// With exactly one cached account the timestamp is reset to 0, so the next request loads
		// from the start. Otherwise it becomes the largest updateAt; for example, accounts at 100
		// and 250 give 250. Because the loop only raises the value, a stored timestamp larger than
		// every cached one is kept.
		if (1 == accountList.size()) {
			accountListTs = 0;
		} else {
			for (TSAccount account : accountList) {
				if (account.getUpdateAt() > accountListTs) {
					accountListTs = account.getUpdateAt();
				}
			}
		}

		// The adapter is created and bound to the click listener once; later refreshes swap only
		// its data list.
		if (classSelectAccountListAdapter == null) {
			classSelectAccountListAdapter = new ClassSelectAccountListAdapter(
					this, accountList, showTeacher);
			contactClassSelectLvList.setAdapter(classSelectAccountListAdapter);
			contactClassSelectLvList.setOnItemClickListener(this);
		} else {
			classSelectAccountListAdapter.setDataList(accountList);
			contactClassSelectLvList.invalidate();
		}
	}
	
	@Subscribe
	public void onStudentListResultEvent(StudentListResultEvent event){
		Timber.d("%s, StudentListResultEvent=%s", this, event);
		// Only parents react to this event; other roles ignore student results.
		if(GlobalVars.isParent){
			if(event.getException()==null){
				// A cached Realm result starts a network fetch from event.getLatestUpdate(), while
				// a network result redraws the list only when it is non-empty.
				if(event.isFromRealm()){
					studentService.findListByFamily(person.getFamilyId(), event.getLatestUpdate());
				}else{
					if(event.getList()!=null&&event.getList().size()>0){
						refreshStudentAccountDatas();
					}
				}
			}else{
				this.toast("获取学生列表失败,请检查网络");
			}
		}
	}
	
	@Subscribe
	public void onPersonListResultEvent(PersonListResultEvent event){
		Timber.d("%s, PersonListResultEvent=%s", this, event);
		if(GlobalVars.isParent){
			if(event.getException()==null){
				// A total of 0 means nothing new was found, so the list is left as it is.
				if(0!=event.getTotal()){
					refreshStudentAccountDatas();
				}
			}else{
				this.toast("获取家庭成员失败,请检查网络");
			}
		}
	}

	@Subscribe
	public void onClassRoomListResultEvent(ClassRoomListResultEvent event) {
		Timber.d("%s, ClassRoomListResultEvent=%s", this, event);
		if (GlobalVars.isTeacher) {

			if (event.getException() == null) {
				// An empty result leaves the cached courses on screen.
				if (event.getList() == null || event.getList().size() == 0) {

				} else {
					refreshLocalTeachers();
				}

			} else {
				this.toast("查找班级列表失败，请检查网络");
			}
		}
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TSClassRoom classRoom = null;
		// A non-null classCourseListAdapter means teacher mode, with TSClassCourse items;
		// otherwise the items are accounts, and the room comes from the account's student.
		if (classCourseListAdapter != null) {
			TSClassCourse classCourse = (TSClassCourse) classCourseListAdapter
					.getItem(position);
			classRoom = classCourse.getClassRoom();
		} else {
			TSAccount account = (TSAccount) classSelectAccountListAdapter.getItem(position);
			classRoom = account.getStudent().getClassRoom();
		}
		long classRoomId = classRoom.getId();
		//有传递targetClass参数则启动对应界面，否则不启动
		if (targetClass == null) {
			// The launching intent is reused as the result, so the caller gets its own extras back
			// plus classRoomId.
			Intent intent = getIntent();
			intent.putExtra(
					ActivityCodeFlags.INTENT_PARAM_classRoomId,
					classRoomId);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Class targetActivity;
			try {
				// targetClass must be a fully qualified name; if the class cannot be loaded, the
				// error is logged and the tap does nothing.
				targetActivity = Class.forName(targetClass);
			} catch (ClassNotFoundException e) {
				Timber.e(e, e.getMessage());
				return;
			}
			if(showTeacher){
				// In teacher-listing mode, a room with no teachers stops here with a toast.
				if(classRoom.getTotalTeacher() == 0){
					this.toast("此班级没有老师");
					return;
				}
			}else{
				// no students,pre invite parents or students
				if (0 == classRoom.getTotalStudent()) {
					Bundle bundle = new Bundle();
					bundle.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId,
							classRoomId);
					// With no students, the user is sent to the invite screen instead of
					// targetClass, carrying only the room id.
					startMyActivity(ClassInviteMethodActivity.class, bundle);
					return;
				}
			}
			Bundle bundle = new Bundle();
			// The original extras are copied first, so the classRoomId put afterwards replaces any
			// value they already held.
			bundle.putAll(extras);
			bundle.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId,
					classRoomId);
			startMyActivity(targetActivity, bundle);
		}
	}
}
