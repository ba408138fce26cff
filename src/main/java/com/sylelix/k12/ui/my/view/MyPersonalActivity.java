/*
 * Shows one person's profile (photo, real name, nickname title, masked mobile) for the user id
 * given in the intent, and lets the viewer change photo, name, nickname, mobile and password.
 * onCreate reads the id, and initData loads the account and fills the views through refreshDatas.
 * refreshDatas also hands person and account to the shared PersonalPresenter that MyQrcodeActivity
 * reads. Edits leave through startActivityForResult or ImagePicker and return in onActivityResult
 * or onImagePickComplete. Saves made through personService end in onPersonSaveResultEvent, which
 * reloads the views, and isModified is posted on exit.
 */
package com.sylelix.k12.ui.my.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.util.ImageUtils;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.UserKinds;
import com.sylelix.k12.event.account.AccountViewResultEvent;
import com.sylelix.k12.event.person.PersonInfoModifyEvent;
import com.sylelix.k12.event.person.PersonSaveResultEvent;
import com.sylelix.k12.model.catalog.TSCatalog;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.society.AccountForm;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.my.presenter.PersonalPresenter;
import com.sylelix.k12.util.K12Utils;
import com.squareup.otto.Subscribe;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

public class MyPersonalActivity extends BaseActivity implements
	ImagePicker.ImagePickerListener {

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; TAKE_PHOTO
     * and CROP_PHOTO results are forwarded to imagePicker.
     */
    private static final int SELECT_NICK_NAME = 1;
    private static final int TAKE_PHOTO = 7;
    private static final int CROP_PHOTO = 8;
    private static final int MODIFY_USER_NAME = 9;
    private static final int MODIFY_MOBILE = 10;
    private static final int MODIFY_PASSWORD = 11;

    /**
     * Created with the activity on the main thread, so it posts work to the main looper;
     * onImagePickComplete uses it for view and file updates.
     */
    private Handler handler = new Handler();
    /**
     * Set true only by successful photo results and a successful name change, then reported in
     * PersonInfoModifyEvent on exit.
     */
    private boolean isModified = false;

    @Inject
    TSCatalogService catalogService;

    /** 用户编号 */
    private long userId;
    /**
     * Replaced by initData, by account view events and by save events; person stays null until an
     * account is found.
     */
    private TSAccount account;
    private TSPerson person;

    @InjectView(R.id.person_iv_userPhoto)
    UserIconImageView personIvUserPhoto;
    @InjectView(R.id.person_tv_realName)
    TextView personTvRealName;
    @InjectView(R.id.person_tv_teacherGenderName)
    TextView personTvTeacherGenderName;

    @InjectView(R.id.person_tv_phoneNum)
    TextView personTvPhoneNum;

    @InjectView(R.id.person_ll_qrcode_title)
    TextView personLlQrcodeTitle;

    @InjectView(R.id.person_ll_modify_passwd_btn)
    RelativeLayout personLlModifyPasswdBtn;

    @InjectView(R.id.person_ll_qrcode_btn)
    RelativeLayout personLlQrcodeBtn;

    @InjectView(R.id.person_iv_lock)
    ImageView personIvLock;

    /** 用户头像 */
    private File userPhoto = null;

    ImagePicker imagePicker;

    @Inject
    PersonalPresenter personalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.my_personal_activity);

	// -1 is the default for a missing extra; the screen finishes before initData, so nothing is
	// looked up without an id.
	userId = getIntent().getLongExtra(ActivityCodeFlags.INTENT_PARAM_userId, -1);
	if (-1 == userId) {
	    finish();
	    return;
	}
	initData();
    }

    @Override
    protected void injectGraph() {
	Injector.get().inject(this);
    }

    private void initData() {
	// When no account is found, the views keep their layout defaults until an
	// AccountViewResultEvent supplies one.
	account = accountService.findById(userId);
	if (account != null) {
	    person = account.getPerson();
	    refreshDatas();
	}

	// Only when the viewed user is the signed-in user does the QR row get the fixed own-profile
	// title.
	if (appSession.get().getUserId() == userId) {
	    personLlQrcodeTitle.setText("我的二维码");
	}

	imagePicker = new ImagePicker(this, this);
    }

    @Subscribe
    public void onAccountViewResultEvent(AccountViewResultEvent event) {
	// Events with an exception or no account are ignored, keeping whatever is already shown.
	if (event.getException() == null && event.getAccount() != null) {
	    account = event.getAccount();
	    person = account.getPerson();
	    refreshDatas();
	}
    }

    @Override
    public void onHeaderLeftItemClick(View v) {
	onFinishActivity();
    }

    /**
     * Both the back key and the header's left item end here. The modified flag and person id are
     * posted, when a person is loaded, before the screen finishes.
     */
    public void onFinishActivity() {
	if (person != null) {
	    EventBus.instance.post(new PersonInfoModifyEvent(isModified, person
		    .getId()));
	}
	finish();
    }

    @Override
    protected void onBackKeyClick() {
	onFinishActivity();
    }

    @OnClick(R.id.person_iv_change_userPhoto)
    public void onModifyUserPhotoBtnClick() {
	imagePicker.show();
    }

    @OnClick(R.id.person_rl_modifyName_btn)
    public void onModifyNameBtnClick() {
	Intent intent = new Intent(this, MyModifyNameActivity.class);
	startActivityForResult(intent, MODIFY_USER_NAME);
    }

    @OnClick(R.id.person_ll_modify_passwd_btn)
    public void onModifyPasswdBtnClick() {
	Intent intent = new Intent(this, MyModifyPasswdActivity.class);
	startActivityForResult(intent, MODIFY_PASSWORD);
    }

    @OnClick(R.id.person_rl_modify_mobile_btn)
    public void onModifyMobileBtnClick() {
	Intent intent = new Intent(this, MyModifyMobileActivity.class);
	startActivityForResult(intent, MODIFY_MOBILE);
    }

    @OnClick(R.id.person_rl_nickName_btn)
    public void onModifyNickNameBtnClick() {
	// Nickname options depend on the account's kind, so nothing opens until an account is loaded.
	if (account == null) {
	    return;
	}
	Intent intent = new Intent(this, CatalogSelectorActivity.class);
	int selectType = Integer.MAX_VALUE;
	// Any other kind sends Integer.MAX_VALUE.
	if (account.getKindId() == UserKinds.kTeacher) {
	    selectType = ActivityCodeFlags.selectType_nickNameForTeacher;
	} else if (account.getKindId() == UserKinds.kParent) {
	    selectType = ActivityCodeFlags.selectType_nickNameForParent;
	} else if (account.getKindId() == UserKinds.kStudent) {
	    selectType = ActivityCodeFlags.selectType_nickNameForChildren;
	}
	// The chosen type goes under the key "selectTypeName"; the selection comes back as
	// SELECT_NICK_NAME.
	intent.putExtra("selectTypeName",
		selectType);
	startActivityForResult(intent, SELECT_NICK_NAME);
    }

    @OnClick(R.id.person_ll_qrcode_btn)
    public void onQrCodeBtnClick() {
	startMyActivity(MyQrcodeActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	switch (requestCode) {
	case SELECT_NICK_NAME: {
	    // -1 equals Activity.RESULT_OK; the chosen id defaults to 0 when the extra is absent. The
	    // title is shown at once, before the save finishes, and onPersonSaveResultEvent later
	    // reloads from the saved person.
	    if (-1 == resultCode) {
		int nickId = data.getIntExtra(CatalogSelectorActivity.PARAM_id, 0);
		String teacherGenderName = data
			.getStringExtra(CatalogSelectorActivity.PARAM_title);
		AccountForm accountForm = new AccountForm();
		accountForm.setNickId(nickId);
		personService.save(person.getId(), accountForm);
		personTvTeacherGenderName.setText(teacherGenderName);
	    }
	    break;
	}

	case TAKE_PHOTO:
	    // Only successful results reach imagePicker, which reports the chosen file through
	    // onImagePickComplete.
	    if (resultCode == Activity.RESULT_OK) {
		imagePicker.onActivityResult(requestCode, resultCode, data);
		isModified = true;
	    }
	    break;

	case CROP_PHOTO:
	    if (resultCode == Activity.RESULT_OK) {
		imagePicker.onActivityResult(requestCode, resultCode, data);
		isModified = true;
	    }
	    break;

	// A name change only sets isModified; the shown name is not reloaded in this branch.
	case MODIFY_USER_NAME:
	    if (resultCode == Activity.RESULT_OK) {
		isModified = true;
	    }
	    break;
	}

    }

    @Override
    protected void onDestroy() {
	// Deletes any temporary photo still held so it does not outlive the screen.
	if (userPhoto != null) {
	    userPhoto.delete();
	}
	super.onDestroy();
    }

    private void updateUserPhoto() {
	// Both bounds are GlobalVars.UserIconMaxWidth, with quality 100. If compression returns null,
	// the picked file itself is uploaded.
	Bitmap bitmap = ImageUtils.compressNoMaxSize(userPhoto,
		GlobalVars.UserIconMaxWidth, GlobalVars.UserIconMaxWidth, 100);
	if (bitmap != null) {
	    // The compressed copy is written to a new temporary file and the bitmap is recycled. The
	    // picked file is then deleted and replaced, so only one temporary file is held.
	    File newPhoto = ImageUtils.saveImageTemp(this, bitmap);
	    bitmap.recycle();
	    if (userPhoto.exists()) {
		userPhoto.delete();
	    }
	    userPhoto = newPhoto;
	}

	AccountForm accountForm = new AccountForm();
	accountForm.setIconImage(userPhoto);

	// The progress toast is closed by onPersonSaveResultEvent with success or error.
	toastLoad("正在保存...");
	personService.save(person.getId(), accountForm);
    }

    @Subscribe
    public void onPersonSaveResultEvent(PersonSaveResultEvent event) {
	// The same event answers both photo and nickname saves; on success the saved person replaces
	// the current one before the views are refreshed.
	if (event.getException() == null && event.getPerson() != null) {
	    toastLoadSuccess();
	    person = event.getPerson();
	    refreshDatas();
	} else {
	    toastLoadError();
	}
    }

    private void refreshDatas() {
	// After a save the temporary photo is no longer needed: the photo view is passed to
	// ImageUtils.recycle and the file is deleted before the icon URL is set again.
	if (userPhoto != null) {
	    ImageUtils.recycle(personIvUserPhoto);
	    if (userPhoto.exists()) {
		userPhoto.delete();
		userPhoto = null;
	    }
	}

	// MyQrcodeActivity reads the person back through getPerson, so it shows whoever was last
	// refreshed here.
	personalPresenter.setPerson(person);
	personalPresenter.setAccount(account);

	String iconUrl = person.getIconUrl();
	personIvUserPhoto.setIconUrl(iconUrl);
	personTvRealName.setText(person.getName());
	// The nickname id is resolved through the catalog; a missing entry leaves the previous title
	// in place.
	TSCatalog nickName = catalogService.get(person
		.getNickId());
	Timber.d("%s, TSCatalog nickName: %s", this, nickName);
	if (nickName != null) {
	    personTvTeacherGenderName.setText(nickName.getTitle());
	}
	refreshUserInfoMobile();
    }

    @Override
    public void onImagePickComplete(final String selectedImage,
	    final boolean isLarge) {
	// Posting runs the work on the main thread whatever thread the picker calls back on. An image
	// flagged as large is rejected with a toast and nothing is saved.
	handler.post(new Runnable() {
	    @Override
	    public void run() {
		if (isLarge) {
		    toast(getString(R.string.file_too_big));
		} else {
		    // The previous temporary file is deleted before the reference is replaced, so it is
		    // not left behind.
		    if (userPhoto != null && userPhoto.exists()) {
			userPhoto.delete();
		    }

		    userPhoto = new File(selectedImage);
		    updateUserPhoto();
		}
	    }
	});
    }
    
    /**
     * Takes the mobile state from personService.findCurrentPerson for the signed-in user, otherwise
     * from the shown person. When the number is verified it
     * is shown masked and the lock is hidden; otherwise the label reads "未验证" and the lock is
     * shown.
     */
    private void refreshUserInfoMobile() {
        TSPerson person = appSession.get().getUserId() == userId ? personService
        	.findCurrentPerson() : this.person;
        if (person.isVerByMobile()) {
            personIvLock.setVisibility(View.GONE);
            personTvPhoneNum.setText(K12Utils.encodeMobile(person
        	    .getRealMobile()));
        } else {
            personTvPhoneNum.setText("未验证");
            personIvLock.setVisibility(View.VISIBLE);
        }

    }
}
