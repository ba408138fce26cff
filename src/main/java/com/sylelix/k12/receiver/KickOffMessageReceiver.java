/*
 * Turns an in-app "kick off" broadcast into an AccountKickOffEvent on the shared EventBus, so
 * subscribers can react without registering a receiver themselves.
 */
package com.sylelix.k12.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ixvovik.sdk.event.AccountKickOffEvent;
import com.ixvovik.sdk.event.EventBus;

public class KickOffMessageReceiver extends BroadcastReceiver {
    public static final String TAG = "kickOffMessageReceiver";

    public void onReceive(Context context, Intent intent) {
        // Every broadcast posts a fresh event, and the intent's extras are not read.
        EventBus.instance.post(new AccountKickOffEvent());
    }

    public static KickOffMessageReceiver register(Context context) {
        KickOffMessageReceiver kickOffMessageReceiver = new KickOffMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sylelix.k12.KICK_OFF_ACTION");
        // From API 33 a dynamically registered receiver needs an export flag, and
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(kickOffMessageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(kickOffMessageReceiver, intentFilter);
        }
        // The caller keeps this instance so it can unregister it later.
        return kickOffMessageReceiver;
    }
}
