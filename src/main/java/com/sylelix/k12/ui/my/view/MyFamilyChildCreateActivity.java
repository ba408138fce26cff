/*
 * Collects a new child account's photo, form of address, name, login id and password, and submits
 * them through FamilyPresenter and personService. The form-of-address value comes back from
 * CatalogSelectorActivity through onActivityResult, and photos come back through ImagePicker,
 * which calls onImagePickComplete. On finish, the presenter validates the input and builds the
 * account form, the photo is shrunk into a temporary file, and the request is sent. The outcome
 * arrives later as an Otto event. userPhoto always points at the one local image file this screen
 * owns, which is deleted on replacement or destroy.
 */
package com.sylelix.k12.ui.my.view;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.util.ImageUtils;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.person.FamilyListFreshEvent;
import com.sylelix.k12.event.person.PersonAddChildResultEvent;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.ui.my.presenter.FamilyPresenter;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.squareup.otto.Subscribe;

import java.io.File;

import timber.log.Timber;

public class MyFamilyChildCreateActivity extends BaseActivity implements ImagePicker.ImagePickerListener{
    @InjectView(R.id.myfamily_child_create_iv_select_photo)
    UserIconImageView myfamilyChildCreateIvSelectPhoto;           //头像选择
    
    @InjectView(R.id.myfamily_child_ll_select_nick_name_btn)
    RelativeLayout myfamilyChildLlSelectNickNameBtn;                   //称呼
    
    @InjectView(R.id.myfamily_child_create_et_family_name)
    EditText myfamilyChildCreateEtFamilyName;
    
    @InjectView(R.id.myfamily_child_create_et_first_name)
    EditText myfamilyChildCreateEtFirstName;
    
    @InjectView(R.id.myfamily_child_create_et_login_id)
    EditText myfamilyChildCreateEtLoginId;
    
    @InjectView(R.id.myfamily_child_create_et_passwd)
    EditText myfamilyChildCreateEtPasswd;
    
    @InjectView(R.id.myfamily_child_create_bt_finish_btn)
    Button myfamilyChildCreateBtFinishBtn;
    
    @InjectView(R.id.myfamily_child_create_tv_nick_name)
    TextView myfamilyChildCreateTvNickName;
    
    @InjectView(R.id.myfamily_child_create_cb_eye)
    CheckBox myfamilyChildCreateCbEye;
    
    /**
     * Set by the dagger members injector before onCreate uses it; it validates the input and holds
     * the account form that is sent.
     */
    FamilyPresenter familyPresenter;
    
    ImagePicker imagePicker;
    /**
     * The local file for the chosen photo, or null until one is picked; each replacement deletes
     * the previous file.
     */
    File userPhoto;
    
    ObjectAnimator animator ; // 动画效果
    
    /**
     * Runs on the thread that created the activity, so the animator started here and the bitmap
     * posted below touch the views from the UI thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 291:
                animator.start();
                break;
            }
        };
    };
    /**
     * Stays 0 until a form of address is chosen, and is passed to the presenter as is.
     */
    int nickId = 0; 
    
