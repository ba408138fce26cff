/*
 * Collects a nickname option picked from a catalog, a family name and a first name, then creates
 * the account and moves on to the home screen. The option comes back from CatalogSelectorActivity
 * through onActivityResult, which stores its id in nickId and shows its title. onFinishClick
 * passes nickId and both names to RegisterPresenter for validation. After the user confirms in a
 * dialog, toCreate hands the presenter's form to the account service, and the outcome arrives as
 * an AccountCreateEvent through the Otto bus.
 */
package com.sylelix.k12.ui.register.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCreateEvent;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.CatalogSelectorActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

public class RegisterPersonActivity extends BaseActivity {
    @InjectView(R.id.register_tv_teacherGender)
    TextView register_tv_teacherGender;

    @InjectView(R.id.register_et_person_familyName)
    EditText register_et_person_familyName;

    @InjectView(R.id.register_et_person_firstName)
    EditText register_et_person_firstName;

    @InjectView(R.id.register_bt_person_finishBtn)
    Button register_bt_person_finishBtn;

    @Inject
    RegisterPresenter registerPresenter;

    @Inject
    TSCatalogService catalogService;

    /**
     * Id of the option picked in CatalogSelectorActivity. It stays 0 until a pick returns with
     * RESULT_OK, and it is passed unchanged to submitPersonInfo, which decides whether it is
     * valid.
     */
    int nickId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_person);

        Timber.d("%s, registerPresenter=%s",this,registerPresenter);
    }


    @OnClick(R.id.register_select_gender)
    public void onSelectGenderClick() {
        Intent intent = new Intent(this, CatalogSelectorActivity.class);
        // The list offered depends on the account kind already in the presenter's form. Only the
        // exact string "teacher" selects the teacher list; any other kind, including null, selects
        // the parent list.
        if ("teacher".equals(registerPresenter.getAccountForm().getKind())) {
            intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_nickNameForTeacher);
        } else {
            intent.putExtra("selectTypeName", ActivityCodeFlags.selectType_nickNameForParent);
        }
        // The request code lets onActivityResult recognize the reply from this selector.
        startActivityForResult(intent, ActivityCodeFlags.requestCode_nickName);
    }

    @OnClick(R.id.register_bt_person_finishBtn)
    public void onFinishClick() {
        hideKeyboard(this);

        String familyName = register_et_person_familyName.getText().toString();
        String firstName = register_et_person_firstName.getText().toString();
        // The presenter validates the input. On an error its message is shown and nothing is
        // created.
        BasePresenter.FormValidationResult validationResult = registerPresenter.submitPersonInfo(nickId, familyName, firstName);
        if (validationResult.isError()) {
            toast(validationResult.getMsg());
        } else {
            // Creation waits for confirmation. The positive button only closes the dialog and
            // leaves the fields as typed, while the negative button calls toCreate.
            Dialog dialog = new AlertDialog.Builder(this).setMessage(getResourceText(R.string.den_string_is_nick_correct)).setPositiveButton(getResourceText(R.string.register_person_modify), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setNegativeButton(getResourceText(R.string.register_finish_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toCreate();
                }
            }).create();
            dialog.show();
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
        }
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    /**
     * Shows a loading toast and hands the presenter's form to accountService.create. No result is
     * read here; the screen reacts when onAccountCreateEvent receives the event.
     */
    public void toCreate() {
        toastLoad(getResourceText(R.string.register_creating_account));
        accountService.create(registerPresenter.getAccountForm());
    }

    @Subscribe
    public void onAccountCreateEvent(AccountCreateEvent event) {
        // Either an exception or a missing account counts as failure. For example, an event with
        // no exception but a null account still shows the error toast and keeps the user on this
        // screen.
        if (event.getException() != null || event.getAccount() == null) {
            toastLoadError();
            toast(getResourceText(R.string.register_create_error));
        } else {
            toastLoadSuccess();
            // The presenter is reset only after success, so a failed attempt leaves its state in
            // place for another try.
            registerPresenter.reset();

            // toast 账号创建成功
            toast(R.string.register_create_success);
            // The event and two boolean flags are put into flashBucket before navigating, keyed
            // partly by a HomeActivity constant.
            flashBucket.put(HomeActivity.PARAM_ACCOUNT_CREATE_EVENT, event);
            flashBucket.put("key_show_welcome", false);
            flashBucket.put("key_show_ver_mobile", true);

            toHomeActivity();
            // finish removes this screen, so going back from the home screen does not return to
            // the form.
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the nickname request with RESULT_OK is handled. A cancelled pick leaves nickId and
        // the label unchanged.
        if (ActivityCodeFlags.requestCode_nickName == requestCode) {
            if (RESULT_OK == resultCode) {
                // If the id extra is missing, nickId gets 0, the same value as no selection.
                nickId = data.getIntExtra(CatalogSelectorActivity.PARAM_id, 0);
                String genderName = data.getStringExtra(CatalogSelectorActivity.PARAM_title);
                register_tv_teacherGender.setText(genderName);
            }
        }
    }

}
