/*
 * Decodes push payloads from protobuf bytes, flattens them into a string key/value map, and routes
 * each one by its kind id to a public method on this class that carries an IMMessageEvent
 * annotation with that kind name, found by reflection. Messages of kind "sync" are handled inline:
 * a multi-client value posts a kick-off event on the bus and force-closes the connection keeper,
 * and an online value stores a preference flag. The tagged methods call the injected services to
 * refresh chats, homework, contacts, notices and other data. Many of them then write an object
 * kind and id into the map and post a local notification that opens the home screen. The handler
 * map is filled by resolveHandlers, and again on any lookup miss, and the injected service fields
 * must be set before any handler runs.
 */
package com.sylelix.k12.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.widget.RemoteViews;

import com.ixvovik.qpush.protobuf.PBAPNSMessage;
import com.ixvovik.qpush.protobuf.PBAPNSUserInfo;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.event.AccountKickOffEvent;
import com.ixvovik.sdk.util.Strings;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.im.annotations.IMMessageEvent;
import com.sylelix.k12.service.catalog.TSCatalogService;
import com.sylelix.k12.service.catalog.TSCityService;
import com.sylelix.k12.service.community.TSTimelineService;
import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSClassRoomService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.service.school.TSSchoolService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.service.society.TSContactService;
import com.sylelix.k12.service.society.TSPersonService;
import com.sylelix.k12.sync.TimelineSyncService;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.util.DateUtils;
import com.sylelix.k12.util.EpochTime;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Bus;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * 处理 PUSH 消息的工厂类。
 */
public class IMMessageHandlerFactoryImpl implements IMMessageHandlerFactory {
    private Bus bus;
    private Context context;
    private AppSession appSession;

    /**
     * Maps a kind id to the handler method tagged with it. Entries are only added, never removed,
     * so a rescan cannot replace an existing entry.
     */
    private Map<String, Method> handlerMap = new ArrayMap<>();
    /**
     * Used only by notify, so it must be non-null before any handler reaches sendLocalNotification
     * with a notifying app state.
     */
    protected NotificationManager notificationManager;

    public IMMessageHandlerFactoryImpl(Bus bus, Context context, AppSession appSession) {
        this.bus = bus;
        this.context = context;
        this.appSession = appSession;
    }


    /**
     * 建立 handler 映射。
     */
    @Override
    public void resolveHandlers() {
        // getMethods returns only public methods, including inherited ones, so a handler must be
        // public or it is never registered; the returned order is unspecified.
        Method methods[] = this.getClass().getMethods();
        for (Method method : methods) {
            Annotation annotation = method.getAnnotation(IMMessageEvent.class);
            if (annotation != null) {
                IMMessageEvent msgEvent = (IMMessageEvent) annotation;
                // On a duplicate kind id the first method seen is kept and later ones are only
                // logged, so with unspecified order either one may end up registered.
                if (handlerMap.containsKey(msgEvent.value())) {
                    Timber.e("IMMessageEvent already Exists. %s, %s", annotation, msgEvent);

                } else {
                    handlerMap.put(msgEvent.value(), method);
                }
            }
        }
        // Logs the registered count against all public methods scanned, which includes the Object
        // methods.
        int total = handlerMap.size();
        Timber.d("IM Message Event Method, total=%s / %s", total, methods.length);
    }

    /**
     * Subscribers to AccountKickOffEvent on the bus decide what a kick-off does; this method only
     * posts the event.
     */
    public void onKickOffMessage() {
        bus.post(new AccountKickOffEvent());
    }

