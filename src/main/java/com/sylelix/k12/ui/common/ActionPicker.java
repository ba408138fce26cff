/*
 * Shows an action sheet titled with the given title, listing the given items plus a cancel button,
 * and reports which item was tapped through ShareItemPickerListener. One AlertView is built lazily
 * on show() and cached until it is dismissed. This object is registered as both the dismiss and
 * item-click handler, and both paths end in dismissRoleSelectAlertView.
 */
package com.sylelix.k12.ui.common;

import android.content.Context;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;

public final class ActionPicker implements OnAlertViewDismissListener,
        OnAlertViewItemClickListener {

    private Context context;
    private ShareItemPickerListener listener;
    private AlertView roleSelectAlertView;
    private String[] opItems;
    private String title;

    public ActionPicker(Context context, String title, String[] opItems, ShareItemPickerListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.opItems = opItems;
        this.title = title;
    }

    public void show() {
        // The view is rebuilt only after a dismiss has nulled the field, so the title and items
        // are fixed until then.
        if (roleSelectAlertView == null) {
            roleSelectAlertView = new AlertView(title, null,
                    "取消", null, opItems, context,
                    AlertView.Style.ActionSheet, this);
        }
        roleSelectAlertView.setOnAlertViewDismissListener(this);
        roleSelectAlertView.setCancelable(true);
        roleSelectAlertView.show();

    }

    public interface ShareItemPickerListener {
        void onShareItemPickComplete(int selectIndex);
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        dismissRoleSelectAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        // The sheet is closed before the listener runs, so the listener can call show() again and
        // get a fresh sheet.
        dismissRoleSelectAlertView();
        // A position of -1 is never forwarded, and a null listener makes the tap only close the
        // sheet.
        if (position != -1 && listener != null) {
            listener.onShareItemPickComplete(position);
        }
    }

    private void dismissRoleSelectAlertView() {
        if (roleSelectAlertView != null) {
            roleSelectAlertView.dismiss();
            roleSelectAlertView = null;
        }
    }
}
