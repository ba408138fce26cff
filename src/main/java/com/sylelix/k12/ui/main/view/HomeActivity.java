/*
 * Hosts the four-tab main screen and drives the start-up sign-in flow. onCreate reads one-shot
 * flags from flashBucket, sets up the tabs and loading overlay, and asks for an upgrade check.
 * Each onResume calls start(), which forwards anonymous sessions, renders at once when logged on,
 * acts on a sign-in or account-creation result left in flashBucket, or falls back to autoLogin,
 * answered in onAccountAutoLoginResultEvent. Otto handlers update badges, react to network loss
 * and regain, and end a kicked-off session. selectedTab holds the wanted tab and activeTab the one
 * last applied by refreshTab.
 */
package com.sylelix.k12.ui.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.InjectView;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.event.AccountKickOffEvent;
import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.event.NetworkConnectionStatusEvent;
import com.ixvovik.sdk.providers.UmengTrackProvider;
import com.ixvovik.sdk.util.BackgroundAsyncTask;
import com.sylelix.k12.ObjectKinds;
import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.event.AppUpgradeEvent;
import com.sylelix.k12.event.account.AccountAutoLoginResultEvent;
import com.sylelix.k12.event.account.AccountCreateEvent;
import com.sylelix.k12.event.account.AccountSigninResultEvent;
import com.sylelix.k12.event.common.KeyboardOffEvent;
import com.sylelix.k12.event.common.LayoutTabItemSelectedEvent;
import com.sylelix.k12.event.common.TabDataRefreshEvent;
import com.sylelix.k12.event.contact.ContactRequestListResultEvent;
import com.sylelix.k12.event.contact.ContactRequestOpResultEvent;
import com.sylelix.k12.event.homework.HomeworkDataTypeEvent;
import com.sylelix.k12.event.message.ChatUnReadMessageEvent;
import com.sylelix.k12.im.IMClientStatus;
import com.sylelix.k12.im.IMServiceKeeper;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCatalogServiceImpl;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.data.TSDataService;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.sync.TimelineSyncService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.LayoutTabItem;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.my.view.MyPersonalActivity;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

/**
 * 程序主界面. 底部标签行
 * 
 */
