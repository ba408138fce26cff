/*
 * Ties each screen's lifecycle to injection, view binding and bus registration, and offers a
 * helper that releases bitmaps.
 */
package com.sylelix.k12.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixvovik.sdk.event.EventBus;

import java.util.List;

/**
 * Root of every screen. The graph is injected before anything else runs in onCreate, views are
 * bound as soon as a layout is set, and the screen listens on the app's bus from onCreate to
 * onDestroy: screens further down hear what the screens opened on top of them post (a created
 * group, a chat's unread count, a kick-off).
 */
public abstract class BootstrapActivity extends Activity {

    /**
     * Fills this screen's injected fields, usually with Injector.get().inject(this).
     */
    protected abstract void injectGraph();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so injected fields are set for anything the base
        // call or the subclass's onCreate body reaches.
        injectGraph();
        super.onCreate(savedInstanceState);
        EventBus.instance.register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView(int) rebinds, so a screen that swaps layouts gets views from the
        // new one.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onCreate, so a
        // destroyed screen stops receiving bus events.
        EventBus.instance.unregister(this);
        super.onDestroy();
    }

    /**
     * Recycles the given bitmaps; null means there are none to recycle.
     */
    protected void cleanBitmaps(List<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
