/*
 * Collects the account step of registration: a login id, a password and an optional photo. On
 * creation, a rotation of the photo view is scheduled to start after one second. Tapping the photo
 * opens an ImagePicker, whose result comes back through onImagePickComplete and is shown on the
 * view. Submitting passes the photo, id and password to the RegisterPresenter for validation,
 * compresses the photo and asks the account service whether the id is free. The
 * AccountLoginIdAvailableEvent that answers leads on to RegisterPersonActivity when the id is
 * available. Any photo file still held is deleted in onDestroy.
 */
package com.sylelix.k12.ui.register.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.ImageUtils;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountLoginIdAvailableEvent;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.squareup.otto.Subscribe;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class RegisterAccountActivity extends BaseActivity implements ImagePicker.ImagePickerListener {

	@InjectView(R.id.register_et_loginId)
	EditText register_et_loginId;

	@InjectView(R.id.register_et_passwd)
	EditText register_et_passwd;

	@InjectView(R.id.register_iv_selectPhoto)
	ImageView register_iv_selectPhoto;

	@InjectView(R.id.register_cb_eye)
	CheckBox registerCbEye;

	@Inject
	RegisterPresenter registerPresenter;

	/**
	 * Created in initAnimator; onCreate calls initAnimator before posting the delayed message, so
	 * the handler never starts a null animator.
	 */
	ObjectAnimator animator;

	// Handler for Animation
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 291 is the code that onCreate posts with a one-second delay; the handler ignores any
			// other message.
			if (291 == msg.what) {
				animator.start();
			}
		}
	};

	/**
	 * Holds the file the picker returned and, after a successful submit, the compressed copy
	 * instead; it stays null until a photo is picked.
	 */
	File userPhoto;

	ImagePicker imagePicker;

	/**
	 * Init animator.
	 */
	private void initAnimator() {
		// Spins the photo view once around its vertical axis, from 0 to 360 degrees, over the two
		// seconds set below.
		animator = ObjectAnimator.ofFloat(register_iv_selectPhoto, "rotationY",
				0.0f, 360.0f);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Reset the image when the animation starts
				register_iv_selectPhoto
						.setImageResource(R.drawable.bg_account_photo);
			}

		});
		animator.setDuration(2000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_account);

		initAnimator();
		// Delay to show animation
		// Set delay 1S
		handler.sendEmptyMessageDelayed(291, 1000);

		// The activity is both the picker's host and its listener, so picked images come back
		// through onImagePickComplete.
		imagePicker = new ImagePicker(this, this);
		Timber.d("%s, registerPresenter=%s", this, registerPresenter);
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	/**
	 * Select photo from device.
	 */
	@OnClick(R.id.register_iv_selectPhoto)
	public void onSelectPhotoClick() {
		hideKeyboard(this);
		imagePicker.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is forwarded to the picker unfiltered.
		imagePicker.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.register_cb_eye)
	public void onRegisterCbEyeClick() {
		// Setting the selection to the text length keeps the cursor after the last character once
		// the transformation method has changed.
		int selection = 0;

		String pwd = register_et_passwd.getText().toString();
		if (pwd != null) {
			selection = pwd.length();
		}

		// A CheckBox has already toggled when its click listener runs, so "checked" here means the
		// user has just asked to see the password.
		if (registerCbEye.isChecked()) {
			// Show password
			register_et_passwd
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			// Hide password
			register_et_passwd
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
		// Keep selection
		register_et_passwd.setSelection(selection);
	}

	/**
	 * Collect user loginId and password.
	 */
	@OnClick(R.id.register_account_btn)
	public void onAccountBtnClick() {
		this.hideKeyboard(this);
		String loginId = register_et_loginId.getText().toString();
		String passwd = register_et_passwd.getText().toString();

		BasePresenter.FormValidationResult result = registerPresenter.submitAccount(
				userPhoto, loginId, passwd);
		// A failed validation stops here with the presenter's message, and nothing is compressed
		// or sent.
		if (result.isError()) {
			toast(result.getMsg());
		} else {

			// Compress and store user photpo
			if (userPhoto != null) {
				// The bitmap is scaled to fit GlobalVars.UserIconMaxWidth on both sides at quality
				// 100; if the result is null, userPhoto stays as it was.
				Bitmap bitmap = ImageUtils.compressNoMaxSize(userPhoto,
						GlobalVars.UserIconMaxWidth,
						GlobalVars.UserIconMaxWidth, 100);
				if (bitmap != null) {
					File newPhoto = ImageUtils.saveImageTemp(this, bitmap);
					// The bitmap is recycled as soon as it is saved, because only the new
					// temporary file is kept.
					bitmap.recycle();
					registerPresenter.getAccountForm().setIconImage(newPhoto);
					// delete orign photo
					if (userPhoto.exists()) {
						userPhoto.delete();
					}
					// From here userPhoto points at the compressed copy, so onDestroy deletes that
					// file.
					userPhoto = newPhoto;
				}
			}

			toastLoad(getResourceText(R.string.toast_validate_loaging));
			// The mobile from the earlier step is sent together with the id; the answer arrives
			// later as the event handled in onAccountLoginIdExistsEvent.
			accountService.checkLoginId(loginId, registerPresenter
					.getAccountForm().getMobile());
		}
	}

	@Override
	protected void onDestroy() {
		// Delete photo
		if (userPhoto != null) {
			if (userPhoto.exists()) {
				userPhoto.delete();
			}
			this.cleanBitmaps(null);
		}
		super.onDestroy();
	}

	@Subscribe
	public void onAccountLoginIdExistsEvent(AccountLoginIdAvailableEvent event) {
		Timber.d("%s, AccountLoginIdAvailableEvent=%s", this, event);
		// There are three outcomes. An available id moves on to the next step. A taken id shows a
		// fixed message and puts focus back on the id field. An exception shows the event's
		// message.
		if (event.getException() == null && event.isAvailable()) {
			toastLoadSuccess();
			startMyActivity(RegisterPersonActivity.class);
		} else if (event.getException() == null && !event.isAvailable()) {
			toastLoadError();

			toast("该用户名已有人使用，请重新输入");
			register_et_loginId.requestFocus();
		} else {
			toast(event.getMessage());
			toastLoadError();
		}
	}

	@Override
	public void onImagePickComplete(final String selectedImage,
			final boolean isLarge) {
		// Posted to the handler, which was created on the main thread, so the view updates below
		// run there.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isLarge) {
					toast(getString(R.string.toast_photo_too_large));
				} else {
					// The bitmap from an earlier pick is released from the view before a new one
					// is loaded.
					if (userPhoto != null) {
						ImageUtils.recycle(register_iv_selectPhoto);
					}
					userPhoto = new File(selectedImage);
					// The preview is bounded by the same maximum width that is later used for
					// compression.
					Bitmap bitmap = ImageUtils.getBitmap(selectedImage,
							GlobalVars.UserIconMaxWidth,
							GlobalVars.UserIconMaxWidth);
					register_iv_selectPhoto.setImageBitmap(bitmap);
				}
			}
		});
	}
}
