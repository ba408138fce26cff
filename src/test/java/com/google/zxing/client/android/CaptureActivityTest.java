package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.K12Component;
import com.sylelix.k12.event.common.QRScanResultEvent;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.UIActivityComponent;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CaptureActivityTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** An NV21 preview frame showing the QR code of the text on white. */
    private static byte[] qrFrame(String text, Camera.Size size) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - size.height) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= left && x < left + size.height && code.get(x - left, y);
                frame[y * size.width + x] = dark ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    @Test
    public void aQrCodeInAPreviewFrameGoesBackToTheScanCaller() throws Exception {
        new EventBus();
        GlobalVars.appSession = proxy(AppSession.class, (p, method, args) ->
                "getConfigValue".equals(method.getName()) ? args[1] : null);
        final QRScanPresenter presenter = new QRScanPresenter();
        final UIActivityComponent ui = proxy(UIActivityComponent.class, (p, method, args) -> {
            if (args[0] instanceof CaptureActivity) {
                ((CaptureActivity) args[0]).qrScanPresenter = presenter;
            }
            return null;
        });
        Injector.init(proxy(K12Component.class, (p, method, args) -> ui));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final List<QRScanResultEvent> results = new ArrayList<QRScanResultEvent>();
        presenter.start(caller, results::add);
        Intent scan = shadowOf(caller).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Camera camera = capture.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertTrue(results.isEmpty());

        shadowOf(camera).invokePreviewCallback(qrFrame("k12 scan", size));
        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals("k12 scan", results.get(0).getResult());
        assertTrue(capture.isFinishing());
        assertTrue(shadowOf(camera).isReleased());
    }
}
