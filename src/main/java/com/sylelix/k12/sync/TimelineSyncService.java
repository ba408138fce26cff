/*
 * An Android service that runs a timeline sync one page at a time. A start Intent carrying a
 * timelineId begins a chain only when the static isSyncing flag is clear. Each
 * TimelineSyncDoneEvent that reports more data requests the next page by its cursor, and a final
 * page clears the flag. The service registers on the event bus in onCreate, or again on a later
 * start if the bus was missing then, and unregisters on destroy. Destroy, task removal and memory
 * callbacks all call startDelay, which starts the IM service.
 */
package com.sylelix.k12.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.im.IMService;
import com.sylelix.k12.service.community.TSTimelineServiceImpl;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import timber.log.Timber;

public class TimelineSyncService extends Service {

    private BlockingQueue<Long> deque;

    /**
     * 是否正在同步
     */
    private static boolean isSyncing = false;

    /**
     * True once this instance is on the event bus. It guards the unregister in onDestroy and lets
     * onStartCommand retry a registration that failed in onCreate.
     */
    private boolean register = false;

    public TimelineSyncService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("TimelineSyncService,onStartCommand");
        if(intent != null) {
            // -1 is the "no id" default. An Intent without the extra, or a start that arrives
            // while a chain is running, is dropped rather than queued.
            long timelineId = intent.getLongExtra("timelineId", -1);
            if(timelineId != -1 && !isSyncing) {
                if(!register) {
                    registerEvent();
                }
                // Set before the sync call, so a second start that arrives before the first done
                // event cannot begin a parallel chain.
                isSyncing = true;
                TSTimelineServiceImpl.instance.syncTimeline(timelineId);
            }
        }
        // START_STICKY lets the system recreate the service after it is killed; such a restart
        // delivers a null Intent, which the check above ignores.
        return START_STICKY;
    }

    /**
     * 注册Timeline同步服务相关事件事件处理。
     */
    public void registerEvent() {
        // If the bus does not exist yet, register stays false and nothing is subscribed; done
        // events are then missed until a later start registers.
        if(EventBus.instance != null) {
            EventBus.instance.register(this);
            register = true;
            Timber.d("Timeline Sync Service created. %s", EventBus.instance);
        }
    }

    @Subscribe
    public void onTimelineSyncDoneEvent(final TimelineSyncDoneEvent event) {
        Timber.d("event: %s",event);
        // Keep going until a page reports no more data; only then (or once the service is
        // destroyed) will a new startSync be accepted.
        if(event.isHasMore()) {
            TSTimelineServiceImpl.instance.syncTimeline(event.getCursorId());
        } else {
            isSyncing = false;
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("TimelineSyncService,onDestroy");
        if(register) {
            // Guarded because Otto's unregister throws for an object that was never registered.
            EventBus.instance.unregister(this);
        }
        // No done event reaches a destroyed service, so a chain it ran is over; the next start
        // (after the restart below) syncs again.
        isSyncing = false;
        startDelay();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Timber.d("TimelineSyncService,onTaskRemoved");
        startDelay();
    }

    @Override
    public void onLowMemory() {
        Timber.d("TimelineSyncService,onLowMemory");
        super.onLowMemory();
        startDelay();
    }

    @Override
    public void onCreate() {
        Timber.d("TimelineSyncService,onCreate");
        super.onCreate();
        deque = new ArrayBlockingQueue<Long>(1000);
        // Registering at creation means done events are received from the first start onward.
        registerEvent();
    }

    @Override
    public void onTrimMemory(int level) {
        Timber.d("TimelineSyncService,onTrimMemory");
        // Stores 1 under "app_state_new" in shared preferences on every trim callback, whatever
        // the level.
        SharedPreferencesUtils.saveValue(this, "app_state_new", 1);
        startDelay();
    }

    /**
     * Callers enter here: the id is packed into the "timelineId" extra that onStartCommand reads,
     * and it is ignored if a sync is already running.
     */
    public static void startSync(Context context, long timelineId) {
        Intent intent = new Intent(context, TimelineSyncService.class);
        intent.putExtra("timelineId", timelineId);
        context.startService(intent);
    }


    private void startIMService() {
        IMService.start(this);
    }

    /**
     * Starts the IM service immediately; no delay is applied.
     */
    private void startDelay() {
        startIMService();

    }

}
