/*
 * Drives the second step of password recovery: the user enters a login id and a mobile number,
 * requests an SMS code, then submits. Edits to the mobile field enable or disable the get-code
 * button. A tap on it sends the request through accountService, and the answer comes back as an
 * Otto event that stores the code in the shared LoginPresenter and starts a 60-second countdown. A
 * Timer posts a message every second from onCreate until onDestroy, and the handler counts only
 * while startCount is true. Submitting validates the form in the presenter, and a successful reply
 * carrying a token opens the change-password screen.
 */
package com.sylelix.k12.ui.login.view;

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
import com.sylelix.k12.event.account.AccountForgetValidateEvent;
import com.sylelix.k12.event.account.AccountMobileVerifyCodeEvent;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.sylelix.k12.util.MobileUtils;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginForgetValidateActivity extends BaseActivity implements LayoutNavEditHeader.OnNavHeaderEditItemClickListener {


    @InjectView(R.id.loginForgetValidateNavHeader)
    LayoutNavEditHeader loginForgetValidateNavHeader;
    @InjectView(R.id.login_forget_et_loginId)
    EditText login_forget_et_loginId;
    @InjectView(R.id.login_forget_et_mobile)
    EditText login_forget_et_mobile;
    @InjectView(R.id.login_forget_tv_getCodeBtn)
    TextView login_forget_tv_getCodeBtn;
    @InjectView(R.id.login_forget_et_validateCode)
    EditText login_forget_et_validateCode;
    @InjectView(R.id.login_forget_tv_codeHint)
    TextView login_forget_tv_codeHint;

    @Inject
    LoginPresenter loginPresenter;

    /**
     * Timer and task are created with the activity and started in onCreate. A cancelled Timer
     * cannot be scheduled again, so cancelTime is meant only for teardown.
     */
    private Timer codeFreshTimer = new Timer();
    private CodeFreshTimerTask codeFreshTimerTask = new CodeFreshTimerTask();
    /**
     * Seconds left in the countdown; a value below zero means the countdown has ended.
     */
    private int step = 60;
    /**
     * Gate read by the handler. Ticks that arrive while it is false are dropped, so the
     * always-running timer has no visible effect outside a countdown.
     */
    private boolean startCount = false;

    // 用Handler(主线程)来接受timerTask定时发送的消息，然后更新UI
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code must match the one sent by CodeFreshTimerTask.
            if (msg.what == 0x121 && startCount) {
                // Example: initCodeHint leaves step at 59. The 59th tick brings it to 0 and the
                // 60th to -1, which calls resetCodeHint and turns counting off, about sixty
                // seconds in all.
                if (step>=0) {
                    // 递减秒数
                    step--;
                    showTicking();
                    if (step<0){
                        resetCodeHint();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forget_validate);
        loginForgetValidateNavHeader.setHeaderEditItemClickListener(this);


        login_forget_et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入的手机号
                String mobile = s.toString();
                // Re-evaluated on every keystroke, so the button always follows whether the
                // current text is a valid number.
                onMobileValidate(MobileUtils.validMobile(mobile));
            }
        });

        // Fires at once and then every 1000 ms for the activity's lifetime, whether or not a code
        // was requested.
        codeFreshTimer.schedule(codeFreshTimerTask, 0, 1000);

    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    public void onHeaderEditLeftItemClick(View view) {
        finish();
    }

    @Override
    public void onHeaderEditRightItemClick(View view) {

    }


    /**
     * The first decrement happens here so the hint shows 59 immediately instead of waiting a
     * second for the first tick. startCount is set last, so ticks act only once the views are
     * ready.
     */
    private void initCodeHint() {
        step = 60;
        login_forget_tv_getCodeBtn.setTextColor(Color.GRAY);
        login_forget_tv_getCodeBtn.setClickable(false);
        step--;
        showTicking();
        login_forget_tv_codeHint.setVisibility(View.VISIBLE);
        startCount = true;
    }


    /**
     * Ends the countdown and hides the hint. The button returns to its clickable red state with
     * its original label.
     */
    public void resetCodeHint() {
        startCount = false;
        login_forget_tv_getCodeBtn.setText(getResourceText(R.string.common_get_verifyCode));
        login_forget_tv_getCodeBtn.setTextColor(Color.RED);
        login_forget_tv_getCodeBtn.setClickable(true);
        login_forget_tv_codeHint.setVisibility(View.INVISIBLE);
    }

    /**
     * Formats the current step into the seconds hint string.
     */
    private void showTicking() {
        login_forget_tv_codeHint.setText(getResourceText(R.string.common_second_hint, step));
    }


    class CodeFreshTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(0x121);
        }
    }

    /**
     * Stops both the task and the timer thread so no further ticks are posted once the activity is
     * destroyed.
     */
    public void cancelTime() {
        codeFreshTimer.cancel();
        codeFreshTimerTask.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTime();
    }

    /**
     * The presenter checks all three inputs. Only when it reports no error is the login id stored
     * and the request sent; the outcome arrives later in onAccountForgetValidateEvent.
     */
    @OnClick(R.id.login_forget_btn_next)
    public void onForgetValidateBtnClick() {
        String loginId = login_forget_et_loginId.getText().toString();
        String mobile = login_forget_et_mobile.getText().toString();
        String validateCode = login_forget_et_validateCode.getText().toString();
        BasePresenter.FormValidationResult formValidationResult = loginPresenter.forgetValidate(loginId, mobile, validateCode);
        if (formValidationResult.isError()) {
            toast(formValidationResult.getMsg());
        }else{
            loginPresenter.setLoginId(loginId);
            toastLoad(getResourceText(R.string.common_post_load));
            // The validate code is used only in the presenter check above; the service receives
            // just the login id and mobile.
            accountService.forgetValidate(loginId, mobile);
        }
    }

    @Subscribe
    public void onAccountForgetValidateEvent(AccountForgetValidateEvent accountForgetValidateEvent) {
        Timber.d("%s, AccountForgetValidateEvent=%s", this, accountForgetValidateEvent);
        // Success needs both no exception and a non-empty token. Any other outcome shows the
        // generic invalid-data message.
        if (accountForgetValidateEvent.getException() == null && !Strings.isEmpty(accountForgetValidateEvent.getToken())) {
            toastLoadSuccess();
            // The token is stored on the presenter before switching screens.
            loginPresenter.setToken(accountForgetValidateEvent.getToken());
            startMyActivity(LoginForgetChangpwdActivity.class);
        } else {
            toastLoadError();
            toast(getResourceText(R.string.common_invalid_data));
        }

    }

    /**
     * An invalid number makes the tap do nothing. A valid one shows a loading toast, asks for a
     * code and moves focus to the code field, while the reply comes back later as an event.
     */
    @OnClick(R.id.login_forget_tv_getCodeBtn)
    public void onGetCodeBtnClick() {
        String mobile = login_forget_et_mobile.getText().toString();
        if (MobileUtils.validMobile(mobile)) {
            toastLoad(getResourceText(R.string.common_post_verifycode_load));
            accountService.getVerifyCode(mobile);
            login_forget_et_validateCode.requestFocus();
        }
    }

    @Subscribe
    public void onAccountMobileVerifyCodeEvent(AccountMobileVerifyCodeEvent accountMobileVerifyCodeEvent) {
        Timber.d("%s, AccountMobileVerifyCodeEvent=%s", this, accountMobileVerifyCodeEvent);
        // On success the button is locked, the received code is handed to the presenter and the
        // countdown begins. On failure the button keeps its current state.
        if (accountMobileVerifyCodeEvent.getException() == null && !Strings.isEmpty(accountMobileVerifyCodeEvent.getVerifyCode())) {
            toastLoadSuccess();
            login_forget_tv_getCodeBtn.setTextColor(Color.GRAY);
            login_forget_tv_getCodeBtn.setClickable(false);
            loginPresenter.setVerifyCode(accountMobileVerifyCodeEvent.getVerifyCode());
            initCodeHint();
        } else {
            toastLoadError();
            toast(getResourceText(R.string.common_invalid_data));
        }
    }

    /**
     * Red and clickable for a valid number, grey and unclickable otherwise.
     */
    public void onMobileValidate(boolean validMobile) {
        if (validMobile) {
            login_forget_tv_getCodeBtn.setTextColor(Color.RED);
            login_forget_tv_getCodeBtn.setClickable(true);
        } else {
            login_forget_tv_getCodeBtn.setTextColor(Color.GRAY);
            login_forget_tv_getCodeBtn.setClickable(false);
        }
    }
}
