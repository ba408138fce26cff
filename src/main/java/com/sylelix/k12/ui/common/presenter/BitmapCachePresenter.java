/*
 * Keeps a static, process-wide map from string keys to decoded bitmaps so that a compressed image
 * is built once and then reused. The getBitmapNoMaxSize overloads build a key from the source
 * file, the image URL and the target size, and look it up. On a miss they compress the file and
 * store the result. Entries stay until reset recycles every stored bitmap and empties the map.
 */
package com.sylelix.k12.ui.common.presenter;

import android.graphics.Bitmap;
import android.support.v4.util.ArrayMap;

import com.ixvovik.sdk.util.ImageUtils;
import com.ixvovik.sdk.util.Strings;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * Bitmap缓存器
 */
public class BitmapCachePresenter {
    private static Map<String, Bitmap> bitmapMap = new ArrayMap<String, Bitmap>();

    /**
     * 缓存Bitmap
     */
    public static boolean cacheBitmap(String key, Bitmap bitmap) {
        // Never replaces an existing entry, so the first bitmap stored under a key wins; the
        // result is true in every case.
        Bitmap bit = bitmapMap.get(key);
        if (bit == null){ //因bitmap占用了native的内存，若清空缓存，建议使用bitmap.recycle()把bitmap手动回收掉
            bitmapMap.put(key, bitmap);
        }
        return true;
    }

    /**
     * @param key 读取缓存的key
     */
    public static Bitmap getCacheBitmap(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        return bitmapMap.get(key);
    }

    /**
     * 【无需关心imageUrl失效问题】
     * <br>创建缓存图片，尽最大可能实现原图的梯度压缩，结合缓存，减少内存与io开销
     *
     * @param imageUrl 图片的imgUrl，作用在于生成对应的md5值，md5值则用来生成缓存对应的key
     * @param targetSize 目标尺寸
     */
    public static Bitmap getBitmapNoMaxSize(File originalFile, String imageUrl, int targetSize) {
        String key = getKey(originalFile, imageUrl, targetSize);
        Bitmap bitmap = getCacheBitmap(key);
        // A null compression result is stored as null, so the next call with the same key
        // compresses again.
        if (bitmap == null) {
            bitmap = ImageUtils.compressNoMaxSize(originalFile, targetSize, targetSize, 100);
            cacheBitmap(key, bitmap);
        }
        return bitmap;
    }

    /**
     * 【无需关心imageUrl失效问题】
     * <br>创建缓存图片，尽最大可能实现原图的梯度压缩，结合缓存，减少内存与io开销
     *
     * @param imageUrl 图片的imgUrl，作用在于生成对应的md5值，md5值则用来生成缓存对应的key
     * @param targetWidth 目标宽
     * @param targetHeight 目标高
     */
    public static Bitmap getBitmapNoMaxSize(File originalFile, String imageUrl, int targetWidth, int targetHeight) {
        // Adds the height after the hashed key. For example, width 200 and height 300 give
        // md5(path + "200" + url) followed by "_300", so this key differs from the single-size key
        // for the same width.
        String key = getKey(originalFile, imageUrl, targetWidth) + "_" + targetHeight;
        Bitmap bitmap = getCacheBitmap(key);
        if (bitmap == null) {
            bitmap = ImageUtils.compressNoMaxSize(originalFile, targetWidth, targetHeight, 100);
            cacheBitmap(key, bitmap);
        }
        return bitmap;
    }

    public static String getKey(File originalFile, String imageUrl, int targetSize) {
        StringBuilder sb = new StringBuilder("");
        String originalPath = originalFile.getAbsolutePath();
        // Cuts the path at its last dot, so "/sdcard/pic.jpg" with size 200 and URL "u" hashes
        // "/sdcard/pic200u". A path with no dot makes substring(0, -1) throw, and a null URL is
        // appended as "null".
        int lastIndexOfDot = originalPath.lastIndexOf(".");
        originalPath = originalPath.substring(0, lastIndexOfDot);
        sb.append(originalPath).append(targetSize).append(imageUrl);//拼接原图名称，而不是服务端图片名称，便于缓存的重复使用
        return Strings.md5(sb.toString());
    }

    public static void reset() {
        // Bitmaps already handed out are recycled as well, so callers must not draw them after
        // reset.
        Set<Map.Entry<String, Bitmap>> entries = bitmapMap.entrySet();
        for (Map.Entry<String, Bitmap> item : entries) {
            Bitmap bitmap = item.getValue();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmapMap.clear();
    }

}
