/*
 * Handles first-time QQ or WeChat login by binding the third-party account to an existing account
 * id and password. onBind reads the two fields, checks them with LoginPresenter.bind, and on
 * success doRequest reads the bind type and third-party form data from RegisterPresenter and sends
 * a QQ or WeChat bind request through accountService. The result arrives later as an
 * AccountBindEvent through Otto: on success it clears RegisterPresenter, sets two flashBucket
 * flags and opens the home screen; otherwise it shows the error message.
 */
package com.sylelix.k12.ui.login.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountBindEvent;
import com.sylelix.k12.service.society.AccountQQForm;
import com.sylelix.k12.service.society.AccountWxForm;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.login.presenter.LoginPresenter;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

/**
 * 描述: QQ/微信首次登录
 */
public class AccountBindActivity extends BaseActivity {

    @InjectView(R.id.close_btn)
    ImageView              closeBtn;
    @InjectView(R.id.bind_et_id)
    EditText               bindEtId;
    @InjectView(R.id.pass_etwd)
    EditText               passEtwd;

    /**
     * Hold the values read in onBind so doRequest can send them.
     */
    private String         bindId;
    private String         passwd;

    /**
     * Both presenters are filled by the Dagger members injector when injectGraph runs.
     */
    LoginPresenter         loginPresenter;
    RegisterPresenter      registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_account_bind);
        initData();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void initData() {

    }

    /**
     * 
     * procedure:关闭界面
     */
    @OnClick(R.id.close_btn)
    public void onCloseBtnClick() {
        this.finish();
    }

    /**
     * 
     * procedure:绑定
     */
    @OnClick(R.id.bind_btn)
    public void onBind(View view) {
        hideKeyboard(this);
        bindId = bindEtId.getText().toString();
        passwd = passEtwd.getText().toString();
        // Validation only checks that both fields are non-empty; the first missing field's message
        // is shown as a toast.
        BasePresenter.FormValidationResult valid = loginPresenter.bind(bindId, passwd);
        if (valid.isError()) {
            toast(valid.getMsg());
        } else {
            doRequest();
        }
    }

    /**
     * 请求接口
     */
    private void doRequest() {
        int type = registerPresenter.getBindType();
        // A bind type of -1 closes the screen without sending a request or showing the loading
        // toast.
        if (type == -1) {
            finish();
            return;
        }
        // This loading toast is later replaced by toastLoadSuccess or toastLoadError in
        // onAccountBindEvent.
        toastLoad(getResourceText(R.string.account_hint));
        // 0: QQ, 1: 微信
        if (type == 0) {
            AccountQQForm form = registerPresenter.getAccountQQForm();
            accountService.bindQQ(bindId, passwd,
                    form.getOpenid(), form.getPicUrl(), form.getNickname());
        } else if (type == 1) {
            AccountWxForm form = registerPresenter.getAccountWxForm();
            accountService.bindWx(bindId,
                    passwd, form.getOpenid());
        }
    }

    /**
     * 绑定回调
     */
    @Subscribe
    public void onAccountBindEvent(AccountBindEvent event) {
        // Success needs both error code 200 and a type of "qq" or "wx"; any other combination,
        // such as code 200 with another type, goes to the error branch.
        if (event.getErrorCode() == 200
                && ("qq".equals(event.getType()) || "wx".equals(event.getType()))) {

            toastLoadSuccess();
            // Clears the stored third-party data once the bind succeeds; on failure it is kept, so
            // a retry can resend it.
            registerPresenter.reset();
            // Sets these two flags in flashBucket before navigating so the next screen can read
            // them.
            flashBucket.put("key_show_ver_mobile", true);
            flashBucket.put("key_show_welcome", false);
            toHomeActivity();
            finish();

        } else {
            // Logs the server message, ends the loading toast in its error state, then shows the
            // message to the user.
            Timber.e("AccountBindEvent:%s", event.getMessage());
            toastLoadError();
            toast(event.getMessage());
        }
    }
}
