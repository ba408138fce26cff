/*
 * Lets a user replace their mobile number: they request a verification code, type it in, and save.
 * Each edit of the number re-validates it and turns the get-code button on or off. A received code
 * starts a 60-second countdown that keeps the button disabled. A Timer ticks once a second from a
 * background thread, and the ticks are passed through a Handler to update the countdown on the UI
 * thread. Saving goes through registerPresenter validation and then personService.save, and the
 * results of both server calls arrive as Otto events.
 */
package com.sylelix.k12.ui.my.view;

import android.content.Intent;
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
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.society.AccountForm;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.sylelix.k12.util.MobileUtils;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class MyModifyMobileActivity extends BaseActivity implements LayoutNavEditHeader.OnNavHeaderEditItemClickListener{

	RegisterPresenter registerPresenter;
    PersonalPresenter personalPresenter;
	
	@InjectView(R.id.my_modify_mobile_et_mobile)
	EditText myModifyMobileEtMobile;
	
	@InjectView(R.id.my_modify_mobile_et_verify_code)
	EditText myModifyMobileEtVerifyCode;
	
	@InjectView(R.id.my_modify_tv_get_code_btn)
	TextView myModifyTvGetCodeBtn;
	
	@InjectView(R.id.my_modify_mobile_tv_code_hint)
	TextView myModifyMobileTvCodeHint;
	
	@InjectView(R.id.person_modify_mobile_nav_edit_header)
	LayoutNavEditHeader personModifyMobileNavEditHeader;
	
	/**
	 * A single timer runs for the whole life of the activity and is cancelled in onDestroy; it
	 * does nothing until startCount is true.
	 */
	private Timer codeFreshTimer = new Timer();
	private CodeFreshTimerTask codeFreshTimerTask = new CodeFreshTimerTask();
	/**
	 * Seconds left in the countdown; the handler counts it down and resets the hint once it drops
	 * below zero.
	 */
	private int step = 60;	//倒计时60秒
	/**
	 * Gates the handler, so ticks before a code arrives, or after a reset, change nothing.
	 */
	private boolean startCount = false;  //是否开始计数

	TSPerson person;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_modify_mobile);
		initDatas();
	}
	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}
	
	private void initDatas(){
		personModifyMobileNavEditHeader.setHeaderEditItemClickListener(this);
		
		// The person is captured here, and its id is used later when the new number is saved.
		person = personalPresenter.getPerson(); //获取用户信息
		//输入变化时校验手机号
		myModifyMobileEtMobile.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String mobile = s.toString();
				// Every edit re-checks the whole number, so the button is red and clickable only
				// while the text is a valid mobile number.
				onMobileValidate(MobileUtils.validMobile(mobile));
			}
		});
		
		//立即执行该任务，之后每隔1000millis执行一次
		codeFreshTimer.schedule(codeFreshTimerTask, 0, 1000); 
	}
	
	@OnClick(R.id.my_modify_tv_get_code_btn)
	public void onGetCodeBtnClick(){
		String mobile = myModifyMobileEtMobile.getText().toString();
		// Invalid numbers are ignored silently; the button is normally disabled for them already.
		if(MobileUtils.validMobile(mobile)){
			toastLoad("正在获取验证码...");
			//获取手机验证码
			accountService.getVerifyCode(mobile);
		}
	}

	@Subscribe public void onAccountMobileVerifyCodeEvent(AccountMobileVerifyCodeEvent event){
	    Timber.d("%s, AccountMobileVerifyCodeEvent=%s", this, event);
	    // A code counts as received only with no exception and a non-empty code; otherwise a
	    // network error toast is shown.
	    if(event.getException() == null && !Strings.isEmpty(event.getVerifyCode())){
	        toastLoadSuccess();
	        myModifyMobileEtVerifyCode.requestFocus();
	        myModifyTvGetCodeBtn.setTextColor(Color.GRAY);
	        myModifyTvGetCodeBtn.setClickable(false);
	        // The received code is handed to registerPresenter, which is later given the typed
	        // code in submitMobile.
	        registerPresenter.setVerifyCode(event.getVerifyCode());
	        
	        // Starts the countdown only after a successful request, so a failed request leaves the
	        // button usable.
	        initCodeHint();
	    }else{
	        toastLoadError();
	        toast(getResourceText(R.string.netErrText));
	    }
	}
	
	@Override
	public void onHeaderEditLeftItemClick(View v) {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	@Override
	public void onHeaderEditRightItemClick(View v) {
		String code = myModifyMobileEtVerifyCode.getText().toString();
		String mobile = myModifyMobileEtMobile.getText().toString();
		BasePresenter.FormValidationResult valid = registerPresenter.submitMobile(mobile, code);
		if(valid.isError()){
			toast(valid.getMsg());
			onMobileValidate(registerPresenter.isMobileError());
		}else{
			toastLoad("正在保存...");
			
			AccountForm form = new AccountForm();
			form.setMobile(mobile);
			// Only the mobile field is set on the form; the outcome comes back as a
			// PersonSaveResultEvent.
			personService.save(person.getId(), form);
		}
	}
	
	@Subscribe public void onPersonSaveResultEvent(PersonSaveResultEvent event){
	    Timber.d("%s, PersonSaveResultEvent=%s", this, event);
	    // On success, RESULT_OK tells the caller the number changed before this screen closes.
	    if(event.getException() == null && event.getPerson() != null){
	        toastLoadSuccess();
	        toast("联系电话已更新");
	        
	        Intent intent = new Intent();
	        setResult(RESULT_OK, intent);
	        
	        finish();
	    }else{
	        toastLoadError();
	        toast(getResourceText(R.string.netErrText));
	    }
	}
	@Override
	protected void onDestroy() {
		// Stops the background timer so it stops posting ticks once the activity is gone.
		cancelTime();
		
		super.onDestroy();
	}
	
    public void onMobileValidate(boolean isOk){
        if (isOk) {
            myModifyTvGetCodeBtn.setTextColor(Color.RED);
            myModifyTvGetCodeBtn.setClickable(true);
        } else {
            myModifyTvGetCodeBtn.setTextColor(Color.GRAY);
            myModifyTvGetCodeBtn.setClickable(false);
        }
    }
    
	private void initCodeHint(){
		// The countdown starts at 60 and is shown as 59 right away; the timer then lowers it once
		// per tick.
		step = 60;
        myModifyTvGetCodeBtn.setTextColor(Color.GRAY);
        myModifyTvGetCodeBtn.setClickable(false);
        step--;
        showTicking();
        myModifyMobileTvCodeHint.setVisibility(View.VISIBLE);
        
        startCount = true;
	}
	
	public void resetCodeHint(){
		startCount = false;
		myModifyTvGetCodeBtn.setText(getResourceText(R.string.genCodeText));
		myModifyTvGetCodeBtn.setTextColor(Color.RED);
		myModifyTvGetCodeBtn.setClickable(true);
		myModifyMobileTvCodeHint.setVisibility(View.INVISIBLE);
	}
	
    /**
     * Formats the remaining seconds into the hint through the rellyCodeText resource.
     */
    private void showTicking(){
        myModifyMobileTvCodeHint.setText(getResourceText(R.string.rellyCodeText, step));
    }
    
    public void cancelTime(){
        codeFreshTimer.cancel();
        codeFreshTimerTask.cancel();
    }
	
	final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Starting from 59, each one-second tick lowers step. After 60 ticks, step goes from 0
			// to -1, and resetCodeHint re-enables the button, so the wait is about 60 seconds.
			if(msg.what == 289){
				if(startCount){
					if(step >= 0){
						step--;
						showTicking();
						if(step < 0){
							resetCodeHint();
						}
					}
				}
			}
		}
	};
	
	class CodeFreshTimerTask extends TimerTask{
		public void run() {
			// Runs on the Timer's thread, so it only posts a message; all view work happens in the
			// handler.
			handler.sendEmptyMessage(289);
		}
	}
}
