/*
 * Shows the student members of one class as a list with a letter side bar for jumping to sections.
 * onCreate reads the class id from the intent and asks the class room service for the class. The
 * answer arrives as an Otto event; the cached members are then shown and a network load is
 * requested. Events for the member list, deletion and quitting update the list. Teachers can
 * long-press a member and confirm removal in an action sheet, and see a one-time hint until iknow
 * stores a per-user flag.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassMemberDeleteEvent;
import com.sylelix.k12.event.classroom.ClassMemberListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomQuitResultEvent;
import com.sylelix.k12.model.school.TSClassMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.ListViewSideBarView;
import com.sylelix.k12.ui.common.view.LongClickToDelAlertView;
import com.sylelix.k12.ui.contact.presenter.ClassMemberListAdapter;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ClassStudentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		OnAlertViewDismissListener, OnAlertViewItemClickListener,
		LongClickToDelAlertView.LongClickToDelAlertViewListener {

	@InjectView(R.id.contact_mystudent_lv_datalist)
	ListView contactMystudentLvDatalist;
	@InjectView(R.id.contact_mystudent_tv_sidebar_dialog)
	TextView contactMystudentTvSidebarDialog;
	@InjectView(R.id.contact_mystudent_side_bar)
	ListViewSideBarView contactMystudentSideBar;

	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSStudentService studentService;

	ClassMemberListAdapter classMemberListAdapter;
	TSClassRoom classRoom;
	/**
	 * -1 means no class id was passed; onCreate then finishes the activity at once.
	 */
	long classRoomId = -1;

	TSClassMember currentClassMember;

	/**
	 * Id of the first cached member, or 0 when the cache is empty; loadRefresh passes it to
	 * findClassMembers with the class.
	 */
	long maxid = 0;

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_class_student);

		classRoomId = getIntent().getLongExtra(
				ActivityCodeFlags.INTENT_PARAM_classRoomId, -1);
		if (-1 == classRoomId) {
			this.finish();
		} else {
			initData();
			// The long-press hint is shown only to teachers whose per-user flag is not yet stored.
			if (!isIknow() && GlobalVars.isTeacher) {
				this.showDelAlertView();
			}
		}

	}

	@Subscribe
	public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
		// Either an exception or a missing class counts as failure, so classRoom stays null and no
		// member load starts.
		if (null != event.getException() || null == event.getClassRoom()) {
			toast("数据加载失败，请稍候再试");
		} else {
			classRoom = event.getClassRoom();
			afterClassRoom();
		}
	}

	private void initData() {
		contactMystudentSideBar.setTextView(contactMystudentTvSidebarDialog);
		contactMystudentSideBar
				.setOnTouchingLetterChangedListener(new ListViewSideBarView.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// Letters can be touched before any data arrives. A scrollToSection result
						// of -1 leaves the list where it is.
						if (null == classMemberListAdapter) {
							return;
						}
						int position = classMemberListAdapter
								.scrollToSection(s);
						if (-1 != position) {
							contactMystudentLvDatalist.setSelection(position);
						}
					}
				});
		// The result comes back through onClassRoomInfoResultEvent, which continues the load.
		classRoomService.findById(classRoomId);
	}

	private void afterClassRoom() {
		commonNavHeader.setTitle(classRoom.getYearName());
		// Cached members are shown first, and this call also sets maxid, which loadRefresh needs
		// next.
		refreshLocalData();

		loadRefresh();
	}

	private void refreshLocalData() {
		List<TSClassMember> classMember = classRoomService
				.findClassMembersCached(classRoomId);
		Timber.d("%s, refreshLocalData 本地缓存个数classMember.size=%s", this,
				classMember.size());
		// Example: cached ids [42, 17, 9] give maxid 42; an empty cache gives 0.
		maxid = classMember.size() == 0 ? 0 : classMember.get(0).getId();
		// The first call creates the adapter and attaches both item listeners once; later calls
		// only replace its data.
		if (classMemberListAdapter == null) {
			classMemberListAdapter = new ClassMemberListAdapter(this,
					classMember);
			contactMystudentLvDatalist.setAdapter(classMemberListAdapter);
			contactMystudentLvDatalist.setOnItemClickListener(this);
			contactMystudentLvDatalist.setOnItemLongClickListener(this);
		} else {
			classMemberListAdapter.setDataList(classMember);
			contactMystudentLvDatalist.invalidate();
		}

		// The side bar is hidden when the adapter yields no section keys, and otherwise gets those
		// keys as its letters.
		if (classMemberListAdapter.getKeys().size() == 0) {
			contactMystudentSideBar.setVisibility(View.GONE);
		} else {
			contactMystudentSideBar.setLetters(classMemberListAdapter.getKeys());
			contactMystudentSideBar.setVisibility(View.VISIBLE);
		}
	}

	private void loadRefresh() {
		toastLoad(getString(R.string.loadingMsg));
		// Needs classRoom to be set, so it runs only after class info has arrived.
		classRoomService.findClassMembers(classRoom, maxid);
	}

	@Subscribe
	public void onClassMemberListResultEvent(ClassMemberListResultEvent event) {
		Timber.d("%s, ClassMemberListResultEvent=%s", this, event);
		if (null != event.getException()) {

			toastLoadError();
		} else {
			toastLoadSuccess();
			// Results marked as from Realm and empty lists leave the display unchanged. Only a
			// non-empty result rereads the cache.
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

		Object obj = classMemberListAdapter.getItem(position);

		TSClassMember student = null;
		if (obj != null) {
			student = (TSClassMember) obj;
			// opType 3 goes into flashBucket before navigating, for PersonInfoActivity to read.
			this.flashBucket.put(PersonInfoActivity.PARAM_opType, 3);
			this.toPersonInfoActivity(student.getUserId());
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Non-teachers still get true, so the long press is consumed and no item click follows it.
		if (GlobalVars.isTeacher) {
			Object obj = classMemberListAdapter.getItem(position);
			if (null == obj)
				return false;

			// Kept so that onAlertViewItemClick knows which member to remove after confirmation.
			this.currentClassMember = (TSClassMember) obj;
			showQuitConfirmView();
		}
		return true;
	}

	public void showQuitConfirmView() {
		// dismissQuitConfirmAlertView sets this field to null, so each confirmation builds a new
		// sheet.
		if (quitConfirmAlerView == null) {
			quitConfirmAlerView = new AlertView("删除后，本班级所有信息将不会推送给该学生",
					null, "取消", new String[] { getString(R.string.confirm) },
					null, this, AlertView.Style.ActionSheet,
					ClassStudentActivity.this);
		}

		quitConfirmAlerView
				.setOnAlertViewDismissListener(ClassStudentActivity.this);
		quitConfirmAlerView.setCancelable(true);

		quitConfirmAlerView.show();
	}

	@Subscribe
	public void onClassRoomQuitResultEvent(ClassRoomQuitResultEvent event) {
		// Both the success flag and the student flag must be set. After that the list is reread
		// from the cache.
		if (event.isSuccess() && event.isStudent()) {
			toastLoadSuccess();
			toast(getString(R.string.quitClassRoomHint_s));
			refreshLocalData();
		} else {
			toastLoadError();
		}

	}

	@Subscribe
	public void onClassMemberDeleteEvent(ClassMemberDeleteEvent event) {
		TSClassMember classMember = event.getClassMember();
		if (null != classMember) {
			classMemberListAdapter.remove(classMember);
		}
	}

	@Override
	public void onAlertViewDismiss(Object obj) {
		dismissQuitConfirmAlertView();

	}

	@Override
	public void onAlertViewItemClick(Object obj, int position) {
		// Every click closes the sheet first. Position 0 is the single confirm button, and the
		// cancel position does nothing.
		dismissQuitConfirmAlertView();
		if (position == AlertView.CANCELPOSITION) {

		} else if (position == 0) {
			toastLoad(getString(R.string.quitClassRoomImpendHint_s));
			// The result arrives through onClassRoomQuitResultEvent.
			classRoomService.studentQuit(currentClassMember);
		}

	}

	private AlertView quitConfirmAlerView = null;

	private void dismissQuitConfirmAlertView() {
		if (quitConfirmAlerView != null) {
			quitConfirmAlerView.dismiss();
			quitConfirmAlerView = null;
		}
	}

	private LongClickToDelAlertView delAlertView;

	private void showDelAlertView() {
		if (delAlertView == null) {
			delAlertView = new LongClickToDelAlertView(this, "长按可以删除学生",
					ClassStudentActivity.this);
		}

		delAlertView.show();

	}

	@Override
	public void iknow() {
		// The key joins a fixed prefix with the user id, so each user on the device dismisses the
		// hint separately.
		SharedPreferencesUtils.saveValue(this,
				"classStudent" + appSession.get().getUserId(), true);

	}

	private boolean isIknow() {
		// Defaults to false, so the hint keeps appearing until iknow stores true.
		return (Boolean) SharedPreferencesUtils.getValue(this,
				"classStudent" + appSession.get().getUserId(), false);
	}

}
