// Stand-in (small working replacement) for the alert-view widget library's click listener; written
// from the app's callers. See AlertView.
package com.alertview;

public interface OnAlertViewItemClickListener {
    /**
     * position: the destructive buttons and then the other buttons, numbered from 0; the cancel
     * button reports AlertView.CANCELPOSITION.
     */
    void onAlertViewItemClick(Object alertView, int position);
}
