// Stand-in (small working replacement) for the alert-view widget library's dismiss listener;
// written from the app's callers. See AlertView.
package com.alertview;

public interface OnAlertViewDismissListener {
    void onAlertViewDismiss(Object alertView);
}
