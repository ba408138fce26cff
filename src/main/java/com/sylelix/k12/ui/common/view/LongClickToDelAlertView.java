/*
 * Shows an alert that holds the given description and tells its listener when the user clicks an
 * item. show builds the AlertView lazily and the field is released on dismissal, so a show after a
 * dismissal builds a fresh dialog.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;

/**
 * Description：长按弹出删除提示框的view
 *
 */
public final class LongClickToDelAlertView implements OnAlertViewDismissListener,
        OnAlertViewItemClickListener {

    private Context context;
    private AlertView alertView;
    private LongClickToDelAlertViewListener listener;
    private String desc;

    public LongClickToDelAlertView(Context context, String desc,
                                   LongClickToDelAlertViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.desc = desc;
    }

    public void show() {

        // An alert that has not yet been dismissed is reused rather than rebuilt.
        if (alertView == null) {
            alertView = new AlertView("温馨提示", desc, "我知道了", null, null, context,
                    AlertView.Style.Alert, this);
        }
        alertView.setOnAlertViewDismissListener(this);
        alertView.show();
    }


    @Override
    public void onAlertViewDismiss(Object arg0) {
        dismissAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object arg0, int arg1) {
        // The dialog is closed before the callback runs. If the constructor was given a null
        // listener, the call below throws.
        dismissAlertView();
        listener.iknow();
    }

    /**
     * 关闭并释放提示框
     */
    private void dismissAlertView() {
        if (alertView != null) {
            alertView.dismiss();
        }
        // Nulling the field makes repeated dismiss calls do nothing and forces show to rebuild the
        // alert.
        this.alertView = null;
    }


    /**
     * Description：长按删除的点击事件回调
     *
     */
    public interface LongClickToDelAlertViewListener {

        /**
         * 已知晓，点击以后的回调事件
         */
        void iknow();
    }


}
