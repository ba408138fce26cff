/*
 * Checks QRCodeUtil.encode by decoding its bitmap with the ZXing reader, and also checks that a
 * null text gives no callback. The callback stores the bitmap in result, which is read right after
 * encode returns. So both tests rely on the callback running before encode returns.
 */
package com.sylelix.k12.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {

    private Bitmap result;

    @Test
    public void encodesDecodableCode() throws Exception {
        // The text mixes ASCII with non-ASCII characters, so the round trip also checks that
        // characters outside ASCII survive encoding.
        String url = "http://127.0.0.1/m/share/class/invite?班号=7";
        QRCodeUtil.encode(url, new QRCodeUtil.QRCodeCallBack() {
            @Override
            public void setQrcode(Bitmap qrcodeBitmap) {
                result = qrcodeBitmap;
            }
        });
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row, with stride w, into the array RGBLuminanceSource
        // reads. HybridBinarizer then reduces them to black and white for the reader.
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        assertEquals(url, new QRCodeReader().decode(bitmap).getText());
    }

    @Test
    public void noTextNoCallback() {
        QRCodeUtil.encode(null, new QRCodeUtil.QRCodeCallBack() {
            @Override
            public void setQrcode(Bitmap qrcodeBitmap) {
                result = qrcodeBitmap;
            }
        });
        // JUnit creates a new instance for each test method, so result starts as null here, and
        // null afterwards means the callback never ran.
        assertNull(result);
    }
}
