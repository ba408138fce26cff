/*
 * Last step of the forgot-password flow. The user types a new password twice, and LoginPresenter
 * validates the pair. accountService.forgetChangepwd is then called with the login ID and token
 * read from that same presenter. The result arrives as an AccountForgetConfirmEvent: success
 * returns to LoginActivity, and failure shows the server message.
 */
package com.sylelix.k12.ui.login.view;

import android.os.Bundle;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountForgetConfirmEvent;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

public class LoginForgetChangpwdActivity extends BaseActivity {

	@Inject LoginPresenter loginPresenter;

	@InjectView(R.id.login_forget_et_newpasswd) EditText login_forget_et_newpasswd;
	@InjectView(R.id.login_forget_et_newpasswdConfirm) EditText login_forget_et_newpasswdConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_1_login_forget_changepwd);
	}

	@OnClick(R.id.login_forget_changepwd_btn) public void onChangepwdBtnClick() {
		String newpasswd = this.login_forget_et_newpasswd.getText().toString();
		String newpasswdConfirm = this.login_forget_et_newpasswdConfirm.getText().toString();

		// Only newpasswd is sent; the confirmation value is used just for validation.
		BasePresenter.FormValidationResult valid = this.loginPresenter.forgetChangepwd(newpasswd,newpasswdConfirm);
		if (valid.isError()) {
			toast(valid.getMsg());
		} else {
			toastLoad(getResourceText(R.string.toast_load_forget_psd_comiting));
			// The login ID and token must already be held by this LoginPresenter instance; this
			// screen never sets them.
			this.accountService.forgetChangepwd(this.loginPresenter.getLoginId(),newpasswd,this.loginPresenter.getToken());
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Subscribe
	public void onAccountForgetConfirmEvent(AccountForgetConfirmEvent event) {
		Timber.d("%s, AccountForgetConfirmEvent=%s",this,event);
		// Success needs both no exception and isChanged; otherwise the message is appended to the
		// failure text, and a null message appears as "null".
		if (event.getException() == null && event.isChanged() ) {
			this.toastLoadSuccess();
			toast("密码修改成功");
			returnToActivity(LoginActivity.class);
		} else {
			this.toastLoadError();
			toast("密码修改失败：" + event.getMessage());
		}
	}
}
