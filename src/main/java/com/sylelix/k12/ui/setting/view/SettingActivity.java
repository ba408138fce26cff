/*
 * Settings screen that shows the current person's photo and the app version, and offers help,
 * sign-out and social-account unbinding. onCreate starts an upgrade check and fills the header.
 * Sign-out and unbinding only start account-service calls. Their outcomes arrive later as Otto
 * events in the @Subscribe handlers, which close the loading toast; after sign-out, the handler
 * leaves for the main activity. tsDataService and both view fields must already be set when
 * onCreate reaches the upgrade check and initDatas.
 */
package com.sylelix.k12.ui.setting.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.sylelix.k12.R;
import com.sylelix.k12.event.AppUpgradeEvent;
import com.sylelix.k12.event.account.AccountSignoutResultEvent;
import com.sylelix.k12.event.account.AccountUnBindEvent;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.UserIconImageView;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Description: 设置
 */
public class SettingActivity extends BaseActivity implements OnAlertViewDismissListener, OnAlertViewItemClickListener {
    /**
     * Both view fields are assigned by the view injector and nulled again by its reset.
     */
    @InjectView(R.id.user_photo)
    UserIconImageView userPhoto;
    @InjectView(R.id.setting_tv_package_version)
    TextView settingTvPackageVersion;

    /**
     * Cached unbind action sheet; dismissUnbindAlertView nulls it, so the next long press builds a
     * fresh one.
     */
    private AlertView unbindView;

    @Inject
    IMServiceKeeper imServiceKeeper;

    @Inject
    UmengTrackProvider umengTrackProvider;

    @Inject
    TSDataService tsDataService;

    TSPerson person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // 检查升级
        tsDataService.upgradeCheck(getPkgReleaseCode());
        // initDatas assumes findCurrentPerson returns a person; a null result throws at
        // getIconUrl.
        initDatas();
    }

    @Subscribe
    public void onAppUpgradeEvent(AppUpgradeEvent event) {
        // The event's contents are ignored; any upgrade event starts the auto-update flow.
        umengTrackProvider.startAutoUpdate(this);
    }

    private void initDatas() {
        person = personService.findCurrentPerson();
        userPhoto.setIconUrl(person.getIconUrl());
        // Package version and release code are joined by ". ", so "2.1" and 15 read "… 2.1. 15".
        settingTvPackageVersion.setText(String.format("晴空 软件版本 %s. %s",
                appSession.get().getPackageVersion(), getPkgReleaseCode()));
    }

    @OnClick(R.id.helpBtn)
    public void onHelpBtnClick() {
        // If the "ShareDomain" config is absent, the built-in default domain is used. A domain D
        // yields D/assets/help/index.html, so a trailing slash on D would produce a double slash.
        String domain = appSession.getConfigValue(
                "ShareDomain", "http://dev.appdomain.example");
        String url = String.format("%s/assets/help/index.html", domain);
        toWebViewPage(url);
    }

    @OnClick(R.id.signoutBtn)
    public void onSignoutBtnClick() {
        // Only the positive button calls logout; the negative button's empty handler lets the
        // dialog close without further action.
        Dialog dialog = new AlertDialog.Builder(this).setMessage("确定要退出吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        dialog.show();
    }

    @OnLongClick(R.id.rlCurrentAccount)
    public boolean onRlCurrentAccountClick() {
        showUnbindView();
        return true;
    }

    public void showUnbindView() {
        String[] items = new String[]{"解除微信绑定", "解除QQ绑定"};
        if (unbindView == null) {
            // Item order is significant: onAlertViewItemClick maps position 0 to the WeChat unbind
            // and any other non-cancel position to QQ.
            unbindView = new AlertView(null, null, "取消", null, items, this, AlertView.Style.ActionSheet,
                    this);
        }
        // The dismiss listener and cancelable flag are reapplied on every show, including when the
        // cached sheet is reused.
        unbindView.setOnAlertViewDismissListener(this);
        unbindView.setCancelable(true);
        unbindView.show();
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void logout() {
        // 关闭IM服务
        this.imServiceKeeper.close();
        toastLoad(this.getString(R.string.logouting));
        // The result comes back asynchronously as an AccountSignoutResultEvent, handled below.
        accountService.signout(appSession.get().getUserId());
    }

    @Subscribe
    public void onAccountSignoutResultEvent(AccountSignoutResultEvent event) {
        Timber.d("%s, %s", this, event);
        toastLoadSuccess();
        // Success is shown and the screen exits for every sign-out result event; the event's
        // contents are only logged.
        exitAccount();
    }

    private void unBindQQ() {
        toastLoad("正在解绑QQ...");
        accountService.unBindQQ();
    }

    private void unBindWeiXin() {
        toastLoad("正在解绑微信...");
        accountService.unBindWeiXin();
    }

    @Subscribe
    public void onAccountUnbindEvent(AccountUnBindEvent event) {
        Timber.d("onAccountUnbindEvent: type=%s", event.getType());
        if (event.isSuccess()) {
            toastLoadSuccess();
        } else {
            // On failure, the error state is shown first and then the event's own message is
            // toasted.
            toastLoadError();
            toast(event.getMessage());
        }
    }

    protected void exitAccount() {
        // Resets the "clickedvermobile" preference to false before navigating away.
        SharedPreferencesUtils.saveValue(SettingActivity.this, "clickedvermobile", false);
        logoutToMainActivity();
        finish();
    }

    @Override
    public void onAlertViewDismiss(Object alertView) {
        dismissUnbindAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object alertView, int position) {
        // The sheet is dismissed and dropped before branching, so the cancel action (position -1)
        // also clears it.
        dismissUnbindAlertView();
        // -1 表示点击了取消
        if (position != -1) {
            if (position == 0) {
                unBindWeiXin();
            } else {
                unBindQQ();
            }
        }
    }

    private void dismissUnbindAlertView() {
        if (unbindView != null) {
            unbindView.dismiss();
            // Nulling the reference makes showUnbindView build a new sheet next time.
            unbindView = null;
        }
    }
}
