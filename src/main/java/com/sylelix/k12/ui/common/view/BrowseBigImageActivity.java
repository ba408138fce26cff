/*
 * Full-screen zoomable viewer for one image, started through the static show overloads. Each show
 * stores its argument in FlashBucket under its own key and launches the activity. onCreate reads
 * the keys back and loads an attachment's original image, else a URL or file path, else a drawable
 * resource, and finishes when none is set. The PhotoViewAttacher is refreshed by the Picasso
 * callback once the image arrives. onDestroy releases the attacher and recycles the loaded bitmap.
 * Tapping the photo, releasing a touch that reaches the activity, or releasing back closes the
 * screen.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.ixvovik.sdk.FlashBucket;
import com.sylelix.k12.K12ApplicationImpl;
import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.ui.BaseActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看图片附件
 */
public class BrowseBigImageActivity extends BaseActivity implements PhotoViewAttacher.OnMatrixChangedListener, PhotoViewAttacher.OnPhotoTapListener, PhotoViewAttacher.OnScaleChangeListener, PhotoViewAttacher.OnViewTapListener {

    /**
     * FlashBucket keys that carry the image from show to onCreate, since show sends an Intent with
     * no extras.
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_RESID = "key_resid";
    public static final String KEY_ATTACHMENT = "key_attachment";

    @InjectView(R.id.ivBrowse)
    PhotoView ivBrowse;
    @InjectView(R.id.iv_loading)
    ImageView ivLoading;

    private String url = null;
    /**
     * 0 means no resource image was passed.
     */
    private int imageResId = 0;
    private PhotoViewAttacher photoViewAttacher = null;


    @Override
    protected void injectGraph() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_image);

        // The attacher adds zoom and pan to ivBrowse and routes its events to this activity.
        // ivBrowse must already be bound here, so this step follows setContentView.
        if (photoViewAttacher == null) {
            photoViewAttacher = new PhotoViewAttacher(ivBrowse);
        }
        photoViewAttacher.setOnMatrixChangeListener(this);
        photoViewAttacher.setOnViewTapListener(this);
        photoViewAttacher.setOnScaleChangeListener(this);
        photoViewAttacher.setOnPhotoTapListener(this);

        url = FlashBucket.instance.get(KEY_URL, null);
        imageResId = FlashBucket.instance.get(KEY_RESID, 0);
        TSAttachment attachment = FlashBucket.instance.get(KEY_ATTACHMENT, null);

        // An attachment takes precedence over a URL, and a URL over a resource id. NO_CACHE makes
        // Picasso neither read the full image from its memory cache nor store it there.
        if (attachment != null) {
            url = attachment.getOriImageUrl();
            Picasso.with(this)
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(ivBrowse, callback);
        } else if (url != null) {
            // Any value without "http" is treated as a local path, so "/sdcard/a.jpg" becomes
            // "file:/sdcard/a.jpg".
            if (!url.contains("http")) {
                url = "file:" + url;
            }
            Picasso.with(this)
                    .load(url)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(ivBrowse, callback);
        } else if (imageResId != 0) {
            // setImageResource shows the image at once, so the loading indicator is hidden
            // immediately.
            ivLoading.setVisibility(View.GONE);
            ivBrowse.setImageResource(imageResId);
        } else {
            finish();
        }

    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK because there is no
     * calling activity's task to join; the attachment travels through FlashBucket rather than the
     * Intent.
     */
    public static void show(TSAttachment attachment) {
        FlashBucket.instance.put(KEY_ATTACHMENT, attachment);
        Context applicationContext = K12ApplicationImpl.getInstance().getApplicationContext();
        Intent intent = new Intent(applicationContext, BrowseBigImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }

    public static void show(String filePath) {
        FlashBucket.instance.put(KEY_URL, filePath);
        Context applicationContext = K12ApplicationImpl.getInstance().getApplicationContext();
        Intent intent = new Intent(applicationContext, BrowseBigImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }

    public static void show(int imageResId) {
        FlashBucket.instance.put(KEY_RESID, imageResId);
        Context applicationContext = K12ApplicationImpl.getInstance().getApplicationContext();
        Intent intent = new Intent(applicationContext, BrowseBigImageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reset();
    }

    /**
     * The invalidate-and-recycle step runs only when url is set, meaning attachment, URL or file
     * images; after a resource image, url stays null. The cast expects the drawable Picasso set to
     * be a BitmapDrawable.
     */
    private void reset() {
        //回收资源
        ImageView imageView = photoViewAttacher.getImageView();
        if (url != null) {
            Picasso.with(this).invalidate(url);
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // Clearing the attacher makes a callback that arrives after destruction skip update().
        photoViewAttacher = null;
    }


    /**
     * On success the indicator hides and the attacher re-reads the new drawable's size. An error
     * leaves the indicator showing.
     */
    private Callback callback = new Callback() {
        @Override
        public void onSuccess() {
            ivLoading.setVisibility(View.GONE);
            if (photoViewAttacher != null) {
                photoViewAttacher.update();
            }
        }

        @Override
        public void onError() {
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only touches not consumed by the views reach here, and any such touch that ends closes the
     * viewer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The remaining PhotoViewAttacher listener methods stay empty; of the four, only onPhotoTap
     * acts.
     */
    @Override
    public void onMatrixChanged(RectF rect) {
    }

    @Override
    public void onPhotoTap(View view, float v, float v2) {
        finish();
    }

    @Override
    public void onScaleChange(float v, float v2, float v3) {
    }

    @Override
    public void onViewTap(View view, float v, float v2) {
    }
}
