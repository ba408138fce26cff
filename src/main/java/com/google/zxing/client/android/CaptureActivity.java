/*
 * Ties the camera to the activity's lifecycle. onResume opens it once CAMERA permission is held,
 * onPause frees it, and the preview starts only when both the open camera and the surface exist,
 * whichever comes second. Every outcome goes through complete, which frees the camera, tells the
 * presenter and finishes: a decoded frame, a refused permission, a camera that won't open, or a
 * failed preview.
 */
package com.google.zxing.client.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylelix.k12.event.common.QRScanResultEvent;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.QRScanPresenter;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The app's scan screen: shows the back camera's preview and decodes QR codes from its frames.
 * The first code read goes to QRScanPresenter.onComplete as a successful QRScanResultEvent and the
 * screen closes. When the camera can't be used, an unsuccessful result with empty text is handed
 * on instead; Back closes the screen without a result.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Package-private because CaptureActivity_MembersInjector assigns it directly; it stays null
     * until injectGraph has run.
     */
    @Inject
    QRScanPresenter qrScanPresenter;

    private final QRCodeReader reader = new QRCodeReader();

    /**
     * Open between onResume and onPause.
     */
    Camera camera;

    /**
     * Read from the open camera in onResume and used to size every frame in onPreviewFrame, so it
     * must match the camera's current preview size.
     */
    private Camera.Size previewSize;

    /**
     * Set while the preview surface exists.
     */
    private SurfaceHolder surfaceHolder;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult before the next onResume.
            if (!isFinishing()) {
                // Skipped while finishing, so the onResume that follows a refusal (complete has
                // already called finish) does not ask again.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            }
            return;
        }
        try {
            // A thrown RuntimeException and a null return both leave camera null, and the check
            // below then ends the screen.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Timber.e(e, "camera unavailable");
        }
        if (camera == null) {
            complete(false, "");
            return;
        }
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        // If the surface does not exist yet, surfaceCreated starts the preview instead.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result counts as a refusal. On a grant nothing happens here; the onResume that
        // follows opens the camera.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            complete(false, "");
        }
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Timber.e(e, "camera preview failed");
            complete(false, "");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before release so no frame reaches onPreviewFrame
            // afterwards. Nulling camera makes a second call, as from complete and then onPause, a
            // no-op.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    /**
     * Preview frames come in the camera's default NV21 format, whose first width * height bytes
     * are the luminance that the reader needs. A frame without a readable code is dropped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Example: a 640x480 preview gives a 460800-byte NV21 frame, and the source reads its
        // first 307200 luminance bytes as the whole uncropped, unmirrored image.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
                previewSize.width, previewSize.height, 0, 0, previewSize.width, previewSize.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Only a successful decode reaches this line, and complete clears this callback before
            // reporting.
            complete(true, text);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    private void complete(boolean isSuccess, String text) {
        releaseCamera();
        qrScanPresenter.onComplete(new QRScanResultEvent(isSuccess, text));
        finish();
    }
}
