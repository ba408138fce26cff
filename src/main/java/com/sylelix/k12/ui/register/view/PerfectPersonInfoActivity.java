/*
 * Screen where a teacher completes a profile: an optional mobile number confirmed by an SMS code,
 * family and first names, and a photo, all saved through personService. Widget values go into
 * RegisterPresenter, which checks them and fills its AccountForm, and personService.save sends
 * that form. Results come back as Otto events handled by the @Subscribe methods. A Timer thread
 * posts a tick every second to drive the resend countdown, and the same Handler replays the photo
 * rotation. onDestroy stops the timer and deletes any temporary photo.
 */
package com.sylelix.k12.ui.register.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.ImageUtils;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountMobileVerifyCodeEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.ErrorCodes;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.view.LayoutNavEditHeader;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.sylelix.k12.util.MobileUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import timber.log.Timber;

public class PerfectPersonInfoActivity extends BaseActivity implements ImagePicker.ImagePickerListener, LayoutNavEditHeader.OnNavHeaderEditItemClickListener {
	
	@Inject
	RegisterPresenter registerPresenter;
	@InjectView(R.id.perfect_et_mobile)
	EditText perfectEtMobile;
	@InjectView(R.id.perfect_tv_get_code_btn)
	TextView perfectTvGetCodeBtn;
	@InjectView(R.id.perfect_et_verify_code)
	EditText perfectEtVerifyCode;
	@InjectView(R.id.perfect_tv_code_hint)
	TextView perfectTvCodeHint;

	@InjectView(R.id.perfect_mobile_nav_edit_header)
	LayoutNavEditHeader perfectMobileNavEditHeader;

    @InjectView(R.id.perfect_iv_select_photo)
	UserIconImageView perfectIvSelectPhoto;

	@InjectView(R.id.perfect_name_et_familyName)
	EditText perfectNameEtFamilyName;
	@InjectView(R.id.perfect_name_et_firstName)
	EditText perfectNameEtFirstName;
	@InjectView(R.id.perfect_ll_mobile)
	LinearLayout perfectLlMobile;

	/**
	 * The Timer runs its task on its own thread and cannot be rescheduled after cancelTime, so
	 * these objects last for one activity instance.
	 */
	private Timer codeFreshTimer = new Timer();
	private CodeFreshTimerTask codeFreshTimerTask = new CodeFreshTimerTask();

	private int default_interval = 60;
	
	/**
	 * Seconds left in the countdown, shown in perfectTvCodeHint while startCount is true.
	 */
	private int step = default_interval;
	
	private boolean startCount = false;

	private ObjectAnimator animator;

	private ImagePicker imagePicker;

	private TSPerson teacher = null;

