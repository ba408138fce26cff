// Stand-in (small working replacement) for the alert-view widget library (package com.alertview,
// which no registry serves): an alert box or a bottom action sheet with the given buttons, shown as
// an android.app.Dialog. Written from the app's callers; only the members they call.
package com.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private final Dialog dialog;
    private final OnAlertViewItemClickListener onItemClickListener;
    private OnAlertViewDismissListener onDismissListener;
    private boolean showing = false;

    /**
     * Any argument but the context may be null. Buttons are numbered in the order destructive,
     * others; the cancel button reports CANCELPOSITION.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnAlertViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView tv = text(context, title, Color.DKGRAY, 16);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(tv);
        }
        if (msg != null) {
            box.addView(text(context, msg, Color.GRAY, 14));
        }
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                box.addView(button(context, item, Color.RED, position++));
            }
        }
        if (others != null) {
            for (String item : others) {
                box.addView(button(context, item, Color.BLUE, position++));
            }
        }
        if (cancel != null) {
            TextView cancelButton = button(context, cancel, Color.DKGRAY, CANCELPOSITION);
            cancelButton.setTypeface(Typeface.DEFAULT_BOLD);
            if (style == Style.ActionSheet) {
                // The sheet's cancel button stands apart from the list, below a gap.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = dp(context, 8);
                box.addView(cancelButton, lp);
            } else {
                box.addView(cancelButton);
            }
        }
        dialog.setContentView(box);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.CENTER);
            }
        }
        dialog.setCancelable(false);
        // An outside tap or Back (when cancelable) closes the view and reports only the dismissal.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                dismiss();
            }
        });
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnAlertViewDismissListener(OnAlertViewDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        dialog.show();
    }

    /**
     * Safe to call again, also from inside the listeners: the dismiss listener hears of each shown
     * view once.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        dialog.dismiss();
        if (onDismissListener != null) {
            onDismissListener.onAlertViewDismiss(this);
        }
    }

    private void onButtonClick(int position) {
        if (!showing) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onAlertViewItemClick(this, position);
        }
        dismiss();
    }

    private TextView button(Context context, String label, int color, final int position) {
        TextView tv = text(context, label, color, 18);
        tv.setClickable(true);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(position);
            }
        });
        return tv;
    }

    private static TextView text(Context context, String s, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
