/*
 * Password login screen. onCreate inflates the layout and prefills the ID and avatar from the
 * first stored login-history entry, moving focus to the password box. A login click validates both
 * fields through LoginPresenter: a validation message is shown as a toast, otherwise
 * accountService.login starts. The answer arrives as an AccountSigninResultEvent, which either
 * reports an error or stores flags in flashBucket and opens the home screen.
 */
package com.sylelix.k12.ui.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountSigninResultEvent;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.model.data.TSLoginHistory;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

import timber.log.Timber;

public class LoginActivity extends BaseActivity {

	@Inject LoginPresenter presenter;
	@Inject IMServiceKeeper imServiceKeeper;

	@InjectView(R.id.login_et_loginId) EditText loginId;
	@InjectView(R.id.login_et_passwd) EditText passwd;
	@InjectView(R.id.login_ib_close) ImageView closeBtn;
	@InjectView(R.id.login_iv_user_photo) UserIconImageView loginIvUserPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_1_login);
		initDatas();
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	private void initDatas() {
		// accountService is inherited from the superclass, not declared here. Only the first entry
		// is used, and an empty list leaves the fields blank.
		List<TSLoginHistory> loginHistoryList = this.accountService.getLoginHistory();
		if (loginHistoryList.size() > 0) {
			TSLoginHistory loginHistory = loginHistoryList.get(0);
			this.loginIvUserPhoto.setIconUrl(loginHistory.getUrl());
			this.loginId.setText(loginHistory.getName());
			this.passwd.requestFocus();
		}
	}

	@OnClick(R.id.login_ib_close) public void onCloseBtnClick() {
		finish();
	}

	@OnClick(R.id.login_forget_btn) public void onForgetBtnClick() {
		startMyActivity(LoginForgetValidateActivity.class);
	}

	@OnClick(R.id.login_btn_login) public void onLogin(View view) {
		hideKeyboard(this);

		String loginId = this.loginId.getText().toString();
		String passwd = this.passwd.getText().toString();

		// Validation happens locally before any network call; if it returns a message, that
		// message is shown and nothing is sent.
		BasePresenter.FormValidationResult valid = this.presenter.login(loginId, passwd);
		if (valid.isError()) {
			toast(valid.getMsg());
		} else {
			toastLoad(getResourceText(R.string.toast_login_ing));
			this.accountService.login(loginId, passwd);
		}
	}

	@Subscribe public void onAccountSigninResultEvent(AccountSigninResultEvent event) {
		Timber.e("%s, AccountSigninResultEvent=%s", this, event);
		// Branch order matters. A failed result with one of these listed codes gets the generic
		// wrong-credentials toast. Code 60502 shows the server's own message. Any other failure
		// with none of the add-child, add-class or bind-class flags only ends the loading toast.
		// Everything else, including a failed result that sets one of those flags, is treated as
		// signed in and goes home.
		if (!event.success() && (60500 == event.getErrorCode() ||
				60503 == event.getErrorCode() ||
				60404 == event.getErrorCode() ||
		500 == event.getErrorCode())) {
			// 登陆失败
			toastLoadError();
			toast("用户名或密码错误");
		} else if (60502 == event.getErrorCode()) {
			toastLoadError();
			toast(event.getMessage());
		} else if (!event.success() && !event.needToAddChild() && !event.needToAddClass()
				&& !event.needToBindClass()) {
			toastLoadError();
		} else {
			// 登陆成功
			toastLoadSuccess();
			// The whole event is passed on under HomeActivity.PARAM_SIGNAUTO_EVENT, so the flags
			// that let a failed result reach this branch travel with it.
			this.flashBucket.put(HomeActivity.PARAM_SIGNAUTO_EVENT, event);
			this.flashBucket.put("key_show_welcome", false);
			this.flashBucket.put("key_show_ver_mobile", true);
			toHomeActivity();
			finish();
		}
	}
}