	private File userPhoto = null;
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views even though the
	 * ticks come from the Timer thread.
	 */
	final Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 289) {
				// Ticks arrive every second even when no countdown is active, and they are ignored
				// unless startCount is set. Trace: initCodeHint shows 59, each tick shows one
				// less, and the tick that takes step from 0 to -1 calls resetCodeHint, which hides
				// the hint and makes the button clickable again.
				if (startCount && step >= 0) {
					step--;
					showTicking();
				} else return;
				if (step < 0) {
					resetCodeHint();
				}
			} else if (291 == msg.what) {
				// the animator only exists when no icon was set at start
				if (animator != null) {
					animator.start();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.key_activity_perfect_person);
		// Non-teachers leave at once; initData must run before initView because initView reads
		// teacher.
		if (!GlobalVars.isTeacher) {
			finish();
		} else {
			initData();
			initView();
		}
	}

	private void initData() {
		teacher = personService.findCurrentPerson();
	}

	private void initView() {
		perfectMobileNavEditHeader.setHeaderEditItemClickListener(this);
		registerPresenter.setActivity(this);

		// Re-checks the number on every edit and turns the code button on or off through
		// onMobileValidate.
		perfectEtMobile.addTextChangedListener(new TextWatcher() {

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
				onMobileValidate(MobileUtils.validMobile(mobile));
			}
		});

		// start the timer
		codeFreshTimer.schedule(codeFreshTimerTask, 0, 1000);

		String realMobile = teacher.getRealMobile();
		// The mobile row is shown only when the teacher has no real mobile, and onFinishClick uses
		// the same test to decide whether to check a code.
		if (realMobile != null && !realMobile.isEmpty()) {
			perfectLlMobile.setVisibility(View.GONE);
		} else {
			perfectLlMobile.setVisibility(View.VISIBLE);
		}

		String familyName = teacher.getFamilyName();
		if (familyName != null) {
			perfectNameEtFamilyName.setText(familyName);
		}

		String firstName = teacher.getFirstName();
		if (firstName != null) {
			perfectNameEtFirstName.setText(firstName);
		}

		String iconUrl = teacher.getIconUrl();
		// Without a stored icon, the animator is built and message 291 starts it one second later.
		if (iconUrl != null && !iconUrl.isEmpty()) {
			perfectIvSelectPhoto.setIconUrl(iconUrl);
		} else {
			initAnimator();
			handler.sendEmptyMessageDelayed(291, 1000);
		}

		imagePicker = new ImagePicker(this, this);
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	public void onHeaderEditLeftItemClick(View v) {
		finish();
	}

	@Override
	public void onHeaderEditRightItemClick(View v) {}

	private void initCodeHint() {
		step = default_interval;
		perfectTvGetCodeBtn.setTextColor(Color.GRAY);
		perfectTvGetCodeBtn.setClickable(false);
		// The first number shown is one less than default_interval, which is 59 with the value 60.
		step--;
		showTicking();
		perfectTvCodeHint.setVisibility(View.VISIBLE);
		startCount = true;
	}
	
	public void resetCodeHint() {
		startCount = false;
		perfectTvGetCodeBtn.setText(getResourceText(R.string.text_get_verify_code));
		perfectTvGetCodeBtn.setTextColor(Color.RED);
		perfectTvGetCodeBtn.setClickable(true);
		perfectTvCodeHint.setVisibility(View.INVISIBLE);
	}
	
	private void showTicking() {
		perfectTvCodeHint.setText(getResourceText(R.string.register_code_hint, step));
	}
	
	/**
	 * cancel the timer task
	 */
	public void cancelTime() {
		codeFreshTimer.cancel();
		codeFreshTimerTask.cancel();
	}
	
	public void onMobileValidate(boolean validMobile) {
		if (validMobile) {
			perfectTvGetCodeBtn.setTextColor(Color.RED);
			perfectTvGetCodeBtn.setClickable(true);
		} else {
			perfectTvGetCodeBtn.setTextColor(Color.GRAY);
			perfectTvGetCodeBtn.setClickable(false);
		}
	}

	@OnClick(R.id.perfect_tv_get_code_btn)
	public void onGetCodeBtnClick() {
		String mobile = perfectEtMobile.getText().toString();
		// An invalid number makes the click do nothing; the code itself arrives later in
		// onAccountMobileVerifyCodeEvent.
		if (MobileUtils.validMobile(mobile)) {
			toastLoad(getResourceText(R.string.loading_get_verify_code));
			accountService.getVerifyCode(mobile);
		}
	}

	@OnClick(R.id.perfect_iv_select_photo)
	public void onPerfectIvSelectPhotoClick() {
		imagePicker.show();
	}
	
	@Subscribe
	public void onAccountMobileVerifyCodeEvent(AccountMobileVerifyCodeEvent event) {
		Timber.d("%s, AccountMobileVerifyCodeEvent=%s", this, event);

		// A code counts as received only when there is no exception and its text is non-empty. It
		// is then handed to the presenter, which compares it in submitMobile, and the countdown
		// starts.
		if (event.getException() == null && !Strings.isEmpty(event.getVerifyCode())) {
			toastLoadSuccess();
			perfectEtVerifyCode.requestFocus();
			perfectTvGetCodeBtn.setTextColor(Color.GRAY);
			perfectTvGetCodeBtn.setClickable(false);
			registerPresenter.setVerifyCode(event.getVerifyCode());
			initCodeHint();
		} else if (ErrorCodes.SMS_MOBILE_INVALID.equals(event.getErrorCode())) {
			toastLoadError();
			toast("无效的手机号码");
			perfectEtMobile.selectAll();
		} else {
			toastLoadError();
			toast("获取验证码失败，请稍候再试");
		}
	}

	@OnClick(R.id.perfect_person_finish_btn)
	public void onFinishClick() {
		hideKeyboard(this);

		String realMobile = teacher.getRealMobile();

		// Mobile and code are checked only when the teacher has no real mobile; the first failing
		// check shows its message and stops the save.
		if (realMobile == null || realMobile.isEmpty()) {
			String code = perfectEtVerifyCode.getText().toString();
			String mobile = perfectEtMobile.getText().toString();

			BasePresenter.FormValidationResult validMobile = registerPresenter.submitMobile(mobile, code);
			if (validMobile.isError()) {
				toast(validMobile.getMsg());
				return;
			}
		}

		String familyName = perfectNameEtFamilyName.getText().toString();
		String firstName = perfectNameEtFirstName.getText().toString();

		BasePresenter.FormValidationResult validName = registerPresenter.perfectPersonInfo(familyName, firstName);

		if (validName.isError()) {
			toast(validName.getMsg());
		} else {
			// The picked photo is compressed to UserIconMaxWidth and saved as a temporary file,
			// which replaces it both in the form and in userPhoto. The original file is deleted,
			// so onDestroy later deletes the temporary copy. If compression yields no bitmap, the
			// form gets no icon file here.
			if (userPhoto != null) {
				Bitmap bitmap = ImageUtils.compress(userPhoto, GlobalVars.UserIconMaxWidth);
				if (bitmap != null) {
					File newPhoto = ImageUtils.saveImageTemp(this, bitmap);
					bitmap.recycle();
					registerPresenter.getAccountForm().setIconImage(newPhoto);
					userPhoto.delete();
					userPhoto = newPhoto;
				}
			}

			toast(getString(R.string.register_perfect_person_info_doing));

			// The reply arrives as a PersonSaveResultEvent.
			personService.save(teacher.getId(), registerPresenter.getAccountForm());
		}

	}

	private void initAnimator() {
		// One full turn around the vertical axis over 2000 ms; when it starts, the default avatar
		// is set only while no photo has been picked.
		animator = ObjectAnimator.ofFloat(perfectIvSelectPhoto, "rotationY", 0, 360);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (userPhoto == null) {
					perfectIvSelectPhoto.setImageResource(R.drawable.default_avatar);
				}
			}
		});
		animator.setDuration(2000);
	}

	@Override
	public void onImagePickComplete(String selectedImage, boolean isLarge) {
		// A large image is refused with a message and the previous photo stays. Otherwise the old
		// bitmap is recycled before the new one is decoded, scaled to fit within UserIconMaxWidth
		// on both sides.
		if (isLarge == false) {
			if (userPhoto != null) {
				ImageUtils.recycle(perfectIvSelectPhoto);
			}
			userPhoto = new File(selectedImage);
			Bitmap bitmap = ImageUtils.getBitmap(selectedImage, GlobalVars.UserIconMaxWidth, GlobalVars.UserIconMaxWidth);
			perfectIvSelectPhoto.setImageBitmap(bitmap);
			// start the rotation animation
			handler.sendEmptyMessageDelayed(291, 1000);
		} else {
			toast("图片较大");
		}
	}
	
	@Subscribe
	public void onPersonSaveResultEvent(PersonSaveResultEvent event) {
		Timber.d("%s, PersonSaveResultEvent=%s", this, event);
		if (event.getException() == null && event.getPerson() != null) {
			toastLoadSuccess();

			// The activity returns RESULT_OK with an empty intent and closes 200 ms after the
			// success event, running on the handler's thread.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent();
					PerfectPersonInfoActivity.this.setResult(RESULT_OK, intent);
					PerfectPersonInfoActivity.this.finish();
				}
			}, 200);

		} else {
			toastLoadError();
			toast(getResourceText(R.string.register_save_person_fail));
		}
	}

	@Override
	protected void onDestroy() {
		if (userPhoto != null) {
			userPhoto.delete();
			cleanBitmaps(null);
		}
		// Stops the Timer so no more ticks reach the handler after the activity is gone.
		cancelTime();
		super.onDestroy();
	}
	
	class CodeFreshTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread and only posts message 289, leaving all view changes to the
			// handler.
			handler.sendEmptyMessage(289);
		}
	}
}
