/*
 * Shows a rounded, padded text badge at the top centre of an Activity's content frame, and
 * recolours it to mark an outcome before hiding it. The single TextView is built in the
 * constructor and added to the window on the first show(); later calls reuse it. The hide Runnable
 * is posted on the view itself. Both show() and finish() remove any pending one first, so an
 * earlier outcome cannot hide a newer notice.
 */
package com.sylelix.k12.vendor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A loading notice laid over the activity's content: show() puts up the text until success() or
 * error() marks the outcome (green or red) and takes it down shortly after.
 */
public class LoadToast {

    /** How long the outcome stays visible, in milliseconds. */
    private static final long OUTCOME_SHOWN_MS = 800;

    private static final int LOADING_COLOR = Color.DKGRAY;
    private static final int SUCCESS_COLOR = Color.rgb(56, 142, 60);
    private static final int ERROR_COLOR = Color.rgb(211, 47, 47);

    private final Context context;
    private final TextView view;
    /**
     * One drawable serves every state, so changing its colour recolours the visible badge in
     * place.
     */
    private final GradientDrawable background = new GradientDrawable();
    /**
     * The colour show() restores. It is kept apart from the drawable's current colour because
     * success() and error() overwrite that.
     */
    private int loadingColor = LOADING_COLOR;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.GONE);
        }
    };

    public LoadToast(Context context) {
        this.context = context;
        // Padding and corner radius are given in dp and turned into pixels. At density 2.0, for
        // example, the padding is 48 px at the sides and 24 px at top and bottom, and the corners
        // are 40 px.
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setTextColor(Color.WHITE);
        background.setCornerRadius(20 * density);
        background.setColor(loadingColor);
        view.setBackground(background);
        view.setVisibility(View.GONE);
    }

    public void setTranslationY(float translationY) {
        view.setTranslationY(translationY);
    }

    public void setTextColor(int color) {
        view.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        // Also applied at once, so the change shows even while the notice is up.
        loadingColor = color;
        background.setColor(color);
    }

    public void setText(String text) {
        view.setText(text);
    }

    /** Shows the notice in its loading colour on top of the activity's content. */
    public void show() {
        // Cancels a hide still pending from an earlier outcome; otherwise it would hide this new
        // notice within 800 ms.
        view.removeCallbacks(hide);
        // The view is added only once. With a Context that is not an Activity it stays detached
        // and cannot be seen.
        if (view.getParent() == null && context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        background.setColor(loadingColor);
        view.setVisibility(View.VISIBLE);
        // Keeps the notice above content views added to the frame after it.
        view.bringToFront();
    }

    public void success() {
        finish(SUCCESS_COLOR);
    }

    public void error() {
        finish(ERROR_COLOR);
    }

    private void finish(int color) {
        // Ignored unless the notice is showing, so nothing is recoloured or scheduled when show()
        // was never called or the notice has already hidden.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        background.setColor(color);
        view.removeCallbacks(hide);
        // The view's own handler runs the hide on the UI thread. The view stays attached and is
        // only made GONE, ready for the next show().
        view.postDelayed(hide, OUTCOME_SHOWN_MS);
    }
}