    @Override
    public void onMessage(byte[] bytes) {
        // Malformed bytes are logged and the message is dropped. new String uses the platform
        // default charset, so the logged text may not match the payload encoding.
        PBAPNSMessage apnsMessage = null;
        try {
            apnsMessage = PBAPNSMessage.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Timber.e(e, "[Client] PUSH消息格式不正确, bytes=[%s]", new String(bytes));
            return;
        }

        // The full protobuf dump is logged only when this global flag is on; the flattened map
        // below is always logged.
        if (GlobalVars.debugOnRelease) {
            Timber.d("%s GOT APNSMessage: %s ,%s", this, apnsMessage.getOfflineMode(), apnsMessage);
        }

        IMUserInfoMap apnsMessage2 = userInfoToMap(apnsMessage);
        Timber.d("%s GOT APNSMessage2: %s ,%s", this, apnsMessage2.getOfflineMode(), apnsMessage2);

        // The kind is compared ignoring case, so "sync" or "SYNC" is caught here and never
        // dispatched. The "sync" handler is therefore reached only when onMessage(IMUserInfoMap)
        // is called directly.
        if ("sync".equalsIgnoreCase(apnsMessage2.getKindId())) {
            String msg = apnsMessage2.get("msg");
            // The multi-client value matches ignoring case, while the online value must match
            // exactly; any other msg value is ignored. The kick-off event is posted before the
            // connection is closed.
            if (MULTI_CLIENTS.equalsIgnoreCase(msg)) {
                onKickOffMessage();
                forceClose();
            } else if (ONLINE.equals(msg)) {
                SharedPreferencesUtils.saveValue(context, "ONLINE_STATE", true);
            }
        } else {
            onMessage(apnsMessage2);
        }
    }

    private void forceClose() {
        IMServiceKeeper.instance.forceClose();
    }

    /**
     * User info pairs are copied in order, so a repeated key keeps its last value. The aps and
     * offlineMode entries are written afterwards and overwrite any user info key with the same
     * name. Numbers become strings; for example a badge of 3 is stored as "3".
     */
    private IMUserInfoMap userInfoToMap(PBAPNSMessage apnsMessage) {
        IMUserInfoMap apnsMessage2 = new IMUserInfoMap();
        for (int idx = 0; idx < apnsMessage.getUserInfoCount(); idx++) {
            PBAPNSUserInfo userInfo = apnsMessage.getUserInfo(idx);

            apnsMessage2.put(userInfo.getKey(), userInfo.getValue());
        }

        apnsMessage2.put("aps.sound", apnsMessage.getAps().getSound());
        apnsMessage2.put("aps.alert", apnsMessage.getAps().getAlert());
        apnsMessage2.put("aps.badge", "" + apnsMessage.getAps().getBadge());

        apnsMessage2.put("offlineMode", "" + apnsMessage.getOfflineMode());

        return apnsMessage2;
    }


    /**
     * On a miss it rescans the annotations and then tries once more. A kind with no handler, such
     * as "Foo", logs two errors and triggers a full rescan on every message.
     */
    public void onMessage(IMUserInfoMap userInfoMap) {
        Method method = handlerMap.get(userInfoMap.getKindId());
        if (method != null) {
            handleMessage(userInfoMap);
        } else {
            Timber.e("%s Method not found. method=%s", this, userInfoMap.getKindId());
            resolveHandlers();
            handleMessage(userInfoMap);
        }
    }

    /**
     * Looks the method up again because resolveHandlers may have just refilled the map.
     */
    private void handleMessage(IMUserInfoMap userInfoMap) {
        Method method = handlerMap.get(userInfoMap.getKindId());
        if (method != null) {
            try {
                // An exception thrown inside a handler arrives wrapped in
                // InvocationTargetException and is only logged, so it never propagates to the push
                // caller. Other runtime exceptions from invoke are not caught here.
                method.invoke(this, userInfoMap);
            } catch (IllegalAccessException e) {
                Timber.e(e, "invoke Method Error.");
            } catch (InvocationTargetException e) {
                Timber.e(e, "invoke Method Error.");
            }
        } else {
            Timber.e("%s Method not found. method=%s", this, userInfoMap.getKindId());
        }
    }


    //-------------------------------
    //
    //      各类消息处理
    //
    //-------------------------------

    @IMMessageEvent("test")
    public void onTestMessage(IMUserInfoMap userInfoMap) {
    }

