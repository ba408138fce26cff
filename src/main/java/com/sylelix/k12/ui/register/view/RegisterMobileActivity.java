/*
 * Handles the first registration step: the user enters a mobile number, requests an SMS code and
 * continues. Each edit revalidates the number to enable or disable the get-code button. A tap asks
 * the account service for a code. The AccountMobileVerifyCodeEvent that answers passes the code to
 * the RegisterPresenter and starts a sixty-second countdown. A Timer thread posts message 289
 * every second to the main-thread handler, which counts step down while startCount is true. Next
 * sends the mobile and code to the presenter and opens RegisterAccountActivity if they are valid;
 * onDestroy cancels the timer.
 */
package com.sylelix.k12.ui.register.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountMobileVerifyCodeEvent;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.ErrorCodes;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.sylelix.k12.util.MobileUtils;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Collect user mobile and verify code.
 */
public class RegisterMobileActivity extends BaseActivity implements
		LayoutNavEditHeader.OnNavHeaderEditItemClickListener {

	@InjectView(R.id.register_et_mobile)
	EditText register_et_mobile;

	@InjectView(R.id.register_tv_getCodeBtn)
	TextView register_tv_getCodeBtn;

	@InjectView(R.id.register_et_verifyCode)
	EditText register_et_verifyCode;

	@InjectView(R.id.register_tv_policy)
	TextView register_tv_policy;

	@InjectView(R.id.register_tv_code_hint)
	TextView register_tv_codeHint;

	@InjectView(R.id.register_mobile_nav_edit_header)
	LayoutNavEditHeader registerMobileNavEditHeader;

	@Inject
	RegisterPresenter registerPresenter;

	/** For code fresh **/
	private Timer codeFreshTimer = new Timer();
	/**
	 * Scheduled in onCreate, so it ticks from the start, even before a code is requested; the
	 * handler ignores ticks until startCount is true.
	 */
	private CodeFreshTimerTask codeFreshTimerTask = new CodeFreshTimerTask();
	/**
	 * The length of the countdown in ticks of one second each, so 60 gives one minute before
	 * another code can be requested.
	 */
	private int default_interval = 60;
	private int step = default_interval;
	/**
	 * Gates the handler: it is true from initCodeHint until resetCodeHint.
	 */
	private boolean startCount = false;

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Worked count: initCodeHint leaves step at 59. Ticks then show 58, 57 and so on down
			// to 0. The next tick takes step to -1, writes it, and resetCodeHint hides the hint.
			// After that, startCount is false and later ticks do nothing.
			if (msg.what == 289) {

				if (startCount) {

					if (step >= 0) {
						step--;
						showTicking();
						if (step < 0) {
							resetCodeHint();
						}
					}

				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_mobile);

		registerMobileNavEditHeader.setHeaderEditItemClickListener(this);
		registerPresenter.setActivity(this);
		Timber.d("%s, registerPresenter=%s", this, registerPresenter);

		register_et_mobile.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Validate mobile.
				String mobile = s.toString();
				// Every edit recomputes validity, so the button greys out as soon as the number
				// stops being valid.
				onMobileValidate(MobileUtils.validMobile(mobile));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});

		/**
		 * Rule policy
		 */
		register_tv_policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The agreement page address comes from the ShareDomain config value, with a
				// built-in default used when that key is missing.
				String domain = appSession.getConfigValue("ShareDomain",
						"http://dev.school.example");
				String url = String.format("%s/assets/agreement/index.html",
						domain);
				toWebViewPage(url);

			}
		});

		// A delay of 0 and a period of 1000 ms make the first tick fire at once and then once a
		// second on the Timer's own thread.
		codeFreshTimer.schedule(codeFreshTimerTask, 0, 1000);
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	public void onHeaderEditLeftItemClick(View v) {
		this.finish();
	}

	@Override
	public void onHeaderEditRightItemClick(View v) {

	}

	private void initCodeHint() {

		// step is reset to 60 and decremented at once, so the hint reads 59 immediately instead of
		// waiting for the next tick.
		step = default_interval;
		register_tv_getCodeBtn.setTextColor(Color.GRAY);
		register_tv_getCodeBtn.setClickable(false);

		step--;
		showTicking();
		register_tv_codeHint.setVisibility(View.VISIBLE);
		startCount = true;
	}

	public void resetCodeHint() {
		this.startCount = false;
		// The countdown text lives only in the hint view, so this restores the button's label and
		// colour and makes it clickable again.
		register_tv_getCodeBtn.setText(getResourceText(R.string.register_get_code));
		register_tv_getCodeBtn.setTextColor(Color.RED);
		register_tv_getCodeBtn.setClickable(true);

		register_tv_codeHint.setVisibility(View.INVISIBLE);
	}

	private void showTicking() {
		// The string resource is formatted with the current step as its argument.
		register_tv_codeHint.setText(getResourceText(
				R.string.register_ticking_code, step));
	}

	public void cancelTime() {
		// A cancelled Timer cannot be scheduled again, so the countdown cannot run again in this
		// activity after this call.
		codeFreshTimer.cancel();
		codeFreshTimerTask.cancel();
	}

	/**
	 * Change {@link #register_tv_getCodeBtn} color.
	 * 
	 * @param valid whether the entered mobile is valid
	 */
	public void onMobileValidate(boolean valid) {
		if (valid) {
			register_tv_getCodeBtn.setTextColor(Color.RED);
			register_tv_getCodeBtn.setClickable(true);
		} else {
			register_tv_getCodeBtn.setTextColor(Color.GRAY);
			register_tv_getCodeBtn.setClickable(false);
		}
	}

	@OnClick(R.id.register_tv_getCodeBtn)
	public void onGetCodeBtnClick() {
		String mobile = register_et_mobile.getText().toString();
		// The same check as the text watcher guards the request, so an invalid number sends
		// nothing.
		if (MobileUtils.validMobile(mobile)) {
			toastLoad(getResourceText(R.string.toast_validate_get_code));
			accountService.getVerifyCode(mobile);
		}
	}

	@Subscribe
	public void onAccountMobileVerifyCodeEvent(AccountMobileVerifyCodeEvent event) {
		Timber.d("%s, AccountMobileVerifyCodeEvent=%s", this, event);

		// Success needs both no exception and a non-empty code; anything else falls to the error
		// branch.
		if (event.getException() == null
				&& !Strings.isEmpty(event.getVerifyCode())) {
			toastLoadSuccess();
			register_et_verifyCode.requestFocus();
			register_tv_getCodeBtn.setTextColor(Color.GRAY);
			register_tv_getCodeBtn.setClickable(false);
			// The received code is handed to the presenter, and the button stays disabled until
			// the countdown calls resetCodeHint.
			registerPresenter.setVerifyCode(event.getVerifyCode());
			initCodeHint();
		} else {
			// The invalid-number error code selects the whole mobile field for retyping; any other
			// failure shows a generic retry message.
			if (ErrorCodes.SMS_MOBILE_INVALID.equals(event.getErrorCode())) {
				toastLoadError();
				toast("无效的手机号码");
				this.register_et_mobile.selectAll();
			} else {
				toastLoadError();
				toast("获取验证码失败，请稍候再试");
			}
		}
	}

	/**
	 * Validate mobile and verify code, then go on to the account step.
	 */
	@OnClick(R.id.register_mobile_next)
	public void onNextClick() {
		hideKeyboard(this);
		String code = register_et_verifyCode.getText().toString();
		String mobile = register_et_mobile.getText().toString();
		// All checking of mobile and code is done by the presenter; this method acts only on the
		// result and its message.
		BasePresenter.FormValidationResult valid = registerPresenter.submitMobile(mobile, code);
		if (valid.isError()) {
			toast(valid.getMsg());
		} else {
			startMyActivity(RegisterAccountActivity.class);
		}
	}

	@Override
	protected void onDestroy() {
		// cancel timer
		this.cancelTime();
		super.onDestroy();
	}

	class CodeFreshTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread, so it only posts a message and leaves every view update to
			// the handler on the main thread.
			handler.sendEmptyMessage(289);
		}
	};
}
