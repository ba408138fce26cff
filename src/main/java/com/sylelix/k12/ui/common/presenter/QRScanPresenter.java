/*
 * Starts the QR scanning activity and hands its single result to the listener passed to start.
 * onComplete delivers the event and then drops the listener, so each start yields at most one
 * callback.
 */
package com.sylelix.k12.ui.common.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.zxing.client.android.CaptureActivity;
import com.sylelix.k12.event.common.QRScanResultEvent;
import com.sylelix.k12.ui.BasePresenter;

/**
 * @FileName:com.sylelix.k12.ui.common.presenter.QRScanPresenter
 * @describe: 扫码对外接口
 */
public class QRScanPresenter extends BasePresenter {
    /**
     * 调用扫码后的回调接口
     */
    public interface onQRScanListener{
        public void onQRScanCompleted(QRScanResultEvent event);
    }

    private onQRScanListener listener;

    /**
     * 扫码后的消息回调
     * @param event 会传递正常扫码后的结果或错误描述： QRScanResultEvent.unpackContent()
     */
    public void onComplete(QRScanResultEvent event){
        if (this.listener != null) {
            this.listener.onQRScanCompleted(event);
        }
        // Cleared even when no listener was set, so a later onComplete without a new start reaches
        // nobody.
        this.listener = null;//对象回收
    }

    /**
     * 开启扫描
     * @param listener 传递值为null时，还是相当于开启了扫描。建议用全局去做。
     */
    public void start(Context context, onQRScanListener listener){
        // A second start before completion replaces the earlier listener, so only the latest
        // caller is notified.
        this.listener = listener;
        Intent intent = new Intent();
        intent.setClass(context, CaptureActivity.class);
        context.startActivity(intent);
    }
}
