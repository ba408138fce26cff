/*
 * Image view for image attachments that loads its picture through Picasso and opens
 * BrowseBigImageActivity when tapped. The setIcon overloads take a TSAttachment, store it as the
 * view's tag, and load a sized or original URL held in iconUrl. setIconUrl and setIconFile load a
 * given URL or local file instead. Every load reports to the shared callback, which passes iconUrl
 * to the optional OnAttachmentImageListener. onClick reads the tag back, so whichever setter last
 * set it decides what the full-screen viewer shows.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixvovik.sdk.ui.ImageRecyclable;
import com.sylelix.k12.Constants;
import com.sylelix.k12.model.file.TSAttachment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * 显示图片附件
 */
public class AttachmentImageView extends ImageView implements View.OnClickListener, ImageRecyclable {

    /**
     * URL of the current or last requested image; the setIcon setters compare against it and the
     * callback reports it.
     */
    private String iconUrl;

    private OnAttachmentImageListener listener;

    private Callback callback = new Callback() {
        @Override
        public void onSuccess() {
            if (listener != null) {
                listener.loadSuccess(iconUrl);
            }
        }

        @Override
        public void onError() {
            if (listener != null) {
                listener.loadError(iconUrl);
            }
        }
    };

    public void setListener(OnAttachmentImageListener listener) {
        this.listener = listener;
    }

    public AttachmentImageView(Context context) {
        super(context);
        init();
    }

    public AttachmentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttachmentImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor routes here, so each instance handles its own clicks and crops its image
     * to fill the view.
     */
    private void init() {
        setOnClickListener(this);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * reqMaxDemension selects the attachment's image URL, and width and height make Picasso resize
     * and center-crop to that size. A null or non-image attachment leaves the view unchanged.
     */
    public void setIcon(TSAttachment attachment, int reqMaxDemension, int width, int height) {
        if (attachment == null || !attachment.isImage()) {
            return;
        }
        setTag(attachment);

        String newIconUrl = attachment.getImageUrl(reqMaxDemension);
        if (iconUrl != newIconUrl) {
            iconUrl = newIconUrl;
            loadImage(width, height);
        }
    }

    public void setIcon(TSAttachment attachment, int reqMaxDemension) {
        if (attachment == null || !attachment.isImage()) {
            return;
        }

        setTag(attachment);

        String newIconUrl = attachment.getImageUrl(reqMaxDemension);
        if (iconUrl != newIconUrl) {
            iconUrl = newIconUrl;
            loadImage();
        }
    }

    private void loadImage(int width, int height) {
        // A URL equal, ignoring case, to "img_default_portrait" is never requested from Picasso.
        if (!iconUrl.equalsIgnoreCase("img_default_portrait")) {
            // The Constants.picassoTag tag places the request in a group that Picasso can pause,
            // resume or cancel together.
            Picasso.with(getContext())
                    .load(iconUrl)
                    .tag(Constants.picassoTag)
                    .resize(width, height)
                    .centerCrop()
                    .into(this, callback);
        }
    }

    private void loadImage() {
        if (!iconUrl.equalsIgnoreCase("img_default_portrait")) {
            Picasso.with(getContext())
                    .load(iconUrl)
                    .tag(Constants.picassoTag)
                    .into(this, callback);
        }
    }

    /**
     * Loads the attachment's original image URL with no resizing.
     */
    public void setIcon(TSAttachment attachment) {
        if (attachment == null || !attachment.isImage()) {
            return;
        }

        setTag(attachment);

        String newIconUrl = attachment.getOriImageUrl();
        if (iconUrl != newIconUrl) {
            iconUrl = newIconUrl;
            loadImage();
        }
    }

    /**
     * Loads without changing the view's tag, so a tap still opens whatever the tag held before.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        loadImage();
    }

    public void setIconUrl(String iconUrl, int width, int height) {
        this.iconUrl = iconUrl;
        loadImage(width, height);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void onClick(View v) {
        Timber.d("AttachmentImageView");
        if (isClickable()) {
            Object tag = v.getTag();
            if (tag instanceof TSAttachment) {
                BrowseBigImageActivity.show((TSAttachment) v.getTag());
            } else if (tag instanceof String) {
                BrowseBigImageActivity.show((String) v.getTag());
            }
        }
    }

    /**
     * A path like "/sdcard/a.jpg" becomes "file:/sdcard/a.jpg" for Picasso; the raw path stored as
     * a String tag makes a tap call the String overload of BrowseBigImageActivity.show.
     */
    public void setIconFile(String filePath, int width, int height) {
        iconUrl = "file:" + filePath;
        setTag(filePath);
        Picasso.with(getContext())
                .load(iconUrl)
                .tag(Constants.picassoTag)
                .resize(width, height)
                .centerCrop()
                .into(this, callback);
    }

    public void setIconFile(String filePath) {
        iconUrl = "file:" + filePath;
        setTag(filePath);

        Picasso.with(getContext())
                .load(iconUrl)
                .tag(Constants.picassoTag)
                .into(this, callback);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // If drawing throws a RuntimeException, it is logged and the current URL is requested
        // again at full size, instead of letting the exception escape.
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            Timber.d("iconUrl:%s is recycled", iconUrl);
            Picasso.with(getContext()).load(iconUrl).into(this, callback);
        }
    }

    /**
     * Receives the iconUrl held when a load finishes or fails.
     */
    public interface OnAttachmentImageListener {

        public void loadSuccess(String checkUrl);

        public void loadError(String checkUrl);

    }
}
