/*
 * Start screen with two ways in: create an account by picking a role, or sign in by password, QQ
 * or WeChat. Behind the buttons, two background images take turns every five seconds. A Timer task
 * posts message 289 to a main-thread Handler, which advances the index and shows a cached,
 * screen-sized bitmap. The QQ path stores the token, fetches the profile and fills the presenter's
 * QQ form before asking accountService to check the openid. The WeChat path authorizes through
 * Umeng, checks the openid and, if no account is bound, fetches the profile. Results come back as
 * Otto @Subscribe events, which send the user to the home screen or to account binding.
 * registerPresenter carries the bind type and forms to later screens.
 */
package com.sylelix.k12.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.event.NetworkConnectionStatusEvent;
import com.ixvovik.sdk.util.ImageUtils;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.UserKinds;
import com.sylelix.k12.event.account.AccountCheckQQResultEvent;
import com.sylelix.k12.event.account.AccountCheckWeiXinResultEvent;
import com.sylelix.k12.event.account.AccountCreateEvent;
import com.sylelix.k12.event.account.AccountSelectDemoEvent;
import com.sylelix.k12.event.account.AccountSigninResultEvent;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.society.AccountWxForm;
import com.sylelix.k12.ui.common.ActionPicker;
import com.sylelix.k12.ui.login.view.AccountMethodActivity;
import com.sylelix.k12.ui.login.view.LoginActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.register.presenter.RegisterPresenter;
import com.sylelix.k12.ui.register.view.RegisterMobileActivity;
import com.sylelix.k12.util.DensityUtil;
import com.squareup.otto.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements OnAlertViewDismissListener
        , OnAlertViewItemClickListener
        , ActionPicker.ShareItemPickerListener {

    /**
     * Images
     */
    int[] imageIds = {R.drawable.ic_image_ids_0, R.drawable.ic_image_ids_1};

    /**
     * There is one lazily filled slot per entry in imageIds, so the two arrays must keep the same
     * length.
     */
    BitmapDrawable[] caches = new BitmapDrawable[2];


    /**
     * The first timer tick fires at once and increments before loading, so index 1 shows first.
     * Five seconds later, 2 exceeds the last index and wraps to 0.
     */
    int position = 0;
    @InjectView(R.id.imageSwitcher)
    ImageSwitcher imageSwitcher;
    /**
     * Timer runs its task on its own background thread, which is why ticks go through the Handler
     * instead of touching views directly.
     */
    private Timer imageTimer = new Timer();
    private ImageTimerTask imageFreshTimerTask = new ImageTimerTask();

    private void nextImage() {

        position++;
        if (position > imageIds.length - 1) {
            position = 0;
        }

        Drawable drawable = getDemoImage(position, imageIds[position]);
        imageSwitcher.setImageDrawable(drawable);
    }

    /**
     * Each image is decoded at most once per activity, sized to the screen width and the screen
     * height minus 165dp. For example, with a 1920px-high window and 165dp converting to 495px,
     * the target height is 1425.
     */
    private Drawable getDemoImage(int position, int resId) {
        Drawable drawable = caches[position];
        if (drawable == null) {
            int width = GlobalVars.winWidth;
            int height = GlobalVars.winHeight - DensityUtil.dip2px(this, 165);

            Bitmap bitmap = ImageUtils.getBitmap(getResources(), resId, width, height);
            caches[position] = new BitmapDrawable(getResources(), bitmap);
            drawable = caches[position];
        }

        return drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initTencentApi();

        // setFactory asks the factory for the two child views the switcher alternates between, so
        // it must run before the first setImageDrawable.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // Inside the anonymous factory, this is the factory object, not the activity.
                Timber.d("%s imageSwitcher makeView", this);
                ImageView imageView = new ImageView(MainActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParam);
                return imageView;
            }

        });

        // There is no initial delay, then a tick every 5000 ms until cancelTime stops it.
        imageTimer.schedule(imageFreshTimerTask, 0, 5000);

    }

    /**
     * The Tencent instance is created once. If creation throws, the error is logged and mTencent
     * stays null.
     */
    private void initTencentApi() {
        if (mTencent == null) {
            try {
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e(e.getMessage(), e);
            }

        }
    }

    /**
     * With Tencent[qq] binding
     */
    private Tencent mTencent;

    @Override
    protected void onResume() {
        super.onResume();
        sqliteUserProvider.reset(false);
    }

    /**
     * A cancelled Timer cannot schedule again, so the rotation cannot be restarted in this
     * activity instance.
     */
    public void cancelTime() {
        imageTimer.cancel();
        imageFreshTimerTask.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer before the bitmaps are recycled keeps new ticks from loading them
        // afterwards.
        cancelTime();
        if (caches[0] != null) {
            caches[0].getBitmap().recycle();
            caches[1].getBitmap().recycle();
        }

        super.onDestroy();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    /**
     * 弹窗
     */
    private AlertView roleSelectAlertView = null;
    /**
     * Filled from the QQ login response in initOpenidAndToken and used when the profile arrives.
     */
    String qqOpenId;
    /**
     * Injected by MainActivity_MembersInjector. It holds the bind type and the account, QQ and
     * WeChat forms that later screens read.
     */
    RegisterPresenter registerPresenter;
    SqliteUserProvider sqliteUserProvider;

    @OnClick(R.id.btn_create)
    public void onCreateBtn() {
        showRoleSelectView();
    }


    /**
     * The sheet is built lazily and reused. Because dismissRoleSelectAlertView nulls it, a new one
     * is built after each dismissal. Item order decides the position passed to
     * onAlertViewItemClick: teacher is 0, parent is 1.
     */
    public void showRoleSelectView() {
        String[] items = {"我是老师", "我是家长"};
        if (roleSelectAlertView == null) {
            roleSelectAlertView = new AlertView(null, null, "取消", null,
                    items,
                    this, AlertView.Style.ActionSheet, this);

        }

        roleSelectAlertView.setOnAlertViewDismissListener(this);
        roleSelectAlertView.setCancelable(true);
        roleSelectAlertView.show();
    }

    @OnClick(R.id.btn_login)
    public void onLoginBtn() {
        startMyActivity(LoginActivity.class);
    }

    @OnClick(R.id.main_iv_qq_login)
    public void onMainIvQQLoginClick() {
        toast(getString(R.string.toast_main_iv_qq_login));
        // Bind type 0 marks the QQ path; the WeChat handler sets 1.
        registerPresenter.setBindType(0);
        // With a still-valid session the login dialog is skipped and the profile is fetched
        // directly.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        } else {
            updateQQUserInfo();
        }
    }

    /**
     * The three keys are read in order, and a missing one throws, which is caught and printed.
     * qqOpenId is assigned before the emptiness check, so it can hold a value even when the token
     * is not applied.
     */
    public void initOpenidAndToken(JSONObject values) {
        try {
            String token = values.getString("access_token");
            String expires = values.getString("expires_in");
            qqOpenId = values.getString("openid");
            if (!Strings.isEmpty(token) && !Strings.isEmpty(expires) && !Strings.isEmpty(qqOpenId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(qqOpenId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private UserInfo mQQInfo;

    /**
     * Asks QQ for the user's profile asynchronously when a session is valid. On completion it maps
     * gender, reads the nickname and avatar url, and hands them to toCreateQQAndLogin.
     */
    private void updateQQUserInfo() {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                    Timber.d("updateUserInfo onError:%s", e);
                }

                @Override
                public void onComplete(Object response) {
                    JSONObject result = (JSONObject) response;
                    int ret;
                    try {
                        // ret is only logged; a missing key throws and ends in the failure toast
                        // below.
                        ret = result.getInt("ret");
                        Timber.d("ret:%d", ret);
                        // Gender maps to 1 for "男" and 2 for "女". Anything else, including this
                        // default when the key is absent, maps to 0.
                        String genderStr = "保密";
                        if (result.has("gender")) {
                            genderStr = result.getString("gender");
                        }

                        int gender = 0;

                        if ("男".equals(genderStr)) {
                            gender = 1;
                        } else if ("女".equals(genderStr)) {
                            gender = 2;
                        }

                        String nickName = "";
                        if (result.has("nickname")) {
                            nickName = result.getString("nickname");

                        }

                        String imgUrl = "";
                        if (result.has("figureurl_qq_2")) {
                            imgUrl = result.getString("figureurl_qq_2");
                        }

                        toCreateQQAndLogin(qqOpenId, nickName, imgUrl, gender);
                    } catch (JSONException e) {
                        Timber.d("获取QQ信息失败");
                        toast("QQ授权失败");
                    }
                }

                @Override
                public void onCancel() {
                    Timber.d("获取QQ信息取消");
                }
            };

            // UserInfo is built from the current token, so initOpenidAndToken must have run, or
            // the session must already be valid.
            mQQInfo = new UserInfo(this, mTencent.getQQToken());
            mQQInfo.getUserInfo(listener);
        } else {
            Timber.d("mTencent.isSessionValid()=" + mTencent.isSessionValid());
        }
    }


    /**
     * Proceeds only when both nickname and avatar url are non-empty. Otherwise it logs out of QQ
     * so the next tap starts a fresh login.
     */
    public void toCreateQQAndLogin(String qqOpenId, String nickName, String imgUrl, int gender) {
        if (!nickName.isEmpty() && !imgUrl.isEmpty())

        {
            registerPresenter.getAccountQQForm().setGender(gender);
            registerPresenter.getAccountQQForm().setOpenid(qqOpenId);
            registerPresenter.getAccountQQForm().setNickname(nickName);
            registerPresenter.getAccountQQForm().setPicUrl(imgUrl);
            toast("QQ已授权");
            Timber.d("QQ已授权");
            doCheckQQ();
        } else {
            toast("QQ授权失败");
            resetQQLogin();

        }
    }

    private void doCheckQQ() {
        // The check uses the openid held by the Tencent instance, not the qqOpenId field.
        String openID = mTencent.getOpenId();
        if (openID != null && !openID.isEmpty()) {
            toastLoad(getString(R.string.toast_do_check_qq));
            accountService.checkQQ(openID);
        } else {
            toast("QQ未授权");
        }
    }

    @OnClick(R.id.main_iv_weixin_login)
    public void onMainIvWeixinLoginClick() {
        // Without an installed WeChat client that supports the API, the click stops here before
        // any loading indicator or bind type is set.
        if (!isWXAppInstalledAndSupported())

        {
            toast("微信客户端未安装");
            return;
        }

        toastLoad(getString(R.string.toast_main_iv_weixin_login));
        registerPresenter.setBindType(1);
        doWeiXinLogin();

    }

    /**
     * Runs Umeng's WeChat OAuth. On success the returned bundle must carry access_token and openid
     * for doCheckWeiXin. Cancelling clears the loading indicator through toastLoadSuccess.
     */
    public void doWeiXinLogin() {
        UmengComponent umengComponent = UmengComponent.getInstance(this);
        UMSocialService loginController = umengComponent.getUMLoginController();
        loginController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Timber.d("微信授权开始");
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                toastLoadError();
                Timber.d("微信授权错误");
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                Timber.d("bundle received");
                Timber.d("SHARE_MEDIA:%s", platform);
                toast("微信授权成功");
                toastLoad(getString(R.string.toast_do_check_qq));
                Timber.d("微信授权完成");
                doCheckWeiXin(value);

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                toastLoadSuccess();
                toast("微信授权取消");
                Timber.d("微信授权取消");
            }
        });

    }

    /**
     * Fetches the WeChat profile after the check found no bound account. Only status 200 with a
     * non-null map counts as success. The nickname and avatar go into the WeChat form before the
     * account method screen opens.
     */
    private void getWeiXinUserInfo() {
        UmengComponent umengComponent = UmengComponent.getInstance(this);
        UMSocialService loginController = umengComponent.getUMLoginController();
        loginController.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
                Timber.d("获取平台数据开始...");
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                if (status == 200 && info != null) {
                    StringBuilder sb = new StringBuilder();
                    Set<String> keys = info.keySet();
                    for (String key : keys) {
                        sb.append(key + "=" + info.get(key).toString() + "\r\n");
                    }
                    Timber.d("TestData：%s", sb.toString());
                    toastLoadSuccess();
                    String nickname = info.get("nickname").toString();
                    String headimgurl = info.get("headimgurl").toString();
                    AccountWxForm accountWxForm = registerPresenter.getAccountWxForm();
                    accountWxForm.setNickname(nickname);
                    accountWxForm.setPicUrl(headimgurl);
                    startMyActivity(AccountMethodActivity.class);
                } else {
                    Timber.d("TestData: %s", "发生错误：" + status);
                    toastLoadError();
                    toast("微信未授权");
                }
            }
        });
    }

    /**
     * The account check runs asynchronously; its answer arrives as AccountCheckWeiXinResultEvent.
     */
    private void doCheckWeiXin(Bundle value) {
        String access_token = value.get("access_token").toString();
        String openid = value.get("openid").toString();
        Timber.d("doCheckWeiXin:openid,%s", openid);
        accountService.checkWeiXin(access_token, openid);
    }

    /**
     * On success the QQ account is already linked, so the user goes home and this screen closes.
     * Otherwise the already filled QQ form is used on the account method screen. QQ is logged out
     * in both cases.
     */
    @Subscribe
    public void onAccountCheckQQResultEvent(AccountCheckQQResultEvent event) {
        Timber.d("onAccountCheckQQResultEvent %s:", event);
        toastLoadSuccess();
        if (event.success()) {
            toHomeActivity();
            finish();
        } else {
            startMyActivity(AccountMethodActivity.class);
        }
        resetQQLogin();

    }


    /**
     * A linked account goes home with two flags left in flashBucket for the next screen. With no
     * binding, the wxid from the returned person is stored in the form and the profile fetch
     * continues the flow. If neither applies, only the loading indicator is cleared.
     */
    @Subscribe
    public void onAccountCheckWeiXinResultEvent(AccountCheckWeiXinResultEvent event) {
        if (event.hasError()) {
            toastLoadError();
            Timber.d("onAccountCheckWeiXinResultEvent:%s", event.getException());
        } else {
            toastLoadSuccess();
            if (event.hasBind()) {
                flashBucket.put("key_show_welcome", false);
                flashBucket.put("key_show_ver_mobile", true);
                toHomeActivity();
                finish();
            } else if (event.noBind()) {
                AccountWxForm accountWxForm = registerPresenter.getAccountWxForm();
                TSPerson person = event.getPerson();
                accountWxForm.setOpenid(person.getWxid());
                getWeiXinUserInfo();


            }


        }


    }

    @Subscribe
    public void onAccountCreateEvent(AccountCreateEvent event) {
        Timber.d("onAccountCreateEvent :%s", event);
    }

    /**
     * Back on this screen exits the app instead of returning to an earlier activity.
     */
    @Override
    protected void onBackKeyClick() {
        exitApp();
    }

    boolean mNeedReAuth = true;

    /**
     * -1 means nothing was picked. Any other index is shifted by one before the demo request, so
     * pick 0 requests kind 1.
     */
    @Override
    public void onShareItemPickComplete(int kindId) {
        if (kindId != -1) {
            kindId++;
            toastLoad("正在模拟登录...");
            accountService.selectDemo(kindId);
        }
    }

    /**
     * A successful demo answer is repackaged as a sign-in result and left in flashBucket under
     * HomeActivity's key. A missing account or an exception gives the same failure toast.
     */
    @Subscribe
    public void onAccountSelectDemoEvent(AccountSelectDemoEvent event) {
        Timber.d("%s, AccountSelectDemoEvent=%s", this, event);
        if (event.getException() == null) {
            if (event.getAccount() != null) {
                toastLoadSuccess();
                Timber.d("%s,模拟登录的帐号为：%s", this, event.getAccount());
                AccountSigninResultEvent accountSigninResult = new AccountSigninResultEvent();
                accountSigninResult.setAccount(event.getAccount());
                accountSigninResult.setErrorCode(event.getErrorCode());
                flashBucket.put(HomeActivity.PARAM_SIGNAUTO_EVENT, accountSigninResult);
                toHomeActivity();
                finish();
            } else {
                toastLoadError();
                toast("获取模拟帐号失败，请稍候再试");
            }
        } else {
            toastLoadError();
            toast("获取模拟帐号失败，请稍候再试");
        }
    }

    /**
     * 网络检测
     */
    private volatile boolean networkOK = true;

    /**
     * The flag turns each change into a single toast, so repeated events with the same status stay
     * silent. When the network comes back and the session is not anonymous, this screen closes.
     */
    @Subscribe
    public void onNetworkConnectionStatusEvent(NetworkConnectionStatusEvent event) {
        Timber.d("%s %s", this, event);
        if (event.isAvailable()) {
            if (!networkOK) {
                networkOK = true;
                toast("网络连接已恢复");
                if (!appSession.isAnonymous()) {
                    finish();
                }
            }
        } else {
            if (networkOK) {
                networkOK = false;
                toast("网络连接有错误，请检查");
            }
        }
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        Timber.d("onAlertViewDismiss,%s", o);
        dismissRoleSelectAlertView();

    }

    /**
     * The sheet is released before acting. Position -1 is ignored; other positions are shifted to
     * 1-based keys for UserKinds.kindMap, so teacher (0) looks up key 1 and parent (1) looks up
     * key 2.
     */
    @Override
    public void onAlertViewItemClick(Object o, int position) {
        dismissRoleSelectAlertView();


        if (position != -1) {
            position++;
            registerPresenter.getAccountForm().setKind(UserKinds.kindMap.get(position));
            startMyActivity(RegisterMobileActivity.class);
        }
    }

    /**
     * 释放role select alert view对象
     */
    private void dismissRoleSelectAlertView() {
        // Nulling the field makes showRoleSelectView build a fresh sheet next time.
        if (roleSelectAlertView != null) {
            roleSelectAlertView.dismiss();
            roleSelectAlertView = null;
        }
    }

    /**
     * 定时任务
     */

    class ImageTimerTask extends TimerTask {


        /**
         * Runs on the Timer thread, so it only posts the message; the view change happens in the
         * handler.
         */
        @Override
        public void run() {
            // 需要做的事:发送消息
            handler.sendEmptyMessage(289);

        }
    }

    /**
     * A Handler built with no arguments uses the looper of the creating thread. This field is set
     * while the activity is constructed, so nextImage runs on the main thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 289) {
                nextImage();
            }
        }
    };

    /**
     * After a filtered QQ login result, the token and openid are stored first, then the profile
     * request is made with them.
     */
    private IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateQQUserInfo();
        }
    };

    /**
     * Logging out clears the QQ session, so the next QQ tap shows the login dialog again.
     */
    private void resetQQLogin() {
        mTencent.logout(this);
    }

    /**
     * Drops null and empty QQ responses with a log line and passes the rest to doComplete, which
     * does nothing unless a subclass overrides it.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                Timber.d("返回为空,登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Timber.d("返回为空,登录失败");
                return;
            }
            Timber.d("登录成功");
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Timber.d("onError: " + e.errorDetail);

        }

        @Override
        public void onCancel() {
            Timber.d("onCancel : ");
        }
    }

    /**
     * 检查是否已经安装微信并且支持微信API
     */
    private boolean isWXAppInstalledAndSupported() {
        // No app id is given because the API object is only used to query the installed client.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }

}