    /**
     * 服务器推送新的【家庭作业】到用户.
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddHomeworkChat")
    public void onAddHomeworkChat(IMUserInfoMap userInfoMap) {
        long homeworkId = userInfoMap.getLong("homeworkId");

        // Only students and parents load the homework detail; every role syncs the chat list.
        if (GlobalVars.isStudent || GlobalVars.isParent) {
            tsHomeworkService.studentLoadDetail(homeworkId);
        }

        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);

        // The object kind and id must be in the map before sendLocalNotification, because it
        // copies them into the intent extras that the home screen receives.
        userInfoMap.put("objectKindId", "23");
        userInfoMap.put("objectId", homeworkId + "");
        sendLocalNotification(userInfoMap);
    }

    /**
     * 点对点聊天
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddP2pChat")
    public void onAddP2pChat(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);

        long chatId = userInfoMap.getLong("chatId");
        userInfoMap.put("objectKindId", "72");
        userInfoMap.put("objectId", chatId + "");
        sendLocalNotification(userInfoMap);
    }

    /**
     * 加入聊天室
     *
     * @param userInfoMap
     */
    @IMMessageEvent("JoinChat")
    public void onJoinChat(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);
        // The object fields are set on the map, but this handler does not post a notification.
        long chatId = userInfoMap.getLong("chatId");
        userInfoMap.put("objectKindId", "71");
        userInfoMap.put("objectId", chatId + "");
    }

    /**
     * 添加到文化课聊天室
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddClassCourseChat")
    public void onAddClassCourseChat(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);
        sendLocalNotification(userInfoMap);
    }


    /**
     * 提醒用户将你加入一个 亲友的聊天。
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddFamilyChat")
    public void onAddFamilyChat(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);
        sendLocalNotification(userInfoMap);
    }

    /**
     * 增加到亲友群里
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddFamilyChatMember")
    public void onAddFamilyChatMember(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        long familyId = userInfoMap.getLong("familyId");
        tsChatService.syncChatList(ts);
        // The chat list and the family list are both synced, with the family id taken from the
        // payload.
        tsPersonService.syncFamilyList(familyId);
        sendLocalNotification(userInfoMap);
    }

    /**
     * 添加到一个班级聊天室
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddClassRoomChat")
    public void onAddClassRoomChat(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);
        sendLocalNotification(userInfoMap);
    }

    /**
     * 增加某人到一个班级聊天室
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddClassRoomChatMember")
    public void onAddClassRoomChatMember(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);

        long classRoomId = userInfoMap.getLong("classRoomId");
        // The same ts value drives both the chat list sync and the class room sync.
        tsClassRoomService.sync(classRoomId, ts);
        sendLocalNotification(userInfoMap);
    }

    /**
     * 增加某人到一个文化课聊天室
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddClassCourseChatMember")
    public void onAddClassCourseChatMember(IMUserInfoMap userInfoMap) {
        int ts = userInfoMap.getInt("ts");
        tsChatService.syncChatList(ts);
        sendLocalNotification(userInfoMap);
    }

    /**
     * 聊天
     *
     * @param userInfoMap
     */
    @IMMessageEvent("Chat")
    public void onChatMessage(IMUserInfoMap userInfoMap) {
        long chatId = userInfoMap.getLong("chatId");
        // Only the named chat is refreshed here, not the whole chat list as in the member-add
        // handlers.
        tsChatMessageService.syncLatest(chatId);

        userInfoMap.put("objectKindId", "70");
        userInfoMap.put("objectId", chatId + "");
        sendLocalNotification(userInfoMap);
    }

    /**
     * 消息推送
     *
     * @param userInfoMap
     */
    @IMMessageEvent("Push")
    public void onPush(IMUserInfoMap userInfoMap) {
    }

    /**
     * 同步
     *
     * @param userInfoMap
     */
    @IMMessageEvent("sync")
    public void onSync(IMUserInfoMap userInfoMap) {

    }

    /**
     * 个人信息同步
     *
     * @param userInfoMap
     */
    @IMMessageEvent("personSync")
    public void onPersonSync(IMUserInfoMap userInfoMap) {
        // The map's object id is used as the person id, and the timestamp is narrowed to int with
        // intValue.
        long userId = userInfoMap.getObjectId();
        tsPersonService.syncPersonInfo(userId, userInfoMap.getTimestamp().intValue());
    }

    /**
     * 城市数据同步
     *
     * @param userInfoMap
     */
    @IMMessageEvent("citySync")
    public void onCitySync(IMUserInfoMap userInfoMap) {
        tsCityService.syncUpdates(null);
    }

    /**
     * 班级、学科 信息同步
     *
     * @param userInfoMap
     */
    @IMMessageEvent("catalogSync")
    public void onCatalogSync(IMUserInfoMap userInfoMap) {
        tsCatalogService.syncUpdates();
    }

    /**
     * 学校信息同步
     *
     * @param userInfoMap
     */
    @IMMessageEvent("schoolSync")
    public void onSchoolSync(IMUserInfoMap userInfoMap) {
        tsSchoolService.syncUpdates();
    }

    /**
     * 加好友请求
     *
     * @param userInfoMap
     */
    @IMMessageEvent("AddContactRequest")
    public void onAddContactRequest(IMUserInfoMap userInfoMap) {
        long id = userInfoMap.getLong("id");
        tsContactService.syncNewRequest(id);
    }

    /**
     * 新朋友
     *
     * @param userInfoMap
     */
    @IMMessageEvent("NewContact")
    public void onNewContact(IMUserInfoMap userInfoMap) {
        long id = userInfoMap.getLong("id");
        tsContactService.syncContactList(id);
    }

    /**
     * 新公告
     *
     * @param userInfoMap
     */
    @IMMessageEvent("NewNotice")
    public void onNewNotice(IMUserInfoMap userInfoMap) {
        long noticeId = userInfoMap.getLong("noticeId");
        long chatId = userInfoMap.getLong("chatId");
        // Both the chat messages and the notice are refreshed before the notification, which opens
        // on the notice id.
        tsChatMessageService.syncLatest(chatId);
        tsNoticeService.syncLatest(noticeId);
        userInfoMap.put("objectKindId", "50");
        userInfoMap.put("objectId", noticeId + "");
        sendLocalNotification(userInfoMap);
    }

    /**
     * 踢出登录
     *
     * @param userInfoMap
     */
    @IMMessageEvent("KickOff")
    public void onKickOff(IMUserInfoMap userInfoMap) {
        onKickOffMessage();
    }

    /**
     * 新时间线通知
     *
     * @param userInfoMap
     */
    @IMMessageEvent("newTimeline")
    public void onNewTimeline(IMUserInfoMap userInfoMap) {
        long timelineId = userInfoMap.getLong("timelineId");
        Context context = this.context;
        // Hands the timeline id to TimelineSyncService.startSync along with the context.
        TimelineSyncService.startSync(context, timelineId);
    }


    //----------------------------------
    //
    //           通知
    //
    //----------------------------------
    private void sendLocalNotification(IMUserInfoMap userInfo) {
        // The state comes from preferences and defaults to 2 when absent. Only 1 and 3 lead to a
        // notification; any other value, the default included, posts nothing.
        int appState = (Integer) SharedPreferencesUtils.getValue(context, "app_state_new", 2);
        Timber.d("%s. sendLocalNotification. userInfo=%s, appState=%s", this, userInfo, appState);
        if (1 == appState) {
            // Both notifying branches skip a message with an empty alert or with an offlineMode
            // other than 1.
            if (Strings.isEmpty(userInfo.getAlert())) {
                Timber.d("%s. sendLocalNotification. alert为空，返回", this);
                return;
            }

            if (1 != userInfo.getOfflineMode()) {
                Timber.d("%s. sendLocalNotification. offlineMode不为1，返回. offlineMode=%s", this, userInfo.getOfflineMode());
                return;
            }

            NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("objectId", userInfo.getObjectId());
            intent.putExtra("objectKindId", userInfo.getObjectKindId());

            // Android treats intents that differ only in extras as equal, so request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its extras. A tap on an
            // older notification therefore opens with the latest objectId and objectKindId.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notification.setContentIntent(pIntent);
            notification.setSmallIcon(R.drawable.ic_stat_notification);
            notification.setAutoCancel(true);

            Timber.d("%s. sendLocalNotification. sound=%s, appState=%s", this, userInfo.getSound(), appState);
            Timber.d("%s. sendLocalNotification. vibrate=%s, appState=%s", this, userInfo.isVibrate(), appState);

            // Sound "default" with vibrate on gives both defaults, "default" alone gives sound
            // only, vibrate alone gives vibration only, and any other combination sets no
            // defaults.
            if ("default".equals(userInfo.getSound())
                    && userInfo.isVibrate()) {

                notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            } else if ("default".equals(userInfo.getSound())) {

                notification.setDefaults(Notification.DEFAULT_SOUND);

            } else if (userInfo.isVibrate()) {

                notification.setDefaults(Notification.DEFAULT_VIBRATE);
            }

            notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            notification.setContentTitle(context.getString(R.string.app_name));
            notification.setContentText(userInfo.getAlert());

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.content, userInfo.getAlert());
            // The payload timestamp goes through EpochTime.fromCustomTs before formatting, so it
            // is not read as plain epoch time.
            remoteViews.setTextViewText(R.id.time, DateUtils.formatDate(EpochTime.fromCustomTs(userInfo.getTimestamp())));

            // Uses the same alert text for the ticker and for the custom layout.
            notification.setTicker(userInfo.getAlert(), remoteViews);

            notify(notification);

        } else if (3 == appState) {

            if (Strings.isEmpty(userInfo.getAlert())) {
                Timber.d("%s. sendLocalNotification. alert为空，返回", this);
                return;
            }

            if (1 != userInfo.getOfflineMode()) {
                Timber.d("%s. sendLocalNotification. offlineMode不为1，返回. offlineMode=%s", this, userInfo.getOfflineMode());
                return;
            }

            // Builds the same notification as state 1, except that it always vibrates and ignores
            // the payload's sound and vibrate settings.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context);
            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("objectId", userInfo.getObjectId());
            intent.putExtra("objectKindId", userInfo.getObjectKindId());

            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notification.setContentIntent(pIntent);
            notification.setSmallIcon(R.drawable.ic_stat_notification);
            notification.setAutoCancel(true);

            notification.setDefaults(Notification.DEFAULT_VIBRATE);

            notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            notification.setContentTitle(context.getString(R.string.app_name));
            notification.setContentText(userInfo.getAlert());

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.content, userInfo.getAlert());
            remoteViews.setTextViewText(R.id.time, DateUtils.formatDate(EpochTime.fromCustomTs(userInfo.getTimestamp())));

            notification.setTicker(userInfo.getAlert(), remoteViews);

            notify(notification);
        }
    }

    /**
     * Android 8 and later show a notification only in one of the app's channels.
     */
    private void notify(NotificationCompat.Builder notification) {
        // Building first and then recovering a platform builder lets the channel id be added on
        // Android 8 and later without changing how the compat builder is set up.
        Notification n = notification.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // calling this on every notification is harmless.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            n = Notification.Builder.recoverBuilder(context, n).setChannelId(CHANNEL_ID).build();
        }
        // The current epoch time is used as the notification id, so different values show separate
        // entries, while an equal id replaces the earlier notification.
        notificationManager.notify(EpochTime.now(), n);
    }

    /**
     * This id names the one channel created in notify.
     */
    public static final String CHANNEL_ID = "k12";

    /**
     * Compared with the msg value of "sync" messages in onMessage(byte[]).
     */
    public static final String ONLINE = "online";
    public static final String MULTI_CLIENTS = "multi_clients";

    /**
     * Set by the members injector after the constructor returns, so these fields are still null
     * while the constructor runs.
     */
    @Inject
    protected TSCatalogService tsCatalogService;
    @Inject
    protected TSAccountService tsAccountService;
    @Inject
    protected TSContactService tsContactService;
    @Inject
    protected TSChatService tsChatService;
    @Inject
    protected TSChatMessageService tsChatMessageService;
    @Inject
    protected TSHomeworkService tsHomeworkService;
    @Inject
    protected TSNoticeService tsNoticeService;
    @Inject
    protected TSSchoolService tsSchoolService;
    @Inject
    protected TSTimelineService tsTimelineService;
    @Inject
    protected TSClassRoomService tsClassRoomService;
    @Inject
    protected TSHomeworkMemberService tsHomeworkMemberService;
    @Inject
    protected TSCityService tsCityService;
    @Inject
    protected TSPersonService tsPersonService;
}
