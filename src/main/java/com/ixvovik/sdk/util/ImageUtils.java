/*
 * Decodes images at reduced size in two passes. A bounds-only decode first reads the pixel size,
 * then sampleSize picks a power-of-two subsampling and decodeScaled resizes the rest of the way
 * exactly. compress, compressNoMaxSize and compressFile build on that pair. compressFile also
 * re-encodes as JPEG at falling quality until the bytes fit, writes the result under
 * SDCardUtils.ROOT_FOLDER, and reports through OnImageCompressListener on the calling thread.
 * compressUri first copies content into the cache folder so the same file path applies. getPath
 * and getRealPath turn picked URIs into file paths through the content resolver.
 */
package com.ixvovik.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ixvovik.sdk.ui.ImageRecyclable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Decoding, scaling and JPEG compression of picked and captured images.
 */
public final class ImageUtils {

    /**
     * compressFile calls this synchronously on the caller's thread: onCompressStart first, then
     * one of onCompressFinish or onCompressError.
     */
    public interface OnImageCompressListener {
        void onCompressStart();

        /**
         * Receives either the input file itself, when no change was needed, or a newly written
         * JPEG.
         */
        void onCompressFinish(File file);

        void onCompressError();
    }

    private ImageUtils() {
    }

    /**
     * The largest power-of-two subsampling that keeps the image at least width x height.
     */
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height) {
        // Worked example: bounds 4000x3000 with a target of 1000x750. Sample 2 gives 2000x1500 and
        // sample 4 gives 1000x750, both still large enough. Sample 8 would give 500, which is
        // below 1000, so 4 is returned.
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and returns no
        // bitmap, so reading the size takes no pixel memory.
        options.inJustDecodeBounds = true;
        return options;
    }

    private static BitmapFactory.Options sampled(BitmapFactory.Options bounds, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the sample size is set here, so the second decode otherwise uses default options.
        options.inSampleSize = sampleSize(bounds, width, height);
        return options;
    }

    public static Bitmap getBitmap(Resources resources, int resId, int width, int height) {
        BitmapFactory.Options bounds = bounds();
        // For a resource that is not a bitmap, the bounds stay without a positive size and the
        // second decode returns null.
        BitmapFactory.decodeResource(resources, resId, bounds);
        // The result is at least width x height and less than twice that on at least one side. For
        // example, 4000x3000 decoded for 1000x700 uses sample 4 and gives 1000x750.
        return BitmapFactory.decodeResource(resources, resId, sampled(bounds, width, height));
    }

    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options bounds = bounds();
        BitmapFactory.decodeFile(path, bounds);
        return BitmapFactory.decodeFile(path, sampled(bounds, width, height));
    }

    /**
     * Decodes the file scaled down (never up) by the given factor of its size; null if it is no
     * image.
     */
    private static Bitmap decodeScaled(File file, double scale, BitmapFactory.Options bounds) {
        // The target size is rounded and never below 1 px. For example, 3000x2000 at scale 0.3
        // gives 900x600.
        int width = (int) Math.max(1, Math.round(bounds.outWidth * scale));
        int height = (int) Math.max(1, Math.round(bounds.outHeight * scale));
        // Subsampling keeps the decode close to the target. For 900x600 from 3000x2000 it uses
        // sample 2 and decodes 1500x1000, not the full 3000x2000.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), sampled(bounds, width, height));
        // The bitmap is returned unchanged when decoding failed or when subsampling already hit
        // the target size, as at scale 1.0, where the sample stays 1.
        if (bitmap == null || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap can return its input. The source is recycled only when it is a
        // distinct bitmap, so the returned result is never recycled.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private static BitmapFactory.Options boundsOf(File file) {
        BitmapFactory.Options bounds = bounds();
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        return bounds;
    }

    /**
     * The image scaled to fit width x height, passed once through JPEG at the given quality; null
     * if the file is no image.
     */
    public static Bitmap compressNoMaxSize(File file, int width, int height, int quality) {
        BitmapFactory.Options bounds = boundsOf(file);
        // A file that cannot be decoded leaves no positive size in the bounds, so null is returned
        // before any pixels are decoded.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // This is a fit-inside scale, capped at 1 so small images are not enlarged. For example,
        // 4000x3000 into 1000x1000 gives min(0.25, 0.333) = 0.25, which is 1000x750.
        double scale = Math.min(1.0, Math.min((double) width / bounds.outWidth, (double) height / bounds.outHeight));
        Bitmap bitmap = decodeScaled(file, scale, bounds);
        // At quality 100 or more the JPEG round trip is skipped and the scaled bitmap itself is
        // returned.
        if (bitmap == null || quality >= 100) {
            return bitmap;
        }
        // Encoding and decoding again makes the returned bitmap carry the loss of that JPEG
        // quality. The scaled bitmap is recycled because only the decoded copy leaves this method.
        byte[] jpeg = toJpeg(bitmap, quality);
        bitmap.recycle();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * The image scaled down to at most maxWidth wide; null if the file is no image.
     */
    public static Bitmap compress(File file, int maxWidth) {
        BitmapFactory.Options bounds = boundsOf(file);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Only the width is limited. For example, 3000x2000 with maxWidth 1200 gives scale 0.4,
        // which is 1200x800; the height is not capped.
        return decodeScaled(file, Math.min(1.0, (double) maxWidth / bounds.outWidth), bounds);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes the whole JPEG into memory. Quality runs from 0 to 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // The stream is closed in finally, so a failed write still releases the file, and the
        // IOException reaches the caller.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Writes the bitmap as JPEG to a new file in the app's cache folder; null if that fails.
     */
    public static File saveImageTemp(Context context, Bitmap bitmap) {
        // Quality 100 keeps the most detail. The file stays in the cache folder, and this method
        // never deletes it.
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try {
            write(file, toJpeg(bitmap, 100));
            return file;
        } catch (IOException e) {
            // Only IOException is caught. The caller gets null, and the log keeps the cause.
            Timber.e(e, "saveImageTemp failed");
            return null;
        }
    }

    /**
     * Detaches the view's image. Its bitmap is recycled too, unless the view is an
     * ImageRecyclable, whose bitmaps the image loader owns.
     */
    public static void recycle(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // The view is cleared before the bitmap is recycled, so it never draws a recycled bitmap.
        imageView.setImageDrawable(null);
        // Drawables that are not BitmapDrawables are only detached.
        if (!(imageView instanceof ImageRecyclable) && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The isRecycled check makes recycling an already recycled bitmap a no-op.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private static File imageFolder() {
        File folder = new File(SDCardUtils.ROOT_FOLDER, "images");
        // The result of mkdirs is ignored, so a folder that cannot be made only shows up later,
        // when the file is written.
        folder.mkdirs();
        return folder;
    }

    /**
     * A new file for the camera to write a photo to.
     */
    public static File getImageSavePath() {
        // Only names the file; it is neither created nor opened here.
        return new File(imageFolder(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The file path of a picked image, documents provider URIs included; null if unknown.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Both handled providers use ids of the form type:rest. The part after the first colon
            // is used as a relative path or as a media row id.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Only the primary volume is mapped. Any other volume's id falls through to null.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1
                    && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + File.separator + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // The part after the colon, such as 42 in image:42, is looked up as an image row
                // _ID, whatever type comes before it.
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            // Any other documents provider gives null.
            return null;
        }
        // Non-document URIs: file URIs give their path directly, and any other URI is asked for
        // its DATA column.
        return getRealPath(context, uri);
    }

    /**
     * The file path of a file or media store URI; null if unknown.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A URI with no DATA column gives null, either through the caught exception or through an
        // empty cursor.
        return queryData(context, uri, null, null);
    }

    @SuppressWarnings("deprecation")
    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            // Only the first row's DATA column is read.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            Timber.w("no path for %s: %s", uri, e);
            return null;
        } finally {
            // Closes the cursor on every path, including the return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Scales the image into maxWidth x maxHeight (either way round) and lowers the JPEG quality
     * until it fits maxBytes. An image that already fits is handed back as it is, else the result
     * is a new file in the app's image folder. The flag is not used (callers pass false).
     */
    public static void compressFile(File file, int maxWidth, int maxHeight, int quality, long maxBytes, boolean flag,
                                    OnImageCompressListener listener) {
        // Called before any work, so the listener hears it even when the file turns out not to be
        // an image.
        listener.onCompressStart();
        File result = null;
        try {
            BitmapFactory.Options bounds = boundsOf(file);
            if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                // The limits follow orientation: the longer image side is fitted to the longer
                // limit, so a portrait photo is not squeezed into a landscape box.
                int longSide = Math.max(maxWidth, maxHeight);
                int shortSide = Math.min(maxWidth, maxHeight);
                // Worked example: a 3000x4000 image with limits 1280x720. The long side gives
                // 1280/4000 = 0.32 and the short side gives 720/3000 = 0.24. The smaller scale,
                // 0.24, wins and gives 720x960.
                double scale = Math.min(1.0, Math.min((double) longSide / Math.max(bounds.outWidth, bounds.outHeight),
                        (double) shortSide / Math.min(bounds.outWidth, bounds.outHeight)));
                // The input is handed back only when no scaling is needed and it already fits
                // maxBytes. At scale 1.0, a file that is only too large in bytes is still
                // re-encoded.
                result = scale >= 1.0 && file.length() <= maxBytes ? file : compressTo(file, scale, bounds, quality, maxBytes);
            }
        } catch (Exception e) {
            // Any exception, IOException included, leaves result null and so ends in
            // onCompressError.
            Timber.e(e, "compressFile failed: %s", file);
        }
        // A non-image, with no positive bounds, also lands here with result null.
        if (result == null) {
            listener.onCompressError();
        } else {
            listener.onCompressFinish(result);
        }
    }

    private static File compressTo(File file, double scale, BitmapFactory.Options bounds, int quality, long maxBytes) throws IOException {
        Bitmap bitmap = decodeScaled(file, scale, bounds);
        // A failed decode returns null, which compressFile reports as an error.
        if (bitmap == null) {
            return null;
        }
        byte[] jpeg = toJpeg(bitmap, quality);
        // Quality drops by 10 from quality - 10 and stops at the first encoding within maxBytes or
        // when no positive step is left. For example, quality 90 tries 90, 80, and so on down to
        // 10. If 10 is still too large, that encoding is written anyway.
        for (int q = quality - 10; jpeg.length > maxBytes && q > 0; q -= 10) {
            jpeg = toJpeg(bitmap, q);
        }
        // The bitmap is recycled once the final bytes exist, since only the byte array is written.
        bitmap.recycle();
        // The compressed copy goes to the image folder, not the cache, and the source file is left
        // as it is.
        File out = new File(imageFolder(), "IMG_" + System.currentTimeMillis() + "_c.jpg");
        write(out, jpeg);
        return out;
    }

    /**
     * Copies the picked content to the app's cache folder, then compresses it as compressFile.
     */
    public static void compressUri(Context context, Uri uri, int maxWidth, int maxHeight, int quality, long maxBytes,
                                   boolean flag, OnImageCompressListener listener) throws IOException {
        // Failing to open the stream throws before compressFile runs, so the listener gets no
        // callback at all.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        // The copy has no extension, because decoding goes by content. It is not deleted
        // afterwards, and when no change is needed it is the very file given to onCompressFinish.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            // Copies until read returns -1; the loop also stops if read returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        // Runs on the calling thread once the copy is complete.
        compressFile(copy, maxWidth, maxHeight, quality, maxBytes, flag, listener);
    }
}
