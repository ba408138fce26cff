/*
 * Shows one user's profile as a header view above a list of that user's family members, with
 * footer buttons that depend on who is viewed and how the screen was opened. onCreate reads the
 * user id and opType, and initData then looks the account up locally. afterAccount starts the
 * class-room, family and homework lookups and picks the buttons. The @Subscribe methods handle the
 * event-bus results: they update the header or the family list, or move to the message tab; an
 * account event can also supply the account when the local lookup found none. onClick tells the
 * buttons apart only by their text, compared with the opTitle strings.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.UserKinds;
import com.sylelix.k12.event.account.AccountViewResultEvent;
import com.sylelix.k12.event.contact.ContactRequestOpResultEvent;
import com.sylelix.k12.event.message.ChatAddNewResultEvent;
import com.sylelix.k12.event.person.PersonListResultEvent;
import com.sylelix.k12.event.person.StudentMyHomeworkListResultEvent;
import com.sylelix.k12.event.person.TeacherMyHomeworkListResultEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSContact;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.contact.presenter.PersonInfoItemAdapter;
import com.sylelix.k12.ui.contact.presenter.PersonInfoItemModel;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * 联系人-我的联系人-个人信息
 *
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
	/** 操作来源 */
	public static final String PARAM_opType = PersonInfoActivity.class
			.getName() + ":opType";
	/** 浏览方式  默认方式*/
	public static final int PARAM_opType_normal = 1;
	/** 浏览方式  添加联系人至好友 */
	public static final int PARAM_opType_contactAdd = 2;
	/** 浏览方式  来自同班同学 */
	public static final int PARAM_opType_classmate = 3;

	ChatPresenter chatPresenter;
	PersonInfoItemAdapter personInfoItemAdapter;

	@InjectView(R.id.person_info_lv_items)
	ListView personInfoLvItems;

	LayoutPersonInfoHeader layoutPersonInfoHeader;

	/**
	 * These fields are assigned by PersonInfoActivity_MembersInjector, so they must stay
	 * non-private for its direct field writes.
	 */
	TSChatService chatService;
	TSContactService contactService;
	TSHomeworkService homeworkService;
	TSClassRoomService classRoomService;
	TSSchoolService schoolService;
	TSStudentService studentService;

	/** 按钮文字 */
	String opTitle_contactRequest = "添加到联系人", opTitle_chat = "开始聊天",
			opTitle_call = "打电话";

	/**  用户id，主键 */
	long userId;
	/** 当前用户信息 */
	TSPerson person;
	/** 登录账号信息 */
	TSAccount account;
	/** 联系人信息 */
	TSContact contact;

	/** 浏览权限 */
	int opType = PARAM_opType_normal;

	@Override
	protected void injectGraph() {
		// Asks the app-wide Injector to fill this activity's service fields. Every service call
		// below depends on this having run.
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info);
		// -1 means no user id was passed. With nothing to show, the activity closes before any
		// view setup.
		userId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_userId, -1);
		Timber.d("%s, userId=%s", this, userId);
		if (-1 == userId) {
			finish();
			return;
		}
		// An explicit non-normal opType extra wins; only a missing or normal extra falls back to
		// the flashBucket value, which also defaults to normal. For example, extra 2 stays 2, and
		// no extra with 3 in the bucket gives 3.
		opType = getIntent().getIntExtra(PARAM_opType, PARAM_opType_normal);
		if (opType == PARAM_opType_normal) {
			opType = flashBucket.get(PARAM_opType, PARAM_opType_normal);
		}
		initData();
	}

	private void initData() {
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		layoutPersonInfoHeader = new LayoutPersonInfoHeader(this);
		personInfoItemAdapter = new PersonInfoItemAdapter(this,
				new ArrayList<PersonInfoItemModel>());
		personInfoLvItems.addHeaderView(layoutPersonInfoHeader);
		personInfoLvItems.setAdapter(personInfoItemAdapter);
		toastLoad("正在加载...");
		//他人账号信息
		account = accountService.findById(userId);
		if (null != account) {
			person = account.getPerson();
			refreshInfoHeader();
			afterAccount();
			if (account.getKindId() == 2){//老师不显示作业信息
				layoutPersonInfoHeader.hideHomeworkView();
			}
		}
	}

	/**
	 * 添加至联系人的结果event处理
	 * 
	 * @param event
	 */
	@Subscribe
	public void onContactRequestOpResultEvent(
			ContactRequestOpResultEvent event) {
		// Success needs both no exception and the success flag. It closes the page; any other
		// result shows the event's message and keeps the page open.
		if (null == event.getException() && true == event.isSuccess()) {
			toast("联系人请求已发送，等待TA确认");
			finish();
		} else {
			toast(event.getMessage());
		}
	}

	/**
	 * 执行步骤
	 */
	public void afterAccount() {
		// Needs account and person already set, because renderRoleDatas and request both read
		// them. Each call appends footer buttons, so it must run once per page. Button choice: own
		// profile gets the self buttons; a friend gets the normal buttons. A non-friend gets the
		// add-contact button for contactAdd and the normal buttons for normal or classmate; any
		// other opType closes the page. For example, a non-friend opened with opType 3 gets only
		// the chat button.
		renderRoleDatas();
		request();
		if (appSession.get().getUserId() == userId) { // 查看的是自己的信息
			renderMeButtons();
		}
		else {
			contact = contactService.findMyFriend(userId);
			if (null != contact) { // 查看的是联系人的信息
				renderNormalButtons();
			}
			else {
				if (PARAM_opType_contactAdd == opType) { // 查看的是非联系人的个人信息
					renderButtonsAddFriend();
				}
				else if (PARAM_opType_normal == opType || PARAM_opType_classmate == opType) { // 查看的是非联系人的个人信息
					renderNormalButtons();
				}
				else {
					finish();
				}
			}
		}
	}

	private void refreshInfoHeader() {
		layoutPersonInfoHeader.setPerson(person);
	}

	/**
	 * 根据 用户类型查询不同的接口数据
	 */
	private void request() {
		// The "info" tag is what both homework result handlers check, so they skip results
		// carrying other tags.
		homeworkService.findMyHomework(userId, 1, 3, 0, account.getKindId(), "info");
	}

	/**
	 * 账号信息查询结果event处理
	 * 
	 * @param event
	 */
	@Subscribe
	public void onAccountViewResultEvent(AccountViewResultEvent event) {
		Timber.d("%s, AccountViewResultEvent=%s", this, event);
		// Other screens look accounts up too (the Me tab its own); only this page's person counts.
		if (null != event.getAccount() && event.getAccount().getUid() != userId) {
			return;
		}
		// An event with a null account passes the uid filter above. It clears the loading toast
		// but changes no data.
		if (null == event.getException()) {
			toastLoadSuccess();
			// Only the first account to arrive runs afterAccount, which keeps its footer buttons
			// from being added twice. The block below still refreshes the header on every matching
			// event, the first one included.
			if (null != event.getAccount() && account == null) {
				account = event.getAccount();
				person = account.getPerson();
				afterAccount();
			}
			if (null != event.getAccount()) {
				account = event.getAccount();
				person = account.getPerson();
				refreshInfoHeader();
				if (account.getKindId() == 2){//老师不显示作业信息
					layoutPersonInfoHeader.hideHomeworkView();
				}
			}
		}
		else {
			toastLoadError();
		}
		
	}

	/**
	 * 老师查询作业
	 * 
	 * @param event
	 */
	@Subscribe
	public void onTeacherMyHomeworkListResultEvent(
			TeacherMyHomeworkListResultEvent event) {
		// A list of one to three homeworks fills the header and takes the class room from the
		// first one. A longer list leaves the header unchanged, and a null or empty list hides the
		// homework area.
		if (null == event.getException() && event.getTag().equals("info")) {
			final List<TSHomework> list = event.getList();
			if (list != null && list.size() > 0) {
				if (list.size() <= 3) {
					layoutPersonInfoHeader.setHomeworkList(list,
							account.getKindId());
					TSHomework homework = list.get(0);
					layoutPersonInfoHeader.setClassRoom(homework.getClassRoom());
				}
			}
			else {
				layoutPersonInfoHeader.hideHomeworkView();
			}
		}

	}
	
	/**
	 * 学生查询作业
	 * 
	 * @param event
	 */
	@Subscribe
	public void onStudentMyHomeworkListResultEvent(
			StudentMyHomeworkListResultEvent event) {
		// Same size rules as the teacher handler, but no class room is set here. For students it
		// comes from onStudentInfoResultEvent.
		if (null == event.getException() && event.getTag().equals("info")) {
			final List<TSHomeworkMember> list = event.getList();
			if (list != null && list.size() > 0) {
				if (list.size() <= 3) {
					layoutPersonInfoHeader.setHomeworkList(list,
							account.getKindId());
				}
			}
			else {
				layoutPersonInfoHeader.hideHomeworkView();
			}
		}

	}

	/**
	 * 根据查询的用户身份不同，显示不同的信息
	 */
	private void renderRoleDatas() {
		Timber.d("%s, 判断用户角色=%s", this, account.getKindId());
		// The class-room lookup result arrives in onStudentInfoResultEvent.
		if (UserKinds.kStudent == account.getKindId()) {
			// 查询学生关联的班级信息
			studentService.findByStudent(person.getId());
		}
		// 查询家庭成员信息，如果不是 家庭成员就可以不显示 家庭信息
		findFamilyPersonCache();
		// The cached family list is shown first, and it also sets familyListTs before this request
		// uses it. A result with a positive total then re-reads the cache through
		// onPersonListResultEvent.
		findFamilyPersonMore();
	}

	/**
	 * Newest updateAt among the cached family accounts when the viewed person is the logged-in
	 * user, otherwise 0. It is passed to findFamilyList. For example, cached updateAt values 100
	 * and 250 give 250.
	 */
	long familyListTs = 0;

	/**
	 * 查询家庭成员
	 */
	private void findFamilyPersonMore() {
		// 查询 家庭成员数据，并显示在底部
		if (0 != person.getFamilyId()) {
			personService.findFamilyList(person.getFamilyId(), familyListTs);
		}
	}

	@Subscribe
	public void onPersonListResultEvent(PersonListResultEvent event) {
		Timber.d("%s, PersonListResultEvent=%s", this, event);
		// Only a result with at least one entry triggers a redraw from the cache.
		if (null == event.getException() && event.getTotal() > 0) {
			findFamilyPersonCache();
		}
	}

	/**
	 * 查询家庭成员，隐藏不需要显示的项
	 */
	private void findFamilyPersonCache() {
		// 查询 家庭成员数据，并显示在底部
		if (0 != person.getFamilyId()) {
			List<TSAccount> list = personService.findFamilyListCache(person
					.getFamilyId());
			// Inside the loop the variable account shadows the field. At handleFamilyList below,
			// account is the field again, so the filter uses the viewed account's kind.
			if (person.getId() == appSession.get().getUserId()) {
				// 查询 自己的子帐号的信息
				for (TSAccount account : list) {
					if (account.getUpdateAt() > familyListTs) {
						familyListTs = account.getUpdateAt();
					}
				}
			}
			else {
				familyListTs = 0;
			}
			handleFamilyList(list, account.getKindId());
		}
	}

	/**
	 * 显示列表数据
	 * 
	 * @param list
	 * @param filterKindId0
	 */
	private void handleFamilyList(List<TSAccount> list, int filterKindId0) {
		// An empty or null list returns early and leaves any rows already shown in place.
		if (null == list || 0 == list.size()) {
			return;
		}
		List<PersonInfoItemModel> items = new ArrayList<PersonInfoItemModel>();
		for (TSAccount account : list) {
			// 过滤与当前查看帐号同类型的帐号
			if (account.getKindId() == filterKindId0) {
				continue;
			}
			TSPerson person = account.getPerson();
			// 过滤当前查看帐号
			if (this.person.getId() == person.getId()) {
				continue;
			}
			PersonInfoItemModel item = new PersonInfoItemModel();
			item.setPerson(person);
			items.add(item);
		}
		// When every account was filtered out, the adapter keeps its previous rows.
		if (items.size() > 0) {
			personInfoItemAdapter.setDataList(items);
			personInfoLvItems.invalidate();
		}
	}

	/**
	 * 学生信息查询结果event处理
	 * 
	 * @param event
	 */
	@Subscribe
	public void onStudentInfoResultEvent(StudentInfoResultEvent event) {
		Timber.d("%s, StudentInfoResultEvent=%s", this, event);
		// Students are the only accounts this page requests student info for, and that info
		// supplies their class room.
		if (null == event.getException()) {
			if (null != event.getStudent()) {
				TSStudent student = event.getStudent();
				TSClassRoom classRoom = student.getClassRoom();
				layoutPersonInfoHeader.setClassRoom(classRoom);
			}
		}
	}

	/**
	 * 显示联系人请求按钮
	 */
	private void renderButtonsAddFriend() {
		MyButtonView itemView = new MyButtonView(this);
		itemView.setValues(opTitle_contactRequest);
		itemView.setOnClickListener(this);
		personInfoLvItems.addFooterView(itemView);
	}

	/**
	 * 显示 > 打电话 +短信 > 电话 短信图标 + 按钮
	 */
	private void renderNormalButtons() {
		MyButtonView itemView = new MyButtonView(this);
		itemView.setValues(opTitle_chat);
		itemView.setOnClickListener(this);
		personInfoLvItems.addFooterView(itemView);
		// The call button is left out only when all three hold: the viewed user is not a contact,
		// the current user is a parent, and the viewed account's kind is 2. For example, a parent
		// viewing a non-contact kind-2 account gets only the chat button. Classmate mode also
		// never gets the call button.
		if (null != contact || !GlobalVars.isParent || 2 != account
				.getKindId()) {
			if (opType==PARAM_opType_classmate){//从同班同学列表跳转过来，不显示打电话这个功能
				return;
			}
			MyButtonView itemView2 = new MyButtonView(this);
			itemView2.setValues(opTitle_call, true);
			itemView2.setOnClickListener(this);
			personInfoLvItems.addFooterView(itemView2);
		}
	}

	/**
	 * 显示 > 打电话 +短信 > 电话 短信图标 + 按钮
	 */
	private void renderMeButtons() {
		// On the own profile both buttons only toast through their own listeners, so onClick never
		// calls or chats with oneself.
		MyButtonView itemView = new MyButtonView(this);
		itemView.setValues(opTitle_chat);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toast("确定要跟自己发消息，出去逛逛吧。");
			}
		});
		personInfoLvItems.addFooterView(itemView);
		MyButtonView itemView2 = new MyButtonView(this);
		itemView2.setValues(opTitle_call, true);
		itemView2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toast("确定要跟自己打电话，出去逛逛吧。");
			}
		});
		personInfoLvItems.addFooterView(itemView2);
	}

	@Override
	public void onClick(View v) {
		Timber.d("%s, onClick. v=%s", this, v);
		// Only Button views are handled, and they are matched by their displayed text.
		if (v instanceof Button) {
			Button myButtonView = (Button) v;
			String buttonText = myButtonView.getText().toString();
			// 拨打电话
			if (opTitle_call.equals(buttonText)) {
				String mobile = person.getRealMobile();
				// A null mobile number only shows a toast; no call is placed.
				if (null != mobile) {
					callPhone(person.getRealMobile());
				}
				else {
					toast("手机号为空");
				}
			}
			else if (opTitle_chat.equals(buttonText)) { // 开始聊天
				startChat();
			}
			else if (opTitle_contactRequest.equals(buttonText)) { // 发联系人请求
				// 获取登录用户信息
				TSPerson person = personService.findCurrentPerson();
				contactService
						.addRequest(this.person.getId(), String.format(
								"我是%s", person.getName()),
								"scan");
			}
		}

	}

	/**
	 * 开始聊天
	 */
	public void startChat() {
		// A cached chat opens the message tab at once, passing the chat member through
		// flashBucket. Otherwise a one-member chat is created with from code 1, and the result
		// arrives in onChatAddNewResultEvent.
		TSChatMember chatMember = chatService.findChatWithUserCached(person.getId());
		if (null != chatMember){
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			intent.putExtra(ActivityCodeFlags.INTENT_PARAM_tabId, HomeActivity.TAB_MESSAGE);
			flashBucket.put("chat_member", chatMember);
			startActivity(intent);
			finish();
		}else {
            Set<Long> userIds = new HashSet<Long>();
            userIds.add(person.getId());
            chatService.add("", userIds, 1);
		}
	}

	/**
	 * 创建新的会话比较特殊
	 * 
	 * @param event
	 */
	@Subscribe
	public void onChatAddNewResultEvent(ChatAddNewResultEvent event) {
		// Only events whose from equals the 1 that startChat passes are handled here; other chat
		// creations are ignored.
		if (event.getFrom() == 1) {
			if (null != event.getChatMember()) {
				Intent intent = new Intent();
				intent.setClass(this, HomeActivity.class);
				intent.putExtra(ActivityCodeFlags.INTENT_PARAM_tabId, HomeActivity.TAB_MESSAGE);
				flashBucket.put("chat_member",
						event.getChatMember());
				startActivity(intent);
				finish();
			}
			else {
				toast("创建会话失败");
			}
		}
	}
}
