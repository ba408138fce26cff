/*
 * Lets a user type or pick a phone number, looks up classes for it, and lists them so one can be
 * chosen for a join request. Each edit of the header's text box is checked. A valid number is
 * stored in mobile and sent to classRoomService.findByMobile. The result event then refreshes the
 * adapter, the header hint and the footer. When nothing is found, the footer offers to invite by
 * that number or to pick one from the contacts screen, whose result is written back into the
 * header. studentUserId is read once in onCreate and passed on with each invite and join request.
 */
package com.sylelix.k12.ui.setting.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.classroom.ClassRoomListResultByMobileEvent;
import com.sylelix.k12.model.school.TSClassCourse;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.MobileContactSelectorActivity;
import com.sylelix.k12.ui.setting.presenter.JoinClassByPhoneAdapter;
import com.sylelix.k12.ui.setting.presenter.JoinClassByPhoneFooter;
import com.sylelix.k12.ui.setting.presenter.JoinClassByPhoneHeader;
import com.sylelix.k12.util.MobileUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 通过手机号加入班级的班级列表
 */
public class JoinClassByPhoneActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, JoinClassByPhoneFooter.JoinClassByPhoneFooterListener,
		JoinClassByPhoneHeader.JoinClassByPhoneHeaderListener {

	@InjectView(R.id.joinClassByPhoneDataList)
	LoadMoreListView joinClassByPhoneDataList;

	JoinClassByPhoneHeader header;
	JoinClassByPhoneFooter footer;

	@Inject
	TSClassRoomService classRoomService;

	JoinClassByPhoneAdapter adapter;

	/**
	 * Last number that passed validation; inviteBtnClick sends the invite to this value.
	 */
	String mobile;

	/** 孩子所属的userId */
	Long studentUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_class_by_phone);
		// 加入班级时需要知道为哪个孩子加入班级，只有家长才有值。
		studentUserId = getIntent().getLongExtra(
				ActivityCodeFlags.INTENT_PARAM_userId, 0L);
		Timber.d("%s, studentUserId=%s", this, studentUserId);
		// 如果是家长，但是操作时没有带上userId就是出错了。
		if (GlobalVars.isParent && 0L == studentUserId) {
			// A parent without a child id has no child to join for, so the screen closes before
			// any view is set up; a non-parent goes on with the default 0.
			finish();
			return;
		}

		initData();
	}

	private void initData() {
		header = new JoinClassByPhoneHeader(this);
		header.setHeaderListener(this);

		footer = new JoinClassByPhoneFooter(this);
		footer.setFooterListener(this);

		// The header becomes list position 0, so onItemClick must shift positions by one to reach
		// adapter items.
		joinClassByPhoneDataList.addHeaderView(header);

		adapter = new JoinClassByPhoneAdapter(this);
		joinClassByPhoneDataList.setAdapter(adapter);
		joinClassByPhoneDataList.setOnItemClickListener(this);

		// 实时检测是否是用户输入的手机号
		header.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String mobile = s.toString();
				// Runs on every edit, but onMobileValidate acts only once the whole text is a
				// valid number, so partial input starts no query.
				onMobileValidate(mobile);
			}
		});
	}

	/**
	 * 当手机号码通过验证，执行查询
	 * 
	 * @param mobile
	 */
	public void onMobileValidate(String mobile) {
		// An invalid number is ignored and the previously stored mobile is kept.
		if (MobileUtils.validMobile(mobile)) {
			// 记住当前使用的手机号码
			this.mobile = mobile;

			// 当手机输入框失去焦点，则需要将输入框的键盘取下
			hideKeyboard(JoinClassByPhoneActivity.this);

			toastLoad("正在查找...");
			// 执行查询
			classRoomService.findByMobile(mobile);
		}
	}

	@Subscribe
	public void onClassRoomListResultByMobileEvent(
			ClassRoomListResultByMobileEvent evt) {
		// On error only the failure toast is shown; the list, hint and footer keep their previous
		// state.
		if (evt.getException() == null) {
			toastLoadSuccess();

			// 更新界面信息
			List<TSClassCourse> _list = evt.getList();
			refreshData(_list);
		} else {
			toastLoadError();
		}
	}

	/**
	 * 更新界面信息
	 * 
	 * @param _list
	 */
	private void refreshData(List<TSClassCourse> _list) {
		adapter.setData(_list);
		joinClassByPhoneDataList.invalidate();

		// The footer count checks keep the footer attached at most once: it is added only when
		// absent and removed only when present.
		if (_list == null || _list.size() == 0) {
			header.setHint("找不到相关的班级，您可以");
			if (joinClassByPhoneDataList.getFooterViewsCount() == 0) {
				joinClassByPhoneDataList.addFooterView(footer);
			}
		} else {
			// For example, three classes give a hint with 3, and any invite footer is taken away.
			String headHint = String.format("查找到%s个相关的班级", _list.size());
			header.setHint(headHint);

			if (joinClassByPhoneDataList.getFooterViewsCount() > 0) {
				joinClassByPhoneDataList.removeFooterView(footer);
			}
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	/**
	 * 直接邀请教师
	 */
	@Override
	public void inviteBtnClick() {
		// Sends the stored mobile and studentUserId; pressing the dialog's positive button
		// finishes the activity.
		classRoomService.inviteByMobile(mobile, studentUserId);
		Dialog dialog = new AlertDialog.Builder(JoinClassByPhoneActivity.this)
		.setMessage("邀请老师的短信邀请已经由糖堂发送")
		.setPositiveButton(getResourceText(R.string.alert_positive_btn_text),
				new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog,
						int which) {
					finish();
				}
			}).create();
		dialog.show();
	}

	/**
	 * 从通讯录选择
	 */
	@Override
	public void contactBtnClick() {
		Intent intent = new Intent(this, MobileContactSelectorActivity.class);
		intent.putExtra(ActivityCodeFlags.INTENT_PARAM_nav_title, "选择班主任");
		intent.putExtra(MobileContactSelectorActivity.PARAM_single, true);
		startActivityForResult(intent, ActivityCodeFlags.requestCode_mobile_contact);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick from the selector started by contactBtnClick is handled; a cancel
		// leaves the header untouched.
		if (ActivityCodeFlags.requestCode_mobile_contact == requestCode
				&& RESULT_OK == resultCode) {
			String mobiles = data
					.getStringExtra(MobileContactSelectorActivity.PARAM_mobiles);

			// 注意：手机号码，一定要去掉前缀
			if (!Strings.isEmpty(mobiles) && mobiles.length() > 11
					&& mobiles.startsWith("+86")) {
				// A number written as +86 followed by 11 digits has 14 characters; dropping the
				// first three leaves the bare 11 digits.
				mobiles = mobiles.substring(3);
			}
			// 将通讯中携带的电话号码，作为邀请教师的电话号码设置给控件
			header.setMobile(mobiles);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position != 0) {// 注意：第0个为header
			// Position 3, for example, maps to adapter item 2, which is handed over through
			// flashBucket while studentUserId goes in the bundle.
			TSClassCourse classCourse = (TSClassCourse) adapter.getItem(position - 1);
			flashBucket.put(JoinClassApplyActivity.KEY_CLASS_COURSE,
					classCourse);
			Bundle bundle = new Bundle();
			bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId,
					studentUserId);
			startMyActivity(JoinClassApplyActivity.class, bundle);
		}
	}

}