public class HomeActivity extends BaseActivity implements OnAlertViewDismissListener, OnAlertViewItemClickListener,
        LayoutTabItem.LayoutTabItemListener {

    /**
     * Created with the activity on the main thread, so the runnables posted with postDelayed in
     * anonymousToMainActivity, renderHomePage and onAlertViewItemClick run on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * False until the first onResume completes, which lets onResume show the loading overlay only
     * on that first pass; finish and onDestroy clear it again.
     */
    private boolean isResumed = false;
    /**
     * Both flags are filled from flashBucket in initData, defaulting to true and false
     * respectively when no value was left there.
     */
    private boolean showLoadingView = true;
    private boolean showVerMobileView = false;
    public static final String KEY_SHOW_WELCOME = "key_show_welcome";
    public static final String KEY_SHOW_VER_MOBILE = "key_show_ver_mobile";
    public static final String KEY_CHAT_MEMEBER = "chat_member";
    /**
     * Set once a sign-in, account-creation or auto-login result has been accepted; while false,
     * start() keeps taking the sign-in path and a network regain calls start() again.
     */
    boolean isLogon = false;
    /**
     * flashBucket keys, built from the class name plus a suffix, under which start() looks for a
     * pending sign-in or account-creation result.
     */
    public static final String PARAM_SIGNAUTO_EVENT = HomeActivity.class.getName() + ":signautoevent";
    public static final String PARAM_ACCOUNT_CREATE_EVENT = HomeActivity.class.getName() + ":accountcreateevent";
    // 消息
    public static final int TAB_MESSAGE = 0;
    // 通讯录
    public static final int TAB_CONTACT = 1;
    // 作业
    public static final int TAB_HOMEWORK = 2;
    // 我
    public static final int TAB_ME = 3;

    // 上一次按回退键的时间
    private Long backKeyClickTime;
    /**
     * Inflated from the loading stub in initLoadingView; showLoadingView and hideLoadingView
     * dereference it, so initLoadingView has to run before the first onResume, as onCreate
     * ensures.
     */
    private View loadingView;
    /**
     * Value of the "Channel" config entry, empty when missing; the value "qqstore" switches the
     * loading layout and adds a 1500 ms delay before the overlay is hidden or the main activity is
     * opened.
     */
    private String channel;

    // 网络正常
    private volatile boolean networkOK = true;
    /**
     * 网络检测任务
     */
    private BackgroundAsyncTask<Boolean> pingTask = null;

    @Inject
    UmengTrackProvider umengTrackProvider;
    @Inject
    IMServiceKeeper imServiceKeeper;
    @Inject
    TSTimelineService timelineService;
    @Inject
    TSCatalogService catalogService;
    @Inject
    TSChatService chatService;
    @Inject
    TSChatMemberService chatMemberService;
    @Inject
    TSClassRoomService classRoomService;
    @Inject
    ChatPresenter chatPresenter;

    @Inject
    TSDataService tsDataService;

    private TSPerson person;

    // -----------标签行------------
    @InjectView(R.id.tv_home_tab_message)
    LayoutTabItem homeTabTabItemMessage;
    @InjectView(R.id.tv_home_tab_contact)
    LayoutTabItem homeTabTabItemContact;
    @InjectView(R.id.tv_home_tab_homework)
    LayoutTabItem homeTabTabItemHomework;
    @InjectView(R.id.tv_home_tab_me)
    LayoutTabItem homeTabTabItemMe;

    /**
     * activeTab is the tab last applied by refreshTab and selectedTab the one wanted;
     * onLayoutTabItemSelected changes only selectedTab, so at the next onResume the two differ and
     * refreshTab reapplies the selection, setting both equal again.
     */
    int activeTab = 0;
    int selectedTab = 0;
    /**
     * A single event object is reused for every tab switch, its tag id overwritten before each
     * post.
     */
    private LayoutTabItemSelectedEvent layoutTabItemSelectedEvent;
    /**
     * Null whenever no verification dialog is held; dismissAlertView resets it so the next
     * showMarkDialog builds a fresh dialog.
     */
    private AlertView mAlertView = null;

    /**
     * Filled in onNewIntent from the flashBucket entry KEY_CHAT_MEMEBER; a non-null value opens
     * that chat directly.
     */
    private TSChatMember chatMember;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The flags are read before anything uses them: showVerMobileView is checked at the end of
        // this method and showLoadingView in onResume.
        initData();
        // init umeng
        UmengComponent.getInstance(this);
        // Each tab item is given its tab constant, icon, label, content stub id and this activity
        // as its listener.
        homeTabTabItemMessage.initWidth(TAB_MESSAGE, R.drawable.icon_tab_message, "消息", R.id.home_tab_item_message_content_view, this);
        homeTabTabItemContact.initWidth(TAB_CONTACT, R.drawable.icon_contact,  "通讯录", R.id.home_tab_item_contact_content_view, this);
        homeTabTabItemHomework.initWidth(TAB_HOMEWORK, R.drawable.icon_tab_homework, "作业", R.id.home_tab_item_homework_content_view, this);
        homeTabTabItemMe.initWidth(TAB_ME, R.drawable.icon_me, "我", R.id.home_tab_item_me_content_view, this);
        initLoadingView();
        //检查版本升级
        tsDataService.upgradeCheck(getPkgReleaseCode());
        person = personService.findCurrentPerson();
        // The phone-verification dialog appears only when the flashBucket flag asked for it and a
        // current person exists who is not verified by mobile; a null person shows nothing here.
        if (showVerMobileView && person != null && !person.isVerByMobile()) {
            showMarkDialog();
        }
    }

    private void initData() {
        showLoadingView = flashBucket.get(KEY_SHOW_WELCOME, true);
        showVerMobileView = flashBucket.get(KEY_SHOW_VER_MOBILE, false);
    }


    private void initLoadingView() {
        channel = appSession.getConfigValue("Channel", "");
        ViewStub loadingStub = (ViewStub) findViewById(R.id.stub_loading);
        // 判断渠道号，是否是应用宝渠道
        if ("qqstore".equals(channel)) {
            loadingStub.setLayoutResource(R.layout.view_loading_qqstore);
        } else {
            loadingStub.setLayoutResource(R.layout.layout_loading);
        }
        // The first call inflates the stub; a call with an overlay already present would only make
        // it visible again.
        if (loadingView == null) {
            loadingView = loadingStub.inflate();
        } else {
            showLoadingView();
        }
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * App Upgrade Event.
     */
    @Subscribe
    public void onAppUpgradeEvent(AppUpgradeEvent event) {
        umengTrackProvider.startAutoUpdate(HomeActivity.this);
    }

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: on the first resume with showLoadingView true the overlay stays visible until
        // renderHomePage hides it; every later resume, or a first one with the flag false, hides
        // it at once.
        if (isResumed || !showLoadingView) {
            Timber.d("HomeActivity hideLoadingView:%s,%s", isResumed, showLoadingView);
            hideLoadingView();
        } else {
            Timber.d("HomeActivity showLoadingView:%s,%s", isResumed, showLoadingView);
            showLoadingView();
        }
        isResumed = true;
        refreshTabMe();
        enterForeground();
        // start() runs on every resume, so a logged-on session re-renders the home page each time
        // the activity returns.
        start();
        if (activeTab != selectedTab) {
            refreshTab(selectedTab);
        }
        // 刷新通讯录昵称缓存
        if (TSCatalogServiceImpl.nickMaps.isEmpty()) {
            catalogService.refreshLocalNickNameList();
        }
        // Each resume posts a TabDataRefreshEvent carrying the selected tab index.
        EventBus.instance.post(new TabDataRefreshEvent(selectedTab));
    }

    /**
     * 匿名用户跳转到主界面
     */
    private void anonymousToMainActivity() {
        // 判断渠道号，是否是应用宝渠道
        if ("qqstore".equals(channel)) {
            // For the "qqstore" channel the switch to the main activity waits 1500 ms, so that
            // channel's loading layout stays up that long.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainActivity();
                    finish();
                }
            }, 1500L);
        } else {
            toMainActivity();
            finish();
        }
    }


    /**
     * 界面启动初始: 匿名用户跳转主界面，已登录用户进入主页或自动登录
     * */
    public void start() {
        Timber.d("%s session: %s", this, appSession.dump());
        // Anonymous sessions never reach the home page; they are forwarded to the main activity
        // and this one finishes.
        if (appSession.isAnonymous()) {
            // 未登录用户
            Timber.d("%s, 匿名用户", this);
            anonymousToMainActivity();
        } else { // 已登录用户，自动登录过程

            if (isLogon) {
                Timber.d("%s 判断isLogon=%s", this, isLogon);
                //进入主页
                renderHomePage();
            } else {
                Timber.d("%s, 登录用户=%s", this, appSession.get().getUserId());
                // Pending results are read from flashBucket; with neither present autoLogin
                // starts. A sign-in result is checked before a creation result, so when both exist
                // the creation result is not acted on.
                AccountSigninResultEvent signinEvent = flashBucket.<AccountSigninResultEvent> get(PARAM_SIGNAUTO_EVENT, null);
                Timber.d("%s, AccountSigninResultEvent=%s", this, signinEvent);
                AccountCreateEvent createEvent = flashBucket.<AccountCreateEvent> get(PARAM_ACCOUNT_CREATE_EVENT, null);
                Timber.d("%s, AccountCreateEvent=%s", this, createEvent);
                if (signinEvent == null && createEvent == null) {
                    // 自动登录
                    accountService.autoLogin();
                } else if (signinEvent!=null){
                    isLogon = true;
                    // Checks run in this order: child missing, class missing, class not bound,
                    // success; only success connects IM, starts a timeline sync and renders the
                    // page, while the badge is refreshed in every case.
                    if (signinEvent.needToAddChild()) {
                        toChildCreateSelectPage(false);
                    } else if (signinEvent.needToAddClass()) {
                        toSelectMethodActivity();
                    } else if (signinEvent.needToBindClass()) {
                        // 已经登陆，没有绑定班级
                        toSelectMethodActivity();
                    } else if(signinEvent.success()){
                        imServiceKeeper.connect();
                        //启动数据同步
                        TimelineSyncService.startSync(this, 0);
                        renderHomePage();
                    }
                    refreshBadge();
                }else if(createEvent!=null){
                    // A new account opens on the Me tab; renderHomePage applies it on success,
                    // otherwise onResume does once it finds activeTab and selectedTab differing.
                    selectedTab = TAB_ME;
                    isLogon = true;
                    if(createEvent.needToAddChild()){
                        toChildCreateSelectPage(false);
                    }else if(createEvent.needToAddClass()){
                        toSelectMethodActivity();
                    }else if(createEvent.needToBindClass()){
                        toSelectMethodActivity();
                    }else if(createEvent.success()){
                        imServiceKeeper.connect();
                        //启动数据同步
                        TimelineSyncService.startSync(this, 0);
                        renderHomePage();
                    }
                    refreshBadge();
                }
            }
        }

    }

    /**
     * 处理网络链接/断开，弹出提示
     * @param event
     */
    @Subscribe
    public void onNetworkConnectionStatusEvent(NetworkConnectionStatusEvent event) {
        Timber.d("%s %s", this, event);

        // Only transitions act: networkOK remembers the last state seen, so repeated events of the
        // same kind do nothing; it is volatile because the background probe reads it.
        if (event.isAvailable()) {
            if (!networkOK) {
                // 之前链接不可用
                networkOK = true;
                // On regain, a session not yet logged on reruns start() to retry sign-in; a
                // logged-on one only restarts timeline sync.
                if (!isLogon) {
                    start();
                } else {
                    TimelineSyncService.startSync(this, 0);
                }
            }
        } else {
            // 不可用
            if (networkOK) {
                networkOK = false;
                toast("网络连接有错误，请检查");

                // 异步检测链接状况
                if (pingTask == null) {
                    pingTask = new BackgroundAsyncTask<Boolean>("CheckNetworkStatus") {
                        @Override
                        public Boolean call() throws Exception {
                            // Up to three rounds of a 1 s wait, a check of networkOK, a ping and a
                            // 30 s wait; a regained network ends the loop early, so the task lasts
                            // at most about 93 s. It then clears pingTask so a later outage can
                            // start a new probe, and returns networkOK as it stands.
                            for (int i = 3; i > 0; i--) {
                                Thread.sleep(1000);
                                if (networkOK) break; // 网络OK跳出
                                timelineService.ping();
                                Thread.sleep(30 * 1000);
                            }
                            // done
                            pingTask = null;
                            return networkOK;
                        }
                    };
                    pingTask.execute();
                }
            }
        }
    }

    /**
     * 多设备登录，IM被T，重置App对话
     * @param event
     */
    @Subscribe
    public void onAccountKickOffEvent(AccountKickOffEvent event){
        Timber.d("%s %s", this, event);

        long userId = appSession.get().getUserId();
        // Acts only when the session carries a positive user id: signs out, force-closes IM, opens
        // the main activity and finishes.
        if (userId > 0) {
            toast("检测到您的账号在其他设备登录，如果不是您本人的操作，请尽快修改密码重新登录，避免信息泄漏。", 10000);
            // 退出账号
            accountService.signout(userId);
            // 关闭IM. 退出应用
            imServiceKeeper.forceClose();
            logoutToMainActivity();
            finish();
        }
    }

    /**
     * 自动登录结果事件
     * @param event
     */
    @Subscribe
    public void onAccountAutoLoginResultEvent(AccountAutoLoginResultEvent event){
        Timber.d("onAccountAutoLoginResultEvent %s", event);

        // Error code 60503 alone ends the session: the flag is cleared, IM closed, the account
        // signed out and the main activity shown; every other result marks the session logged on,
        // even a failed one.
        if (60503 == event.getErrorCode()) {
            // 当接口返回指定错误码时，提示重新登陆
            toastLoadError();
            isLogon = false;
            imServiceKeeper.close();
            accountService.signout(appSession.get().getUserId());
            toMainActivity();
            finish();
        } else {
            isLogon = true;
            if (event.success()) {
                // 显示徽章
                refreshBadge();

                // 连接IM消息服务. 自动登录成功
                imServiceKeeper.connect();
                // 启动同步
                TimelineSyncService.startSync(this, 0);
                //进入主页
                renderHomePage();
            } else {
                // Without success the same order as in start applies; a result needing none of the
                // setup steps logs its exception and leaves for the main activity.
                if (event.needToAddChild()) {
                    toChildCreateSelectPage(false);
                } else if (event.needToAddClass()) {
                    toSelectMethodActivity();
                } else if (event.needToBindClass()) {
                    toSelectMethodActivity();
                } else {
                    Timber.e(event.getException(), "%s, %s", this, event);
                    toMainActivity();
                    finish();
                }
            }
        }
    }

    /**
     * 好友请求列表结果事件
     * @param event
     */
    @Subscribe
    public void onContactRequestListResultEvent(ContactRequestListResultEvent event){
        Timber.d("%s, onContactRequestListResultEvent=%s", this, event);

        // Only a first page with at least one request updates the badge, using the event's total:
        // page 1 with 3 items and total 12 shows 12, while page 2 or an empty page 1 leaves the
        // badge unchanged.
        if (event.getPageIndex() == 1 && event.getList().size() > 0) {
            homeTabTabItemContact.updateBadge(event.getTotal());
        }
    }

    /**
     * 通过请求操作后，更新好友列表通知显示
     * @param event
     */
    @Subscribe
    public void onContactRequestOpResultEvent(ContactRequestOpResultEvent event) {
        Timber.d("%s, ContactRequestOpResultEvent=%s", this, event);
        if (event.isSuccess()) {
            // After a successful request operation the count comes from the stored current person,
            // not from the event.
            TSPerson p = personService.findCurrentPerson();
            int total = p.getTotalFriendRequest();
            homeTabTabItemContact.updateBadge(total);
        }
    }

    /**
     * 未读消息事件
     * @param event
     */
    @Subscribe
    public void onChatUnReadMessageEvent(ChatUnReadMessageEvent event){
        homeTabTabItemMessage.updateBadge(event.getCount());
    }

    // --------------------------------

    // 刷新徽章
    private void refreshBadge() {
        // The count is the current person's total of friend requests as held by personService.
        TSPerson p = personService.findCurrentPerson();
        int total = p.getTotalFriendRequest();
        homeTabTabItemContact.updateBadge(total);
    }

    /**
     * 创建主要内容页
     */
    private void renderHomePage() {
        // 判断渠道号，是否是应用宝渠道
        if ("qqstore".equals(channel)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView();
                }
            }, 1500L);
        } else {
            hideLoadingView();
        }

        refreshTab(selectedTab);
    }

    /**
     * 回退键进行监听. 连续点击两次退出应用
     */
    @Override
    protected void onBackKeyClick() {
        long curTime = System.currentTimeMillis();
        // A second press within 2000 ms exits: presses at 10000 and 11500 ms differ by 1500, so
        // exitApp runs; at 10000 and 12500 the 2500 gap shows the toast again and restarts the
        // window from 12500.
        if (backKeyClickTime == null || curTime - backKeyClickTime > 2 * 1000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            backKeyClickTime = curTime;
        } else {
            // 退出应用
            exitApp();
        }
    }

    /**
     * 处理新的intent
     * 1. 跳转到对应的标签
     * 2. 启动对应的聊天界面
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The tab comes from the intent extra, defaulting to TAB_MESSAGE; redirectNewIntent may
        // override it by object kind and applies it through refreshTab.
        selectedTab = intent.getIntExtra(ActivityCodeFlags.INTENT_PARAM_tabId, TAB_MESSAGE);
        Timber.d("%s,onNewIntent selectedTab===%s", this, selectedTab);
        long objectId = intent.getLongExtra("objectId", 0);
        int objectKindId = intent.getIntExtra("objectKindId", 0);
        redirectNewIntent(objectKindId);

        // A chat member left in flashBucket takes priority; without one, a Chat-kind intent looks
        // the member up in the cache using objectId as chat id and opens the chat only if one is
        // found.
        chatMember = flashBucket.get(KEY_CHAT_MEMEBER, null);
        if (chatMember == null && objectKindId == ObjectKinds.Chat) {
            // 启动聊天对话activity
            TSChatMember chatMember = chatMemberService.findByChatIdCached(objectId);
            if (chatMember != null) {
                chatPresenter.startChat(this, chatMember);
            }
        } else if (chatMember != null) {
            chatPresenter.startChat(this, chatMember);
        }
    }

    /**
     * 跳转到指定tab
     * @param objectKindId
     */
    private void redirectNewIntent(int objectKindId) {
        // Kinds not listed keep the tab taken from the intent. After the tab is applied, Homework
        // and HomeworkMember post HomeworkDataTypeEvent(1), Notice and NoticeMember post
        // HomeworkDataTypeEvent(2).
        switch (objectKindId) {
            case ObjectKinds.Homework://作业版本
            case ObjectKinds.HomeworkMember://作业版本提交状态变更
                selectedTab = TAB_HOMEWORK;
                break;
            case ObjectKinds.Notice://个人作业
            case ObjectKinds.NoticeMember://个人作业提交状态变更
                selectedTab = TAB_HOMEWORK;//tabhomework
                break;
            case ObjectKinds.Chat://聊天
                selectedTab = TAB_MESSAGE;
                break;
        }
        refreshTab(selectedTab);
        if (objectKindId == ObjectKinds.Homework || objectKindId == ObjectKinds.HomeworkMember) {
            EventBus.instance.post(new HomeworkDataTypeEvent(1));
        } else if (objectKindId == ObjectKinds.Notice || objectKindId == ObjectKinds.NoticeMember) {
            EventBus.instance.post(new HomeworkDataTypeEvent(2));
        }
    }


    /**
     * 切换到指定标签
     */
    public void refreshTab(int selectTab) {
        // Out-of-range indexes are clamped: -1 becomes TAB_MESSAGE and 7 becomes TAB_ME.
        if (selectTab < TAB_MESSAGE) {
            selectTab = TAB_MESSAGE;
        }
        if (selectTab > TAB_ME) {
            selectTab = TAB_ME;
        }

        // All four items are reset first so that only one ends up selected.
        resetTabState(); // 复位所有
        switch (selectTab) {
            case TAB_MESSAGE:
                homeTabTabItemMessage.setSelected(true);
                break;
            case TAB_CONTACT:
                homeTabTabItemContact.setSelected(true);
                break;
            case TAB_HOMEWORK:
                homeTabTabItemHomework.setSelected(true);
                break;
            case TAB_ME:
                homeTabTabItemMe.setSelected(true);
                break;
        }

        // Both fields end equal, which onResume reads as no tab change pending.
        activeTab = selectTab;
        selectedTab = activeTab;
    }


    // 复位tab到unselected状态
    private void resetTabState() {
        homeTabTabItemMessage.reset();
        homeTabTabItemContact.reset();
        homeTabTabItemHomework.reset();
        homeTabTabItemMe.reset();
    }

    /**
     * 事件处理
     */
    @Override
    public void onLayoutTabItemSelected(LayoutTabItem tabItem) {
        // 切换其它
        resetTabState();
        // Only selectedTab changes here, not activeTab.
        selectedTab = tabItem.getTagId();
        tabItem.setSelected(true);
        //同步
        TimelineSyncService.startSync(this, 0);
        // 发布切换tab事件. event构造降低垃圾对象数量
        if (layoutTabItemSelectedEvent == null) {
            layoutTabItemSelectedEvent = new LayoutTabItemSelectedEvent(tabItem.getTagId());
        }
        // The reused event gets the current tag id before each post, including the first.
        layoutTabItemSelectedEvent.setTagId(tabItem.getTagId());
        EventBus.instance.post(layoutTabItemSelectedEvent);

        // app_state_new becomes 2 for the message tab and 3 for any other tab.
        if (tabItem.getTagId() != TAB_MESSAGE) {
            SharedPreferencesUtils.saveValue(this, "app_state_new", 3);
        } else {
            SharedPreferencesUtils.saveValue(this, "app_state_new", 2);
        }
    }

    /**
     * 事件处理
     */
    @Override
    public void onLayoutTabItemLongClick(LayoutTabItem tabItem) {
        // A long click on the message tab alone triggers the IM connection check.
        if (tabItem.getTagId() == TAB_MESSAGE) {
            // 消息tab，触发强制重新连接
            doConnect();
        }
    }

    private void doConnect() {
        // The IM status int is compared with the ordinal of ConnectSuccess; when connected only a
        // toast appears, otherwise a reconnect is requested first.
        if (imServiceKeeper.getIMStatus() == IMClientStatus.ConnectSuccess.ordinal()) {
            toast(getString(R.string.im_status_success));
        } else {
            imServiceKeeper.reconnect();
            toast(getString(R.string.im_status_click_tip));
        }
    }

    /**
     * 处理activity与window交互关注焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // A sync starts each time the window gains focus.
        if (hasWindowFocus) {
            // 浏览页面时启动同步
            TimelineSyncService.startSync(this, 0);
        }
    }

    /**
     * 内容展示view. 子类调用该方法初始化，需要inflat的view
     *
     * @param contentViewId
     * @return
     */
    @Override
    public View inflateContentView(int contentViewId) {
        // Returns the view inflated from the stub with that id, or null when findViewById finds no
        // view for it.
        ViewStub meStub = (ViewStub) findViewById(contentViewId);
        if (meStub != null) {
            return meStub.inflate();
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        // Clearing isResumed and storing state 1 happens in both onDestroy and finish.
        isResumed = false;
        enterBackground();
        super.onDestroy();
    }


    @Subscribe
    public void onKeyboardOffEvent(KeyboardOffEvent event) {
        // 请求清除焦点
        clearCurrentFocus();
        // 隐藏键盘
        hideKeyboard(this);
    }

    /**
     * 进入后台运行
     */
    private void enterBackground(){
        // app_state_new values written in this class: 1 here, 2 in enterForeground and for the
        // message tab, 3 in onPause and for the other tabs.
        SharedPreferencesUtils.saveValue(this, "app_state_new", 1);
    }

    /**
     * 进入当前程序
     */
    private void enterForeground(){
        // An unset value reads as 2, so the write happens only when another value is stored.
        int state = (Integer) SharedPreferencesUtils.getValue(this, "app_state_new", 2);
        if(state != 2){
            SharedPreferencesUtils.saveValue(this, "app_state_new", 2);
        }
    }

    private void showMarkDialog() {
        // An existing dialog is reused; this activity receives both its item clicks and its
        // dismissal.
        if (mAlertView == null) {
            mAlertView = new AlertView(null, "为了确保用户信息安全，\n需要验证您的手机号码", "暂时不了", null, new String[] { "去验证" },
                    this, AlertView.Style.Alert, this);
        }
        mAlertView.setOnAlertViewDismissListener(this);
        mAlertView.show();
    }

    private void dismissAlertView() {
        // The null check makes a repeated call harmless, since an item click and the dismiss
        // callback can both reach this method.
        if (mAlertView != null) {
            mAlertView.dismiss();
            mAlertView = null;
        }
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        dismissAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        dismissAlertView();
        // -1 为取消按钮
        if (position != -1) {
            refreshTab(TAB_ME);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, MyPersonalActivity.class);
                    intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, appSession.get().getUserId());
                    startActivity(intent);
                }
            }, 500L);
        }
    }

    private void refreshTabMe() {
        // The badge is shown only while "clickedvermobile" is false and the current person is
        // missing or not verified by mobile; once the flag is true the badge is disabled, and
        // false with a verified person leaves the badge as it was.
        Boolean isClickedVerMobile = (Boolean) SharedPreferencesUtils.getValue(this, "clickedvermobile", false);
        Timber.d("refreshTabMe:%s", isClickedVerMobile);
        if (!isClickedVerMobile) {
            TSPerson person = personService.findCurrentPerson();
            if (person == null || !person.isVerByMobile()) {
                homeTabTabItemMe.showBadge();
            }
        } else {
            homeTabTabItemMe.disableBadge();
        }
    }

    @Override
    public void finish() {
        isResumed = false;
        enterBackground();
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stores 3, which enterForeground sets back to 2 on the next resume.
        SharedPreferencesUtils.saveValue(this, "app_state_new", 3);
    }
}
