/*
 * Lets a user who arrived through QQ or WeChat either bind an existing account or create a new one
 * as teacher or parent. onCreate inflates the layout, then initView reads the bind type from the
 * shared RegisterPresenter (-1 closes the screen, 0 is QQ, 1 is WeChat) and fills the avatar and
 * greeting from the matching form. Choosing a new account shows an ActionPicker, writes the chosen
 * kind onto that same form and passes it to accountService.create. The outcome arrives later as an
 * AccountCreateEvent handled by the @Subscribe method.
 */
package com.sylelix.k12.ui.login.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCreateEvent;
import com.sylelix.k12.service.society.AccountQQForm;
import com.sylelix.k12.service.society.AccountWxForm;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ActionPicker;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

/***
 * 没有账号的情况下选择 <br/>
 * 
 * 1.选择已有账号登陆绑定 <br/>
 * 2.新建账号登陆（选择 老师或者家长身份）
 * 
 */
public class AccountMethodActivity extends BaseActivity {

	/**
	 * Shared with the registration flow; it holds the bind type and the QQ or WeChat form that
	 * this screen reads and later changes.
	 */
	@Inject RegisterPresenter registerPresenter;

	@InjectView(R.id.iv_user_icon) UserIconImageView ivUserIcon;
	@InjectView(R.id.tv_user_info) TextView tvUserInfo;
	@InjectView(R.id.btn_new_account_login) Button btnNewAccountLogin;
	@InjectView(R.id.btn_bind_acount) Button btnBindAcount;

	@Inject TSAccountService accountService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView writes to the view fields, so it must follow setContentView.
		setContentView(R.layout.v_1_account_method);

		initData();
		initView();
	}

	private void initData() {

	}

	/**
	 * Created on the first new-account click and reused afterwards, so its listener is built only
	 * once.
	 */
	private ActionPicker actionPicker;

	private void initView() {
		// A bind type other than -1, 0 or 1 matches no branch and leaves the icon and greeting
		// unset.
		int bindType = registerPresenter.getBindType();
		if (bindType == -1) {
			finish();
		} else if (bindType == 0) {
			// 绑定QQ
			initQQBindView();
		} else if (bindType == 1) {
			// 微信
			initWeiXinBindView();
		}
	}

	private void initQQBindView() {
		AccountQQForm qqForm = registerPresenter.getAccountQQForm();
		ivUserIcon.setIconUrl(qqForm.getPicUrl());
		String nickName = qqForm.getNickname();
		SpannableString spanString = getUserInfoSpanString(nickName);
		this.tvUserInfo.setText(spanString);
	}

	private void initWeiXinBindView() {
		AccountWxForm wxForm = registerPresenter.getAccountWxForm();
		ivUserIcon.setIconUrl(wxForm.getPicUrl());
		String nickName = wxForm.getNickname();
		SpannableString userInfo = getUserInfoSpanString(nickName);
		tvUserInfo.setText(userInfo);
	}

	/**
	 * Builds the welcome sentence and colours only the nickname red. The prefix "亲爱的 " is four
	 * characters, so the span starts at index 4; for the nickname "Tom" it covers 4 to 7. A null
	 * nickname is concatenated as the text "null" and left uncoloured. SPAN_EXCLUSIVE_INCLUSIVE
	 * makes text inserted right after the nickname take the colour as well.
	 */
	private SpannableString getUserInfoSpanString(String nickName) {
		SpannableString spanString = new SpannableString("亲爱的 " + nickName +
				" 欢迎您能加入到糖堂");
		if (nickName != null && !nickName.isEmpty()) {
			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			spanString.setSpan(span, 4, 4 + nickName.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return spanString;
	}

	@OnClick(R.id.iv_close_btn) public void onIvCloseBtnClick() {
		finish();
	}

	@OnClick(R.id.btn_new_account_login) public void onBtnNewAccountLoginClick() {
		if (null == actionPicker) {
			String[] opItems = {
					"我是老师", "我是家长"
			};
			actionPicker = new ActionPicker(this, "选择身份", opItems, new ActionPicker.ShareItemPickerListener() {

				@Override
				public void onShareItemPickComplete(int position) {
					// Position -1 is ignored; a position other than 0 or 1 still reaches
					// doNewAccoutnLogin, with an empty kind.
					if (position != -1) {
						String kind = "";
						if (position == 0) {
							kind = "teacher";
						} else if (position == 1) {
							kind = "parent";
						}
						doNewAccoutnLogin(kind);
					}
				}
			});
		}

		actionPicker.show();
	}

	/**
	 * Reads the bind type again here, so the presenter must still hold the same form when the
	 * picker returns. The kind is set on the presenter's form object itself before that form is
	 * passed to create; the loading toast opened here is closed by onAccountCreateEvent.
	 */
	private void doNewAccoutnLogin(String kindId) {
		int bindType = registerPresenter.getBindType();
		if (bindType == -1) {
			finish();
		} else {
			toastLoad(getString(R.string.toast_login_ing));
			if (bindType == 0) {
				// 绑定QQ
				registerPresenter.getAccountQQForm().setKind(kindId);
				this.accountService.create(registerPresenter.getAccountQQForm());
			} else if (bindType == 1) {
				// 微信
				registerPresenter.getAccountWxForm().setKind(kindId);
				this.accountService.create(registerPresenter.getAccountWxForm());
			}
		}
	}

	@OnClick(R.id.btn_bind_acount) public void onBtnBindAccontClick() {
		startMyActivity(AccountBindActivity.class);
	}

	/**
	 * On success the presenter is reset, key_show_ver_mobile is set true and key_show_welcome
	 * false in flashBucket, the home screen is opened and this screen finishes. On failure the
	 * loading toast becomes an error and the screen stays open for another try.
	 */
	@Subscribe public void onAccountCreateEvent(AccountCreateEvent event) {
		Timber.d("onAccountCreateEvent %s", event);
		if (event.success()) {
			toastLoadSuccess();
			registerPresenter.reset();
			this.flashBucket.put("key_show_ver_mobile", true);
			this.flashBucket.put("key_show_welcome", false);
			toHomeActivity();
			finish();
		} else {
			toast("新用户登录失败");
			toastLoadError();
		}
	}

	@Override
	protected void injectGraph() {
		// Fills the @Inject fields from the app's object graph.
		Injector.get().inject(this);
	}

}
