/*
 * Shows a class's invitation header with its teacher list and shares the invitation to two share
 * targets. onCreate reads the class id and asks the class service for the class, and the answer
 * arrives as a bus event. The first non-null class triggers afterClassRoom, which requests the
 * share code, sets the title and header, shows cached teachers and requests fresh ones. Later
 * events update the head teacher, reload teachers, or store the encoded id that sharing needs.
 * Sharing is refused until that encoded id has arrived.
 */
package com.sylelix.k12.ui.my.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.event.classroom.ClassCourseListResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoResultEvent;
import com.sylelix.k12.event.classroom.ClassRoomInfoUpdateEvent;
import com.sylelix.k12.event.school.InvitationShareEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSInvitationService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.school.TSTeacherService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ActionPicker;
import com.sylelix.k12.ui.contact.presenter.ClassTeacherListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 通过二维码邀请
 */
public class ClassInviteByQrcodeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ActionPicker.ShareItemPickerListener {

	@InjectView(R.id.teacher_list)
	ListView teacherListView;

	long classRoomId;

	TSPerson person;

	TSClassRoom classRoom;

	LayoutClassInviteByQrcodeHeader layoutClassInviteByQrcodeHeader;

	// 授课老师
	ClassTeacherListAdapter classTeacherListAdapter;

	@Inject
	TSClassRoomService classRoomService;
	@Inject
	TSTeacherService teacherService;
	@Inject
	TSStudentService studentService;
	@Inject
	TSInvitationService invitationService;

	ActionPicker actionPicker;
	/**
	 * The labels appear in this order, so in onShareItemPickComplete index 0 is the circle share
	 * and index 1 is the friend share.
	 */
	String[] opItems = new String[] { "分享到微信朋友圈", "分享给微信好友" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_invite_by_qrcode);

		// A value of -1 marks a missing extra, and the activity then closes at once because every
		// later request needs the id.
		this.classRoomId = getIntent().getLongExtra(
				ActivityCodeFlags.INTENT_PARAM_classRoomId, -1);

		Timber.d("%s, classRoomId=%s", this, classRoomId);
		if (-1 == this.classRoomId) {
			finish();
			return;
		}

		initData();

	}

	@Override
	protected void injectGraph() {
		// Fills the @Inject service fields through the app's injector.
		Injector.get().inject(this);
	}

	private void initData() {

		actionPicker = new ActionPicker(this, null, opItems, this);
		layoutClassInviteByQrcodeHeader = new LayoutClassInviteByQrcodeHeader(
				this);

		person = personService.findCurrentPerson();

		// 获取班级详情
		classRoomService.findById(classRoomId);

	}

	private void afterClassRoom() {
		// Requested first. The encoded id it yields arrives via InvitationShareEvent and is
		// required before sharing.
		invitationService.shareClassRoom(classRoom);

		commonNavHeader.setTitle(classRoom.getYearName());
		this.layoutClassInviteByQrcodeHeader.setClassRoom(classRoom);

		// 更新UI
		loadLocalTeacherList();

		// 刷新列表
		loadRefreshTeacherList();

	}

	/**
	 * 刷新老师列表
	 */
	private void loadRefreshTeacherList() {
		teacherService.findByClassRoomId(classRoomId);
	}

	/**
	 * 班级信息结果事件
	 */
	@Subscribe
	public void onClassRoomInfoResultEvent(ClassRoomInfoResultEvent event) {
		Timber.d("%s, ClassRoomInfoResultEvent=%s", this, event);

		if (null == event.getException() && event.getClassRoom() != null) {

			// A null classRoom means this is the first result, so the one-time setup runs. Later
			// results only refresh the head teacher shown in the header.
			if (classRoom == null) {
				classRoom = event.getClassRoom();
				afterClassRoom();
			} else {
				classRoom = event.getClassRoom();
				//更新班主任的信息
				this.layoutClassInviteByQrcodeHeader.setHeadTeacher(classRoom);
			}
		} else {
			toast(this.getResourceText(R.string.toast_class_room_info_result_event));
		}

	}

	/**
	 * 班级信息更新事件
	 */
	@Subscribe
	public void onClassRoomInfoUpdateEvent(ClassRoomInfoUpdateEvent event) {
		Timber.d("%s, ClassRoomInfoUpdateEvent=%s", this, event);

		if (null == event.getException()) {
			// 重新获取老师列表
			loadRefreshTeacherList();
		}
	}

	/**
	 * 本地加载老师列表
	 */
	private void loadLocalTeacherList() {
		// 从本地数据库缓存中取出，并作界面展示
		List<TSClassCourse> list = teacherService
				.findByClassRoomIdCache(classRoomId);
		Timber.d("%s, 本地缓存老师的个数：%s", this, list.size());

		// The first call builds the adapter and adds the header before setting the adapter, so the
		// header becomes the list's first row. Later calls only swap in the newly cached list.
		if (classTeacherListAdapter == null) {
			classTeacherListAdapter = new ClassTeacherListAdapter(this, list);

			teacherListView.addHeaderView(layoutClassInviteByQrcodeHeader);
			teacherListView.setAdapter(this.classTeacherListAdapter);

			teacherListView.setOnItemClickListener(this);
		} else {
			classTeacherListAdapter.setDataList(list);
			teacherListView.invalidate();
		}
	}

	@Subscribe
	public void onClassCourseListResultEvent(ClassCourseListResultEvent event) {
		// Only a non-empty result that was not read from the local store triggers a reload, and
		// that reload reads the cache again instead of using the event's list.
		if (null == event.getException() && !event.isFromRealm()
				&& event.getList() != null && event.getList().size() != 0) {
			loadLocalTeacherList();
		}
	}

	/**
	 * 班级邀请结果事件
	 */
	@Subscribe
	public void onContactsInviteResultEvent(InvitationShareEvent event) {
		Timber.d("%s, ContactsInviteResultEvent=%s", this, event);
		// A failed or empty result leaves the encoded id unset, so sharing stays blocked.
		if (event.isSuccess() && !Strings.isEmpty(event.getEncodedId())) {
			// 保存encodeId
			classRoom.setEncodedId(event.getEncodedId());
		}
	}

	@Override
	public void onHeaderRightItemClick(View v) {
		actionPicker.show();
	}

	@Override
	public void onShareItemPickComplete(int index) {
		// Blocks sharing both while the class is still loading and while the encoded id has not
		// yet arrived.
		if (classRoom == null || Strings.isEmpty(classRoom.getEncodedId())) {
			toast(this.getResourceText(R.string.toast_class_room_info_result_event));
			
			return;
		}

		switch (index) {
		case 0:
			// 分享到微信朋友圈
			UmengComponent.getInstance(this).shareWeixinCircle(classRoom,
					person);
			break;
		case 1:
			// 分享给微信好友
			UmengComponent.getInstance(this).shareWeixin(classRoom, person);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows without a TSClassCourse under this key are ignored.
		Object obj = view.getTag(R.id.tag_class_invite_by_qrcode);
		if (obj != null && obj instanceof TSClassCourse) {
			TSClassCourse item = (TSClassCourse) obj;

			// 跳转到个人主页面
			toPersonInfoActivity(item.getUserId());
		}
	}

}
