/*
 * Shows the starting screen of a person picker. It lists role-dependent shortcut entries followed
 * by the user's contacts, with a letter side bar and a search filter. onCreate registers the
 * screen with the shared presenter, requests an archive check, builds the entries, shows cached
 * contacts and then asks the server for more. Results come back as bus events: the archive check
 * sets a status code, a contact list result reloads the cache, and a student lookup stores the
 * student. Tapping an entry puts parameters into flashBucket and opens the next picker screen.
 * Finish submits the temporary selection and posts the result, while cancel or back clears it.
 */
package com.sylelix.k12.ui.picker.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.contact.ContactListResultEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ListOpItemModel;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SearchLayout;
import com.sylelix.k12.ui.picker.presenter.PersonPickIndexAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class PersonPickerIndexActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SearchLayout.SearchToolBarListener {

	@Inject
	PersonPickerPresenter personPickerPresenter;

	@InjectView(R.id.personpick_tv_cancel) TextView personpickTvCancel;

	@InjectView(R.id.personpick_tv_finish) TextView personpickTvFinish;

	@InjectView(R.id.personpick_lv_datalist)
	LoadMoreListView personpickLvDatalist;

	@InjectView(R.id.personpick_tv_title) TextView personpickTvTitle;

	@InjectView(R.id.personpick_ll_search) SearchLayout personpickLlSearch;

	@InjectView(R.id.personpick_side_bar) ListViewSideBarView personpickSideBar;

	@Inject
	AppSession appSession;

	@Inject
	TSPersonService personService;

	@Inject
	TSContactService contactService;

	@Inject
	TSStudentService studentService;

	@Inject
	TSAccountService accountService;

	// 初始加载最大ID
	long start = 0;

	// 初始加载页码
	int page = 1;

	/**
	 * Built once in initList from the shortcut entries; contacts are added later through setList.
	 */
	private PersonPickIndexAdapter personPickIndexAdapter = null;

	private Set<Long> filterIds = null;

	private TSStudent student = null;

	/**
	 * The last list read from the cache. Searches filter this list, and clearing a search restores
	 * it.
	 */
	private List<TSContact> contacts = null;

	/**
	 * Reused buffer that holds the matches of the latest search; it is cleared instead of being
	 * reallocated.
	 */
	private List<TSContact> tempContacts = null;

	/**
	 * Status code from the archive check. It starts at 200, so no shortcut is blocked until a
	 * result arrives; 60601 blocks teacher entries other than group chats.
	 */
	private int code = 200;

	/**
	 * The shortcut entries, which the adapter is given again each time a search is applied or
	 * undone.
	 */
	private List<ListOpItemModel> listOpItemModelList = null;

	/**
	 * Set by filter, so an empty search restores the full list only once, and only after a real
	 * filter was applied.
	 */
	private boolean isFilterState = false;

	public final static String KEY_INCHAT_PERSON_IDS = "inchat_person_ids";

	/*************************************************************************
	 * 
	 * 创建和销毁
	 * 
	 ************************** *********************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView uses the bound view fields, so it comes after setContentView. initData sends
		// the archive check before the list starts loading.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personpicker_index);

		// Registers this screen with the presenter, which is shared by the picker screens;
		// onDestroy undoes this.
		personPickerPresenter.pushActivity(this);

		initHeaderTitle();
		initData();
		initView();

	}

	@Override
	protected void injectGraph() {
		// Fills the @Inject fields from the app's dependency graph.
		Injector.get().inject(this);
	}

	@OnClick(R.id.personpick_tv_cancel)
	public void onPersonpickTvCancelClick() {
		// Cancel throws away the pending picks before closing.
		personPickerPresenter.clearTempSelectedPersonItems();
		finish();
	}

	@OnClick(R.id.personpick_tv_finish)
	public void onPersonpickTvFinishClick() {
		// Order matters: pending picks are committed first, then the presenter closes the picker
		// screens it tracks and posts the result, and finally this screen finishes.
		personPickerPresenter.submitTempSelectedPersonItems();
		personPickerPresenter.popAllActivity();
		personPickerPresenter.postResult();
		finish();
	}

	/*************************************************************************
	 * 
	 * 各种初始化
	 * 
	 ************************** *********************************************/

	private void initView() {
		personpickSideBar.setTextView(null);
		personpickSideBar
				.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {

					// scrollToSection gives the first row for the touched letter, or -1 when no
					// row has it; in that case the list does not move.
					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = personPickIndexAdapter.scrollToSection(s);
						if (-1 != position) {
							personpickLvDatalist.setSelection(position);
						}
					}

				});

		initList();
		initSearchBar();
	}

	private void initSearchBar() {
		personpickLlSearch.setListener(this);
	}

	private void initData() {
		doCheckArchives();
	}

	private void initHeaderTitle() {

		if (GlobalVars.isTeacher) {
		} else if (GlobalVars.isParent) {
		} else if (GlobalVars.isStudent) {
		}
	}

	/**
	 * The cache is shown right away. loadRemote only sends a request, and its answer arrives later
	 * in onContactListResultEvent.
	 */
	private void initList() {
		if (personPickIndexAdapter == null) {
			personPickIndexAdapter = new PersonPickIndexAdapter(this,
					getOpList());
		}
		personpickLvDatalist.setAdapter(personPickIndexAdapter);
		personpickLvDatalist.setOnItemClickListener(this);
		loadCache();
		loadRemote();
	}

	/**
	 * start becomes the largest cached contact id. For ids 3, 9 and 5 it becomes 9, and it never
	 * goes down. A null or empty cache leaves the adapter and side bar as they were.
	 */
	private void loadCache() {
		contacts = contactService.findContactCaches();
		Timber.d("%s, 本地查找contactList.size()=%s", this, contacts == null ? 0 : contacts.size());
		if (contacts != null && contacts.size() > 0) {
			for (TSContact contact : contacts) {
				if (contact.getId() > start) {
					start = contact.getId();
				}
			}
			personPickIndexAdapter.setList(contacts);
			refreshSideBar();
		}
	}

	private void loadRemote() {
		// Asks for the current page, with start as the highest id already held; the reply comes
		// back as a ContactListResultEvent.
		contactService.findContactList(page, start);
	}

	private void doCheckArchives() {
		// The result arrives in onAccountCheckArchivesResultEvent.
		accountService.checkArchives(-1);
	}

	@Subscribe
	public void onAccountCheckArchivesResultEvent(
			AccountCheckArchivesResultEvent event) {
		// If the event has an error, code keeps its earlier value, 200 unless a previous check set
		// it.
		if (!event.hasError()) {
			String code = event.getCheckCode();
			this.code = Integer.parseInt(code);
		}
	}

	@Subscribe
	public void onContactListResultEvent(ContactListResultEvent event) {
		// A non-empty server list triggers a fresh read of the cache rather than using the event's
		// list. An empty list changes nothing, and an error only shows its message.
		if (event.getException() == null) {
			if (event.getList() != null && event.getList().size() != 0) {
				Timber.d("%s, 从服务器返回event.getList().size()=%s", this, event
						.getList().size());
				loadCache();
			}
		} else {
			toast(event.getMessage());
		}
	}

	/**
	 * Picks entries by the first role flag that is set: five for a teacher, two for a parent,
	 * three for a student, none otherwise. Each call adds to the same list, so calling it twice
	 * would duplicate entries; the shown code calls it once, when the adapter is first created.
	 */
	private List<ListOpItemModel> getOpList() {
		String op_classGroups = getString(R.string.op_class_groups);// 班级分组
		String op_classTeachers = getString(R.string.op_class_teachers);// 班级教师
		String op_myGroupChats = getString(R.string.op_my_groupchat);// 我的群聊
		String op_myStudents = getString(R.string.op_my_student);// 我的学生
		String op_studentParents = getString(R.string.op_student_parents);// 学生家长
		String op_childTeachers = getString(R.string.op_child_teacher);// 子女教师
		String op_myclassmates = getString(R.string.op_my_classmate);// 我的同学
		String op_myteachers = getString(R.string.op_my_teacher);// 我的教师

		Timber.d("%s,getOpList. GlobalVars=%s", this, GlobalVars.toStr());

		if (listOpItemModelList == null) {
			listOpItemModelList = new ArrayList<ListOpItemModel>();
		}

		if (GlobalVars.isTeacher) {
				listOpItemModelList.add(new ListOpItemModel(op_myStudents,
						R.drawable.common_list_icon_class,
						PersonPickerClassSelectActivity.class,
						PersonPickerPersonListActivity.class));

				listOpItemModelList.add(new ListOpItemModel(op_studentParents,
						R.drawable.common_list_icon_parent,
						PersonPickerClassSelectActivity.class,
						PersonPickerPersonListActivity.class));

				listOpItemModelList.add(new ListOpItemModel(op_classTeachers,
						R.drawable.common_list_icon_teacher,
						PersonPickerClassSelectActivity.class,
						PersonPickerPersonListActivity.class));

			listOpItemModelList.add(new ListOpItemModel(op_classGroups,
					R.drawable.common_list_icon_group,
					PersonPickerClassGroupSelectActivity.class));

			// 我的聊天群
			listOpItemModelList.add(new ListOpItemModel(op_myGroupChats,
					R.drawable.common_list_icon_groupchat,
					PersonPickerChatGroupSelectActivity.class));
		} else if (GlobalVars.isParent) {
			// 子女教师
			listOpItemModelList.add(new ListOpItemModel(op_childTeachers,
					R.drawable.common_list_icon_teacher,
					PersonPickerChildTeacherActivity.class));

			// 我的聊天群
			listOpItemModelList.add(new ListOpItemModel(op_myGroupChats,
					R.drawable.common_list_icon_groupchat,
					PersonPickerChatGroupSelectActivity.class));

		} else if (GlobalVars.isStudent) {

			// 学生信息通过 StudentInfoResultEvent 返回
			studentService.findByStudent(appSession.get().getUserId());

			// 我的同学
			listOpItemModelList.add(new ListOpItemModel(op_myclassmates,
					R.drawable.common_list_icon_classmate,
					PersonPickerPersonListActivity.class));
			// 我的教师
			listOpItemModelList.add(new ListOpItemModel(op_myteachers,
					R.drawable.common_list_icon_teacher,
					PersonPickerPersonListActivity.class));
			// 我的聊天群
			listOpItemModelList.add(new ListOpItemModel(op_myGroupChats,
					R.drawable.common_list_icon_groupchat,
					PersonPickerChatGroupSelectActivity.class));

		}
		return listOpItemModelList;
	}

	@Subscribe
	public void onStudentInfoResultEvent(StudentInfoResultEvent event) {
		// The stored student is replaced only by a successful, non-null result.
		if (event.getException() == null && event.getStudent() != null) {
			student = event.getStudent();
		}
	}

	/**
	 * Only shortcut entries do something here; contact rows and null items are ignored. Entries
	 * are told apart by comparing their names with the same string resources used in getOpList, so
	 * both places must use the same strings.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Object object = personPickIndexAdapter.getItem(position);
		if (object != null && !(object instanceof TSContact)) {
			if (object instanceof ListOpItemModel) {
				ListOpItemModel listOpItemModel = (ListOpItemModel) object;

				if (GlobalVars.isStudent) {
					String myclassmate = getString(R.string.op_my_classmate);// 我的同学
					String myteacher = getString(R.string.op_my_teacher);// 我的老师
					String myChatGroup = getString(R.string.op_my_groupchat);// 我的群聊

					// A student can always open group chats. Any other entry needs the student
					// record, so a tap before the lookup succeeds only shows a message.
					if (student == null
							&& !listOpItemModel.getName().equals(myChatGroup)) {
						toast(getString(R.string.student_info_notexists));
						return;
					}

					if (student != null
							&& !listOpItemModel.getName().equals(myChatGroup)) {

						TSClassRoom classRoom = student.getClassRoom();

						// Classmates get type 0 and the class room; teachers get type 1 and the
						// student itself. The next screen reads these from flashBucket.
						if (listOpItemModel.getName().equals(myclassmate)) {
							// >>>提供班级
							flashBucket.put(
									"personpick_class_room",
									classRoom);
							flashBucket.put("type", 0);
							flashBucket.put("title", myclassmate);
						} else if (listOpItemModel.getName().equals(myteacher)) {// 我的教师
							// >>>提供学生
							flashBucket.put(
									"student", student);
							flashBucket.put("type", 1);
							flashBucket.put("title", myteacher);
						}
					}

				} else if (GlobalVars.isTeacher) {

					// 我的群聊
					String op_Groups = getString(R.string.op_my_groupchat);
					// A code of 60601 stops every teacher entry except group chats.
					if (code == 60601
							&& !listOpItemModel.getName().equals(op_Groups)) {
						toast("您还没有班级哦，请创建或加入班级");
						return;
					}

					String op_classTeachers = getString(R.string.op_class_teachers);// 班级教师
					String op_myStudents = getString(R.string.op_my_student);// 我的学生
                    String op_studentParents= getString(R.string.op_student_parents);
					// Types are 0 for students, 1 for class teachers and 2 for parents; class
					// groups and group chats put nothing into flashBucket.
					if (listOpItemModel.getName().equals(op_classTeachers)) {
						flashBucket.put("type",
								1);
						flashBucket.put("title", op_classTeachers);
					} else if (listOpItemModel.getName().equals(op_myStudents)) {
						flashBucket.put("type", 0);
						flashBucket.put("title", op_myStudents);
					} else if (listOpItemModel.getName().equals(op_studentParents)) {
						flashBucket.put("type", 2);
						flashBucket.put("title", op_studentParents);
					}

				} else if (GlobalVars.isParent) {
				}
				// Pending picks are committed before moving on, so the next screen starts from the
				// current selection.
				personPickerPresenter.submitTempSelectedPersonItems();
				startMyActivity(listOpItemModel.getActivityClass());
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Unregisters from the presenter before the base teardown runs.
		personPickerPresenter.popActivity(this);
		super.onDestroy();
	}

	// 搜索输入完毕后
	@Override
	public void onSearchTextInputFinish(String condition) {
		hideKeyboard(this);
		Timber.d("onSearchTextInputFinish");

		// A null condition is ignored. An empty one restores the unfiltered list only when a
		// filter is in effect, and anything else filters.
		if (condition != null) {
			if (condition.isEmpty()) {
				// 数据还原
				if (isFilterState) {
					personPickIndexAdapter.setList(contacts, listOpItemModelList);
					refreshSideBar();
					isFilterState = false;
				}
			} else {
				filter(condition);
			}
		}
	}

	private void refreshSideBar() {
		List<String> keys = personPickIndexAdapter.getKeys();
		// With no section letters the side bar is hidden, but it is still given the empty list.
		if (keys.size() > 0) {
			personpickSideBar.setVisibility(View.VISIBLE);
		} else {
			personpickSideBar.setVisibility(View.GONE);
		}
		personpickSideBar.setLetters(keys);
	}

	/**
	 * Name and character code match on a lowercase substring. The mobile is compared whole against
	 * the encrypted condition, so a phone number matches only when typed in full. Example: "an"
	 * matches the name "Anna". With no cached contacts nothing changes and the filter state stays
	 * as it was.
	 */
	private void filter(String filterTxt) {
		String condition = filterTxt.toLowerCase();
		if (contacts != null && contacts.size() > 0) {
			if (tempContacts == null) {
				tempContacts = new ArrayList<TSContact>();
			} else {
				tempContacts.clear();
			}

			String abc = GlobalVars.appSecurity.encrypt(condition);// 加密
			for (TSContact contact : contacts) {
				TSPerson person = contact.getPerson();
				String name = person.getName().toLowerCase();
				String letter = person.getChsCode().toLowerCase();
				String mobile = person.getMobile();

				if (name.contains(condition) || mobile.equals(abc)
						|| letter.contains(condition)) {
					tempContacts.add(contact);
				}
			}
			personPickIndexAdapter.setList(tempContacts, listOpItemModelList);
			if (tempContacts.size() > 0) {
				personpickLvDatalist.setVisibility(View.VISIBLE);
				// Selects the row whose index equals the number of entries, for example 5 for a
				// teacher. That is the first match when the adapter places the entries first.
				personpickLvDatalist.setSelection(listOpItemModelList.size());
			} else {
				// With no matches the whole list is hidden, shortcut entries included.
				personpickLvDatalist.setVisibility(View.GONE);
			}

			refreshSideBar();
			isFilterState = true;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Back clears pending picks like cancel does, then the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			personPickerPresenter.clearTempSelectedPersonItems();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Subscribe
	public void onKeyboardOffEvent(KeyboardOffEvent event) {
		// Besides hiding the keyboard, focus is cleared so the search field does not keep the
		// cursor.
		hideKeyboard(this);
		clearCurrentFocus();
	}
}
