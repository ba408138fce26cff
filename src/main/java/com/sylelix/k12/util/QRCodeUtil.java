/*
 * Encodes text into a QR BitMatrix with zxing and paints it pixel by pixel into a Bitmap handed to
 * a callback. Failures are logged with Timber and end without a callback.
 */
package com.sylelix.k12.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Draws QR codes for the app's share and invite URLs.
 */
public class QRCodeUtil {

    /** Width and height of the bitmap in pixels; image views scale it. */
    private static final int SIZE = 400;

    public interface QRCodeCallBack {
        void setQrcode(Bitmap qrcodeBitmap);
    }

    /**
     * Encodes text (UTF-8, so Chinese text survives) as a black-on-white QR code with a one-module
     * margin and hands the bitmap to callBack on the calling thread. Empty or null text gives no
     * code and no call.
     */
    public static void encode(String text, QRCodeCallBack callBack) {
        if (text == null || text.isEmpty()) {
            Timber.w("QRCodeUtil.encode: no text");
            return;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            Timber.e(e, "QRCodeUtil.encode: %s", text);
            return;
        }
        // The size comes from the matrix rather than SIZE, so the pixel array always matches what
        // the writer returned.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout, as createBitmap expects: pixel (x, y) sits at y * width + x,
                // so at 400 by 400 the last one is at 159999.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // callBack must not be null; it is called only after the bitmap is built.
        callBack.setQrcode(bitmap);
    }
}
