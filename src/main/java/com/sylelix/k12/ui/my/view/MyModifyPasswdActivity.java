/*
 * Lets the user set a new password for their account. initData takes the person and account from
 * PersonalPresenter and shows the login id. The header's left button cancels, and the right button
 * has the presenter check the password and its confirmation before sending the change through
 * accountService. The outcome arrives later as an AccountChangepwdResultEvent, which finishes with
 * RESULT_OK only when the service reports the password changed.
 */
package com.sylelix.k12.ui.my.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountChangepwdResultEvent;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

public class MyModifyPasswdActivity extends BaseActivity implements
		LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

	@InjectView(R.id.my_modify_passwd_tv_login_id)
	TextView myModifyPasswdTvLoginId;
	@InjectView(R.id.my_modify_passwd_et_passwd)
	EditText myModifyPasswdEtPasswd;
	@InjectView(R.id.my_modify_passwd_et_passwd_confirm)
	EditText myModifyPasswdEtPasswdConfirm;
	@InjectView(R.id.person_modify_password_navEditHeader)
	LayoutNavEditHeader personModifyPasswordNavEditHeader;

	PersonalPresenter personalPresenter;

	TSPerson person;
	/**
	 * Kept from initData because the change request needs the person id and the login id.
	 */
	TSAccount account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_modify_passwd);
		// initData writes to the injected views, so it follows setContentView.
		initData();
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	private void initData() {
		personModifyPasswordNavEditHeader.setHeaderEditItemClickListener(this);
		person = personalPresenter.getPerson();
		account = personalPresenter.getAccount();
		myModifyPasswdTvLoginId.setText(account.getLoginId());
	}

	@Override
	public void onHeaderEditLeftItemClick(View v) {
		Intent intent = new Intent();
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
	}

	@Override
	public void onHeaderEditRightItemClick(View v) {
		final String newpasswd = myModifyPasswdEtPasswd.getText().toString();
		final String newpasswdConfirm = myModifyPasswdEtPasswdConfirm.getText()
				.toString();
		BasePresenter.FormValidationResult valid = personalPresenter.submitChangepwd(
				newpasswd, newpasswdConfirm);
		// On a validation error only the presenter's message is shown; nothing is sent and the
		// screen stays open.
		if (valid.isError()) {
			toast(valid.getMsg());
		} else {
			toastLoad("正在保存...");
			accountService.changpwd(person.getId(), account.getLoginId(),
					newpasswd, 0);
		}
	}

	@Subscribe
	public void onAccountChangepwdResultEvent(AccountChangepwdResultEvent event) {
		Timber.d("%s, AccountChangepwdResultEvent=%s", MyModifyPasswdActivity.this, event);
		// Two failures are told apart: an exception gets the generic network error text, while a
		// finished call with isChanged false gets its own message. Both leave the activity open.
		if (event.getException() == null) {
			if (event.isChanged()) {
				toastLoadSuccess();
				toast("密码已修改");
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				toastLoadError();
				toast("密码修改失败，请稍候再试");
			}
		} else {
			toastLoadError();
			toast(getResourceText(R.string.error_network_unknow));
		}
	}
}
