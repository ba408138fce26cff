/*
 * A common base for the app's screens. On creation it caches the display size in GlobalVars once
 * and, after recreation, passes the injected session to GlobalVars. Each setContentView(int) wires
 * the optional nav header from the launching Intent's back title, page title and back-visibility
 * extras. The startMyActivity family writes those same extras, so a child screen's back button
 * carries the parent's title. It also offers toast and loading-toast helpers, keyboard helpers and
 * fixed navigation shortcuts; the Back key and the header's left button both hide the keyboard and
 * finish.
 */
package com.sylelix.k12.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.Optional;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.WebViewActivity;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.sylelix.k12.vendor.LoadToast;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseActivity extends BootstrapActivity implements LayoutNavHeader.OnNavHeaderItemClickListener, ActivityJumper {
    /**
     * Filled by BaseActivity_MembersInjector.injectMembers and null until that runs, which is why
     * onCreate checks appSession before using it.
     */
    @Inject
    public AppSession appSession;
    @Inject
    public TSAccountService accountService;
    @Inject
    public TSPersonService personService;
    @Inject
    public FlashBucket flashBucket;

    @Inject
    UmengTrackProvider umengTrackProvider;

    /**
     * Bound only if the layout contains R.id.common_nav_header, so every use of it is
     * null-checked.
     */
    protected
    @Optional
    @InjectView(R.id.common_nav_header)
    LayoutNavHeader commonNavHeader;

    /**
     * Created lazily by the first toastLoad and reused for every later load on this screen.
     */
    protected LoadToast mLoadToast = null;

    /**
     * 获取应用的发布版本号(versioncode)
     */
    protected Integer getPkgReleaseCode() {
        PackageManager pm = getApplicationContext().getPackageManager();
        // Returns null instead of throwing when the package lookup fails; a caller that
        // auto-unboxes the result to int would then throw a NullPointerException.
        Integer temp = null;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
            temp = pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return temp;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs inside super.onCreate, so the cached sizes exist before subclass setup or toastLoad
        // reads winHeight.
        setWinParams();

        Timber.d("%s, savedInstanceState=%s, appSession=%s", this, savedInstanceState, appSession);
        // A non-null bundle means the activity is being recreated, so the injected session, if
        // any, is handed to GlobalVars.setValue again.
        if (savedInstanceState != null){
            Timber.d("%s, savedInstanceState不为空，重置状态... appSession=%s", this, appSession);

            if(appSession!=null){
                GlobalVars.setValue(appSession);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Only this int overload triggers header setup; setContentView(View) is not overridden and
        // skips it.
        initNavHeader();
    }

    /**
     * 设置顶部导航栏按钮信息
     */
    private void initNavHeader() {
        if (commonNavHeader != null) {
            commonNavHeader.setHeaderItemClickListener(this);
            // A missing or empty extra keeps the layout's own label. For example, a parent titled
            // "Class" passes "Class", which becomes this screen's back label.
            String titleLeft = getIntent().getStringExtra(ActivityCodeFlags.INTENT_BTN_BACK_TITLE);
            if (!Strings.isEmpty(titleLeft)) {
                commonNavHeader.setLeftTitle(titleLeft);
            }
            String nav_title = getIntent().getStringExtra(ActivityCodeFlags.INTENT_PARAM_nav_title);
            if (!Strings.isEmpty(nav_title)) {
                commonNavHeader.setTitle(nav_title);
            }
            // Defaults to true, so a screen started without this extra shows the back button.
            boolean showBackBtn = getIntent().getBooleanExtra(ActivityCodeFlags.INTENT_BTN_BACK_SHOW, true);
            if (!showBackBtn) {
                commonNavHeader.hideLeft();
            }
        }
    }


    /**
     * 设置win参数
     */
    private void setWinParams() {

        // Both values being zero means they have not been measured yet. The first activity stores
        // the default display size in pixels, later ones skip the lookup, and the values are never
        // refreshed afterward, for example on rotation.
        if (GlobalVars.winHeight == 0 && GlobalVars.winWidth == 0) {

            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();

            wm.getDefaultDisplay().getSize(size);

            GlobalVars.winWidth = size.x;
            GlobalVars.winHeight = size.y;

        }

    }

    /**
     * userPrevNavTitle decides whether the current header title becomes the next screen's back
     * label. showBackBtn is always written, so the target's default of true applies only to
     * Intents built elsewhere.
     */
    public void startMyActivity(boolean userPrevNavTitle, Class clazz, Bundle extras, boolean showBackBtn) {

        /**
         * 定义Intent
         */
        Intent intent = new Intent();
        if (extras != null) {
            // Extras are added first, so the back-title and back-show values written afterward
            // replace any same-named keys in the bundle.
            intent.putExtras(extras);
        }
        if (commonNavHeader != null && userPrevNavTitle) {
            intent.putExtra(ActivityCodeFlags.INTENT_BTN_BACK_TITLE, commonNavHeader.getTitle());
        }

        intent.putExtra(ActivityCodeFlags.INTENT_BTN_BACK_SHOW, showBackBtn);

        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * These overloads all pass userPrevNavTitle as true and differ only in extras and back
     * visibility, which defaults to shown.
     */
    public void startMyActivity(Class clazz, Bundle extras) {
        startMyActivity(true, clazz, extras, true);
    }

    public void startMyActivity(Class clazz, boolean showBackBtn) {
        startMyActivity(true, clazz, null, showBackBtn);
    }

    public void startMyActivity(Class clazz, Bundle extras, boolean showBackBtn) {
        startMyActivity(true, clazz, extras, showBackBtn);
    }

    @Override
    public void startMyActivity(Class clazz) {
        startMyActivity(true, clazz, null, true);
    }

    public void startMyActivityForResult(Class clazz, int requestCode) {
        startMyActivityForResult(clazz, null,  requestCode);
    }

    public void startMyActivityForResult(Class clazz, Bundle extras, int requestCode) {

        /**
         * 定义Intent
         */
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Builds the same Intent as startMyActivity, except that the parent title is always passed
        // and the back button is always shown.
        if (commonNavHeader != null) {
            intent.putExtra(ActivityCodeFlags.INTENT_BTN_BACK_TITLE, commonNavHeader.getTitle());
        }
        intent.putExtra(ActivityCodeFlags.INTENT_BTN_BACK_SHOW, true);
        startActivityForResult(intent, requestCode);
    }

    protected void toPersonInfoActivity(long userId){
        Bundle bundle = new Bundle();
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, userId);
        startMyActivity(PersonInfoActivity.class, bundle);
    }

    protected void toPersonInfoActivityForAddContact(long userId){
        Bundle bundle = new Bundle();
        bundle.putLong(ActivityCodeFlags.INTENT_PARAM_userId, userId);
        // opType 2 is the only difference from toPersonInfoActivity.
        bundle.putInt(PersonInfoActivity.PARAM_opType, 2);
        startMyActivity(PersonInfoActivity.class,  bundle);
    }

    protected void toSelectMethodActivity(){
        // Opens the method-selection screen with its back button hidden.
        startMyActivity(SelectMethodActivity.class, false);
    }

    public void toWebViewPage(final String url){
        Bundle bundle = new Bundle();
        bundle.putString(ActivityCodeFlags.INTENT_PARAM_url, url);
        startMyActivity(WebViewActivity.class, bundle);
    }

    protected void toChildCreateSelectPage(boolean showBackBtn) {
        Bundle bundle = new Bundle();
        // Reuses SelectMethodActivity with the create-child type; the caller chooses whether the
        // back button is shown.
        bundle.putInt(SelectMethodActivity.SELECT_METHOD_type, SelectMethodActivity.SELECT_METHOD_type_createChild);
        startMyActivity(SelectMethodActivity.class, bundle, showBackBtn);
    }


    public void toast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(final int resId){
        // Goes through getResourceText, which calls String.format with no arguments. A literal %
        // in the resource therefore has to be written as %%, unlike with toast(String).
        Toast.makeText(this, getResourceText(resId), Toast.LENGTH_SHORT).show();
    }
    public void toast(final String text, final int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void toastLoad(final int resId) {
        this.toastLoad(this.getString(resId));
    }

    public void toastLoad(final String text) {
        if (this.mLoadToast == null) {
            this.mLoadToast = new LoadToast(this);
            // Placed a third of the cached screen height down; for example, a 1920-pixel-high
            // display gives 640 through integer division.
            this.mLoadToast.setTranslationY(GlobalVars.winHeight / 3);
            this.mLoadToast.setTextColor(this.getResources().getColor(R.color.white));
            this.mLoadToast.setBackgroundColor(this.getResources().getColor(R.color.nav_tab_text));
        }
        // The text is replaced on every call, so one toast serves repeated loads.
        this.mLoadToast.setText(text);
        this.mLoadToast.show();
    }

    public void toastLoadSuccess() {
        // Does nothing if toastLoad was never called; toastLoadError behaves the same way.
        if (this.mLoadToast != null) {
            this.mLoadToast.success();
        }
    }

    public void toastLoadError() {
        if (this.mLoadToast != null) {
            this.mLoadToast.error();
        }
    }

    protected String getResourceText(final int resId, final Object... args) {
        // resId must name a string resource without style markup, because the CharSequence
        // returned by getText is cast to String.
        final String text = (String) getResources().getText(resId);

        return String.format(text, args);

    }

    protected void toHomePage() {
        startMyActivity(HomeActivity.class);
    }


    protected void toMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
        // MainActivity becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void logoutToMainActivity() {
        // Stores the offline state before making the same task-clearing jump as toMainActivity.
        SharedPreferencesUtils.saveValue(this,
                "ONLINE_STATE", false);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void backToHomeMe() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        // No flags are set, unlike toHomeActivity, so the current activity stack is kept and only
        // the Me tab id is passed.
        intent.putExtra(ActivityCodeFlags.INTENT_PARAM_tabId, HomeActivity.TAB_ME);
        startActivity(intent);
    }

    protected void toHomeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void exitApp() {
        // Finishes only this screen; other activities in the task remain.
        this.finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 监听Back键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Timber.d("onKeyUp:%s", keyCode);
        // Only the first key-up of a Back press (repeat count 0) acts. Returning true for every
        // key means all key-ups are consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackKeyClick();
        } else if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_POWER) {
            Timber.d("onKeyUp:%s", keyCode);
        }
        return true;
    }

    protected void onBackKeyClick() {
        hideKeyboard(this);
        finish();
    }


    @Override
    public void onHeaderLeftItemClick(View v) {
        hideKeyboard(this);
        finish();
    }

    /**
     * By default the right header button is ignored; screens that use it override this method.
     */
    @Override
    public void onHeaderRightItemClick(View v) {

    }


    public void hideKeyboard(Context context) {
        // context must be an Activity, or the cast throws ClassCastException; the null check only
        // handles a null context.
        final Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method is active and some view has focus,
            // because the window token comes from the focused view.
            if (imm.isActive()) {
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }

        }
    }

    public void clearCurrentFocus() {
        final View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }

    public static void showKeyboard(Context context) {
        final Activity activity = (Activity) context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing has the focus before the user first taps a field (touch mode).
            if (activity.getCurrentFocus() != null) {
                imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
                // toggleSoftInput flips the current state, so calling this while the keyboard is
                // already shown can hide it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void callPhone(String phone){
        // ACTION_CALL dials immediately and requires the CALL_PHONE permission; phone is appended
        // unchanged to the tel: URI.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    protected void returnToActivity(Class clazz){
        Intent intent = new Intent(this, clazz);
        // CLEAR_TOP finishes the activities above an existing instance of clazz in the task, and
        // this screen finishes as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    protected void returnToActivity(Class clazz, Bundle bundle){
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestory:%s",this.getClass().getName());
    }


}
