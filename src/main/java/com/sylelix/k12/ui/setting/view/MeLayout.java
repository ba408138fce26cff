/*
 * The "Me" tab view. It shows a header layout above a list of operations picked by the role flags
 * in GlobalVars, and each click opens an activity with a bundle carrying the user id. Event-bus
 * handlers either set `needRefreshUI` for a later reload or act on the result at once. The reload
 * runs when the window gains focus or tab tag 3 is selected. The view registers with the bus in
 * `initView` and unregisters when detached from its window.
 */
package com.sylelix.k12.ui.setting.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountAutoLoginResultEvent;
import com.sylelix.k12.event.common.LayoutTabItemSelectedEvent;
import com.sylelix.k12.event.common.QRScanResultEvent;
import com.sylelix.k12.event.message.ChatMemberJoinResultEvent;
import com.sylelix.k12.event.person.PersonInfoModifyEvent;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSStudentService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.my.personal.PersonalActivity;
import com.sylelix.k12.ui.my.view.ClassInviteByQrcodeActivity;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;
import com.sylelix.k12.ui.my.view.MyClassActivity;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.my.view.MyPersonalActivity;
import com.sylelix.k12.ui.setting.presenter.MeOpModel;
import com.sylelix.k12.ui.setting.presenter.MeOpsAdapater;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MeLayout extends BaseLayout implements AdapterView.OnItemClickListener, QRScanPresenter.onQRScanListener, LayoutNavHeader.OnNavHeaderItemClickListener {

	@InjectView(R.id.home_me_header)
	LayoutNavHeader			homeMeHeader;
	@InjectView(R.id.me_ops_list)
	ListView				meOpsListView;

	/**
	 * Holds the operation models shown below the header. Because the header view takes list
	 * position 0, adapter indexes are one less than list positions.
	 */
	private MeOpsAdapater	meOpsAdapater;

	MeHeaderLayout			meHeaderLayout;

	@Inject
	AppSession				appSession;
	@Inject
	TSPersonService			personService;
	TSPerson				person;
	@Inject
	TSAccountService		accountService;
	TSAccount				account;

	@Inject
	QRScanPresenter			qrScanPresenter;
	@Inject
	TSChatMemberService		chatMemberService;
	@Inject TSChatService chatService;
	@Inject
	ChatPresenter			chatPresenter;

	@Inject 
	TSCatalogService	catalogService;
	@Inject
	TSStudentService		studentService;
	
	/**
	 * Set by the person-modified and auto-login handlers. `refreshData` reads it to rebuild the
	 * operation list and then clears it, so one event causes at most one rebuild.
	 */
	protected boolean		needRefreshUI	= false;
	/**
	 * These titles are read during field initialization, before any constructor body runs.
	 * `onItemClick` later compares `classInfo` with a model's title to recognise the class-info
	 * item.
	 */
	String					myArchive		= getString(R.string.op_my_archive);
	String					myClass			= getString(R.string.op_my_class);
	String					myFamily		= getString(R.string.op_my_family);
	String					myRecommend		= getString(R.string.op_my_recommend);
	String					feedback		= getString(R.string.op_feedback);
	String					setting			= getString(R.string.op_setting);
	String classInfo = getString(R.string.op_my_class_info);
	
	
	public MeLayout(Context context) {
		super(context);
		initView();
	}

	public MeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Person and account data reload on focus only when an event has flagged it. The red-mark
	 * check in `refreshOp` runs on every gain of focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		Timber.d("%s,onWindowFocusChanged. hasWindowFocus=%s, needRefreshUI=%s", this, hasWindowFocus, needRefreshUI);
		if (hasWindowFocus) {
			if (needRefreshUI) {
				refreshData();
			}
		}
		if (hasWindowFocus) {
			refreshOp();
		}
	}

	/**
	 * The refresh is only flagged when the event reports a change and its user id equals the
	 * session's current user. The reload itself waits for the next focus gain.
	 */
	@Subscribe
	public void onPersonInfoModifyEvent(PersonInfoModifyEvent event) {
		Timber.d("%s, PersonInfoModifyEvent===============%s", this, event);
		if (event.isModified()) {
			if (appSession.get().getUserId() == event.getUserId()) {
				needRefreshUI = true;
			}
		}
	}
	
	@Subscribe
	public void onAccountAutoLoginResultEvent(AccountAutoLoginResultEvent event) {
		Timber.d("%s, AccountAutoLoginResultEvent=%s", this, event);
		if(event.success()) {
			needRefreshUI = true;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.instance.unregister(this);
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	/**
	 * The role flags are tested in the order teacher, parent, student, and only the first true one
	 * is used. This gives 5, 4 or 6 entries, or an empty list if no flag is set. In the student
	 * branch the return value of `findByStudent` is not used; the `student` field is only filled
	 * by `onStudentInfoResultEvent`.
	 */
	private List<MeOpModel> getOpList() {
		Timber.d("%s,getOpList. GlobalVars=%s",this,GlobalVars.toStr());
		List<MeOpModel> meOpModelList = new ArrayList<MeOpModel>();
		if (GlobalVars.isTeacher) {
			meOpModelList.add(new MeOpModel(R.drawable.op_my_archive, myArchive, PersonalActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_my_class, myClass, MyClassActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_my_recommend, myRecommend, ClassInviteMethodActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_feedback, feedback, FeedbackActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_setting, setting, SettingActivity.class));
		} else if (GlobalVars.isParent) {
			meOpModelList.add(new MeOpModel(R.drawable.op_my_family, myFamily, MyFamilyActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_my_recommend, myRecommend, ClassInviteMethodActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_feedback, feedback, FeedbackActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_setting, setting, SettingActivity.class));
		} else if (GlobalVars.isStudent) {
			studentService.findByStudent(appSession.get().getUserId());
			meOpModelList.add(new MeOpModel(R.drawable.op_my_archive, myArchive, PersonalActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_my_family, myFamily, MyFamilyActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.icon_class, classInfo, ClassInviteByQrcodeActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_my_recommend, myRecommend, ClassInviteMethodActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_feedback, feedback, FeedbackActivity.class));
			meOpModelList.add(new MeOpModel(R.drawable.op_setting, setting, SettingActivity.class));
		}
		return meOpModelList;
	}

	/**
	 * `inflate` must run before `init`, because `init` uses the header and list fields bound to
	 * the inflated views. Registering on the bus here pairs with the unregister in
	 * `onDetachedFromWindow`.
	 */
	private void initView() {
		inflate(R.layout.layout_home_me);

		EventBus.instance.register(this);
		init();
	}

	private void init() {
		// 本地昵称列表为空时刷新
		if (TSCatalogServiceImpl.nickMaps.isEmpty()) {
			catalogService.refreshLocalNickNameList();
		}

		// 初始化变量
		homeMeHeader.setHeaderItemClickListener(this);
		meHeaderLayout = new MeHeaderLayout(getContext());
		meOpsAdapater = new MeOpsAdapater(getContext(), getOpList());
		// The header is added before `setAdapter`, which older Android ListView versions require.
		// This is also what shifts every operation to list position index + 1.
		meOpsListView.addHeaderView(meHeaderLayout);
		meOpsListView.setAdapter(meOpsAdapater);
		meOpsListView.setOnItemClickListener(this);
		// The first fill runs with `needRefreshUI` false, so the adapter keeps the list built just
		// above.
		refreshData();
		refreshOp();
	}

	/**
	 * Loads the current person, then that person's account by the same id, and pushes both into
	 * the header. The operation list is only rebuilt when a handler flagged it, because roles may
	 * have changed after login.
	 */
	private void refreshData() {
		person = personService.findCurrentPerson();
		account = accountService.findById(person.getId());
		meHeaderLayout.setValues(person, account);
		meHeaderLayout.invalidate();
		if (needRefreshUI) {
			meOpsAdapater.setDataList(getOpList());
			meOpsListView.invalidate();
			needRefreshUI = false;
		}
	}

	public void onScanBtnClick() {
		qrScanPresenter.start(getContext(), this);
	}

	/**
	 * Position 0 is the header, which opens the personal page. Other positions map to adapter
	 * index position - 1; for example, list position 3 reads adapter item 2. Setting
	 * "clickedvermobile" to true here and for the archive item makes `refreshOp` hide the red mark
	 * from then on.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) { // 处理header事件
			SharedPreferencesUtils.saveValue(getContext(), "clickedvermobile", true);
			Bundle bundle = new Bundle();
			bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, person.getId());
			startMyActivity(MyPersonalActivity.class, bundle);
		} else { // 处理操作list
			// The feedback item does not open its activity. It shows a loading toast and asks to
			// join system chat 1, and the outcome arrives in `onChatMemberJoinResultEvent`.
			MeOpModel model = (MeOpModel) meOpsAdapater.getItem(position - 1);
			if (model.getActivity().equals(FeedbackActivity.class)) {
				toastLoad("正在连接...");
				// 申请运营
				chatMemberService.joinSystemChat(1L);
			} else {
				String title = getString(R.string.op_my_archive);
				if (title.equals(model.getTitle())) {
					SharedPreferencesUtils.saveValue(getContext(), "clickedvermobile", true);
					// The archive item also puts a return title, the user id and the current
					// person into FlashBucket.
					FlashBucket.instance.put("return_title", "我");
					FlashBucket.instance.put("userId", appSession.get().getUserId());
					FlashBucket.instance.put("person", person);
				}
				Bundle bundle = new Bundle();
				// For a student's class-info item, the class room id is only added when the
				// student is known and bound to a class. Otherwise the user is sent to
				// SelectMethodActivity and the normal launch is skipped.
				if(GlobalVars.isStudent&&classInfo.equals(model.getTitle())){
					if(student==null || !student.hasBindClass()){ //没有绑定班级时，需要显示班级绑定
						startMyActivity(SelectMethodActivity.class,bundle);
						return;
					}
					bundle.putLong(ActivityCodeFlags.INTENT_PARAM_classRoomId, student.getClassRoomId());
				}
				bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, person.getId());
				startMyActivity(model.getActivity(), bundle);
			}
		}
	}
	
	/**
	 * Stays null until a student-info event arrives with no exception and a non-null student. A
	 * failed result leaves any earlier value in place.
	 */
	private TSStudent student;
	@Subscribe
	public void onStudentInfoResultEvent(StudentInfoResultEvent event){
		if(event.getException()==null&&event.getStudent()!=null){
			student = event.getStudent();
		}
	}

	/**
	 * Finishes the feedback flow: with a chat member it opens the chat and marks the loading toast
	 * as successful, and without one it shows the load error.
	 */
	@Subscribe
	public void onChatMemberJoinResultEvent(ChatMemberJoinResultEvent event) {
		if (event.getChatMember() != null) {
			chatPresenter.startChat(this, event.getChatMember());
			toastLoadSuccess();
		} else {
			toastLoadError();
		}
	}

	@Subscribe
	public void onLayoutTabItemSelectedEvent(LayoutTabItemSelectedEvent event) {
		// Only the tab with tag 3 triggers a full refresh. This reload of person and account does
		// not depend on `needRefreshUI`.
		if (event.getTagId() == 3) {
			refreshData();
			refreshOp();
		}
	}

	/**
	 * An exception or a failed scan only shows a retry toast. A "person" code opens the
	 * add-contact page for that user. A "class" code opens join-by-id for anyone who is not a
	 * parent, and any other type is ignored.
	 */
	@Override
	public void onQRScanCompleted(QRScanResultEvent event) {
		Timber.d("%s, QRScanResultEvent=%s", this, event);
		if (event.getException() != null || !event.isSuccess()) {
			toast("扫描出现错误，请重试");
			return;
		}
		if ("person".equals(event.getType())) {
			toPersonInfoActivityForAddContact(event.getUserId());
		} else if ("class".equals(event.getType())) {
			if(!GlobalVars.isParent){
				Bundle bundle = new Bundle();
				bundle.putString(ActivityCodeFlags.INTENT_PARAM_idNo, event.getIdNo());
				startMyActivity(SettingJoinClassByIdNoActivity.class, bundle);
			}
		}
	}

	@Override
	public void onHeaderLeftItemClick(View v) {
	}

	/**
	 * The right header button starts a QR scan, and its result comes back through
	 * `onQRScanCompleted`.
	 */
	@Override
	public void onHeaderRightItemClick(View v) {
		onScanBtnClick();
	}

	@Override
	public String getNavTitle() {
		return getResourceText(R.string.me);
	}

	/**
	 * The red mark is shown while "clickedvermobile" is unset and the person is unknown or not
	 * verified by mobile. Once the flag is set, the mark is hidden. If the flag is unset but the
	 * person is verified, neither call runs and the mark stays as it was.
	 */
	private void refreshOp() {
		Boolean isClickedVerMobile = (Boolean) SharedPreferencesUtils.getValue(getContext(), "clickedvermobile", false);
		Timber.d("refreshOp:%s", isClickedVerMobile);
		if (!isClickedVerMobile) {
			if (person == null || (person != null && !person.isVerByMobile()))
				meOpsAdapater.showMyInfoRedMark();
		} else {
			meOpsAdapater.hideMyInfoRedMark();
		}
	}
}
