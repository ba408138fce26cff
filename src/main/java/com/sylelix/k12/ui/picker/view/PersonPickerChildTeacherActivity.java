/*
 * Shows the current person's family accounts so a child can be picked and that child's teachers
 * browsed. onCreate registers with the picker presenter and loads the current person. It fills the
 * list from the family account cache, then asks the person service for newer family accounts and
 * the student service for cached students. The list reloads from cache on a successful
 * PersonListResultEvent with a nonzero total, or on a non-empty StudentListResultEvent that is not
 * flagged from Realm. A Realm-flagged event instead starts a fetch from its latest update. Tapping
 * a child with a bound class opens the person list for that student.
 */
package com.sylelix.k12.ui.picker.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.student.StudentListResultEvent;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.picker.presenter.PersonPickChildrenAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

import timber.log.Timber;

/**
 * 选择老师
 *
 */
public class PersonPickerChildTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	@InjectView(R.id.personpick_ll_child_return)
	LinearLayout personpickLlChildReturn;
	@InjectView(R.id.personpick_tv_child_title)
	TextView personpickTvChildTitle;
	@InjectView(R.id.personpick_child_lv_data_list)
	LoadMoreListView personpickChildLvDataList;
	@Inject
	PersonPickerPresenter personPickerPresenter;
	@InjectView(R.id.personpick_child_empty_view)
	EmptyView personpickChildEmptyView;
	@Inject
	TSStudentService studentService;
	
	private PersonPickChildrenAdapter personPickChildrenSelectAdapter = null;
	private TSPerson person = null;
	/**
	 * Holds the highest getUpdateAt seen in the cached accounts and is sent to findFamilyList as
	 * the since-value. For example, updates 5, 9 and 7 give 9; it stays 0 when the cache is empty.
	 */
	long accountListTs = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_pick_children_teacher);
		personPickerPresenter.pushActivity(this);
		// 初始化数据
		this.initData();
		this.initView();
	}
	
    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    	
    }

	@OnClick(R.id.personpick_ll_child_return)
	public void onPersonpickLlChildReturnClick(){
		finish();
	}
		
	private void initData() {
		// Later calls read person.getFamilyId() without a null check, so a current person must
		// exist here.
		person = personService.findCurrentPerson();
	}
	
	private void initView() {
		this.initListView();
	}
	
	private void initListView() {
		if (personPickChildrenSelectAdapter == null) {
			personPickChildrenSelectAdapter = new PersonPickChildrenAdapter(this);
		}
		personpickChildLvDataList.setAdapter(personPickChildrenSelectAdapter);

		personpickChildLvDataList.setOnItemClickListener(this);
		// The cache loads first so accountListTs is set before loadFamilyMore sends it.
		this.loadStudentAccountCache();
		this.loadFamilyMore();
		this.refreshFamilyStudents();
	}
	
	private void refreshFamilyStudents() {
		studentService.findListByFamilyCached(person.getFamilyId());
	}
	
	protected void loadFamilyMore() {
    	// Only the loading toast is shown here; the event handlers show the success or error
    	// toast.
    	toastLoad(getString(R.string.contact_menu_loading_parents));
    	personService.findFamilyList(person.getFamilyId(), accountListTs);
	}
	
	protected void loadStudentAccountCache() {
		List<TSAccount> data = personService.findFamilyListCache(person.getFamilyId(), 3);
        // The returned list is iterated without a null check, so the cache call is expected to
        // return a list, which may be empty.
        for (TSAccount account : data) {
			if(account.getUpdateAt() > accountListTs) {
				accountListTs = account.getUpdateAt();
			}
		}
        personPickChildrenSelectAdapter.addData(data, false);
	}

	@Subscribe
	public void onStudentListResultEvent(final StudentListResultEvent event) {
		Timber.d("%s, StudentListResultEvent=%s", this, event);
		if(!event.hasError()) {
			toastLoadSuccess();
			// When isFromRealm() is true, the event only triggers a fetch starting from its latest
			// update, without reloading the list.
			if(event.isFromRealm()) {
				studentService.findListByFamily(person.getFamilyId(), event.getLatestUpdate());
			} else {
				// A server result with no students leaves the list as it is.
				if(event.getList().size() > 0) {
					loadStudentAccountCache();
				}
			}
		} else {
			toastLoadError();
		}
	}
	
	@Subscribe
	public void onPersonListResultEvent(final PersonListResultEvent event) {
		Timber.d("%s, PersonListResultEvent=%s", this, event);
		if(event.getException() == null) {
			toastLoadSuccess();
			// A total of 0 means nothing new arrived, so the cache is not reloaded.
			if(event.getTotal() != 0) {
				loadStudentAccountCache();
			}
		} else {
			toastLoadError();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳入通讯录选择人员列表 
		TSAccount account = (TSAccount) personPickChildrenSelectAdapter.getItem(position);
		TSStudent student = account.getStudent();
		
		// Only a student bound to a class is passed on, as "student" with type 1 and the teacher
		// title; any other account shows a toast.
		if(student != null && student.hasBindClass()) {
		flashBucket.put("student", student);
		flashBucket.put("type", 1);
		flashBucket.put("title", getString(R.string.teacher));
		startMyActivity(PersonPickerPersonListActivity.class);
		} else {
			toast(getString(R.string.cannot_contact_student_without_class));
		}
	}
	@Override
	protected void onDestroy() {
		// Paired with pushActivity in onCreate.
		personPickerPresenter.popActivity(this);
		super.onDestroy();
	}
}
