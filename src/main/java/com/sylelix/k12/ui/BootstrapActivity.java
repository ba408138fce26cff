package com.sylelix.k12.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixvovik.sdk.event.EventBus;

import java.util.List;

/**
 * Root of every screen. The graph is injected before anything else runs in onCreate, views are
 * bound as soon as a layout is set, and the screen listens on the app's bus from onCreate (services
 * answer from their cache at once, while the screen is being created) and then while it is in the
 * foreground, so its @Subscribe methods see no events between onPause and onResume.
 */
public abstract class BootstrapActivity extends Activity {

    /**
     * Fills this screen's injected fields, usually with Injector.get().inject(this).
     */
    protected abstract void injectGraph();

    private boolean listening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectGraph();
        super.onCreate(savedInstanceState);
        listen(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        listen(true);
    }

    @Override
    protected void onPause() {
        listen(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        listen(false);
        super.onDestroy();
    }

    private void listen(boolean on) {
        if (on != listening) {
            if (on) {
                EventBus.instance.register(this);
            } else {
                EventBus.instance.unregister(this);
            }
            listening = on;
        }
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
