package com.ixvovik.sdk.ui;

/**
 * Marks an image view whose bitmaps are owned by an image loader (Picasso): ImageUtils.recycle
 * only detaches them and never recycles them.
 */
public interface ImageRecyclable {
}