    private void initAnimator(){
        // Spins the photo view once around its vertical axis, from 0 to 360 degrees, over 2000 ms.
        animator  = ObjectAnimator.ofFloat(myfamilyChildCreateIvSelectPhoto, "rotationY", 0f, 360f);
        animator.addListener(new AnimatorListenerAdapter() {
            // The default icon is set when the spin begins, so the view shows it from then on.
            public void onAnimationStart(Animator animation) {
                myfamilyChildCreateIvSelectPhoto.setImageResource(R.drawable.icon_user_default_male_2);
            }
        });
        animator.setDuration(2000);
    }
    
    
    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_family_child_create);
        ButterKnife.inject(this);
        initAnimator();
        // The spin starts 1000 ms after creation and ends about 3000 ms after it.
        handler.sendEmptyMessageDelayed(291, 1000) ;    //触发头像转动
        // The picker is given this activity as its listener, so finished picks come back to
        // onImagePickComplete.
        imagePicker = new ImagePicker(this,this);
    }
    
    @OnClick(R.id.myfamily_child_ll_select_nick_name_btn)   //选择称呼--跳转CatalogSelectorActivity ，传递selectTypeName选择的单据类型
    public void onSelectNickNameBtnClick(){
        Intent intent = new Intent(this,CatalogSelectorActivity.class);
        // The extra tells the shared selector which catalog to list; the chosen item returns under
        // requestCode_childNickName.
        intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_nickNameForChildren);

        startActivityForResult(intent,ActivityCodeFlags.requestCode_childNickName);
    }
    
    @OnClick(R.id.myfamily_child_create_iv_select_photo)
    public void onSelectPhotoClick(){
        imagePicker.show();
    }
    
    @OnClick(R.id.myfamily_child_create_cb_eye)
    public void onMyfamilyChildCreateCbEyeClick(){
        // Reads the current length before the transformation changes, so the cursor can be put
        // back at the end.
        String pwd = myfamilyChildCreateEtPasswd.getText().toString();
        int len = 0;
        if(pwd != null){
            len = pwd.length();
        }
        
        if(myfamilyChildCreateCbEye.isChecked()){
            myfamilyChildCreateEtPasswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            myfamilyChildCreateEtPasswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        
        // Puts the cursor after the last character; for example, a six-character password gets
        // selection 6.
        myfamilyChildCreateEtPasswd.setSelection(len);
    }
    
    @Override
    protected void onDestroy() {
        // Removes the photo file this screen owns, which after a submit is the compressed
        // temporary copy.
        if (userPhoto != null) {
            userPhoto.delete();
            cleanBitmaps(null);
        }

        familyPresenter.reset();
        
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album and camera results are forwarded only on RESULT_OK; a cancelled pick leaves the
        // current photo unchanged.
        if (ActivityCodeFlags.requestCode_userPhotoFromAlbum == requestCode) {
            if (resultCode == RESULT_OK) {
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        } else if (ActivityCodeFlags.requestCode_userPhotoFromCamera == requestCode) {
            if (resultCode == RESULT_OK) {
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        } else if(ActivityCodeFlags.requestCode_childNickName == requestCode){ //需要获取选择的类型--称呼
            if(RESULT_OK == resultCode){
                // The selector's id and title are both kept: the id is submitted and the title is
                // shown.
                nickId = data.getIntExtra(CatalogSelectorActivity.PARAM_id, 0);
                String genderName = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
                myfamilyChildCreateTvNickName.setText(genderName);
            }
        }
        
    }
    
    @OnClick(R.id.myfamily_child_create_bt_finish_btn)
    public void onFinishBtnClick(){
        String familyName = myfamilyChildCreateEtFamilyName.getText().toString();
        String firstName = myfamilyChildCreateEtFirstName.getText().toString();
        String loginId = myfamilyChildCreateEtLoginId.getText().toString();
        String passwd = myfamilyChildCreateEtPasswd.getText().toString();
        // The presenter validates the values and builds the account form read below through
        // getAccountForm.
        BasePresenter.FormValidationResult result = familyPresenter.submitChildAccount(userPhoto, nickId, familyName, firstName, loginId, passwd);
        if(result.isError()){
            toast(result.getMsg());
        }else{
            toastLoad("正在创建...");
            
            if(userPhoto != null){
                // The photo is shrunk to at most UserIconMaxWidth. On success, the smaller
                // temporary file replaces the original both in the form and in userPhoto, and the
                // original is deleted. If compress returns null, the form stays as
                // submitChildAccount built it.
                Bitmap bmp = ImageUtils.compress(userPhoto, GlobalVars.UserIconMaxWidth);
                if (bmp != null) {
                    File tempPhoto = ImageUtils.saveImageTemp(this, bmp);
                    bmp.recycle();
                    familyPresenter.getAccountForm().setIconImage(tempPhoto);
                    userPhoto.delete();
                    userPhoto = tempPhoto;
                }
            }
            // The result arrives asynchronously as a PersonAddChildResultEvent; the loading toast
            // stays up until then.
            personService.addChild(familyPresenter.getAccountForm());
        }
    
    }
    
    @Subscribe public void onPersonAddChildResultEvent(PersonAddChildResultEvent event){
        Timber.d("%s, PersonAddChildResultEvent=%s", this, event);
        // Success requires both no exception and a returned account; anything else shows the
        // event's message.
        if(event.getException() == null && event.getAccount() != null){
            toastLoadSuccess();
            toast("小孩帐号已创建");
            
            FamilyListFreshEvent freshEvent = new FamilyListFreshEvent();
            // Tells other subscribers that the family list has changed before this screen returns
            // to SelectMethodActivity.
            EventBus.instance.post(freshEvent);
            
            returnToActivity(SelectMethodActivity.class);
        }else{
            toastLoadError();
            toast(event.getMessage());
        }
    }

    @Override
    public void onImagePickComplete(String fullFileName, boolean isImageTooLarge) {
        // An oversized image is rejected with a toast, and the previously chosen photo is kept.
        if (isImageTooLarge) {
            toast("图片较大");
        } else {
            if (userPhoto != null) {
                userPhoto.delete();
            }

            userPhoto = new File(fullFileName);
            // The bitmap is decoded to fit UserIconMaxWidth in both dimensions, then the view's
            // current bitmap is recycled before the new one is set.
            final Bitmap bitmap = ImageUtils.getBitmap(fullFileName, GlobalVars.UserIconMaxWidth, GlobalVars.UserIconMaxWidth);
            ImageUtils.recycle(myfamilyChildCreateIvSelectPhoto);
            handler.post(new Runnable() { 
                
                @Override
                public void run() {
                    myfamilyChildCreateIvSelectPhoto.setImageBitmap(bitmap);
                }
            });
            
        }
    }
}
