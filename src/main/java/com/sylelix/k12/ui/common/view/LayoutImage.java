/*
 * Wraps an AttachmentImageView with a loading indicator that stays up until the inner view reports
 * success for the URL most recently requested. Each setIcon, setIconFile or setIconUrl call first
 * sets the indicator by comparing the new URL with the stored iconUrl, then stores the new URL,
 * then hands loading to the inner view. The inner view answers through loadSuccess or loadError
 * with a URL, and results for any other URL are ignored. On detach the shown bitmap is released
 * unless setRecycleAble(false) was called.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.ui.BaseLayout;
import com.squareup.picasso.Picasso;

public class LayoutImage extends BaseLayout implements
		AttachmentImageView.OnAttachmentImageListener {

	@InjectView(R.id.image)
	AttachmentImageView image;
	@InjectView(R.id.imageLoading)
	ImageView imageLoading;

	@InjectView(R.id.imageLlLoading)
	LinearLayout imageLlLoading;

	private String iconUrl;

	/**
	 * When true (the default), onDetachedFromWindow calls recycle. Set it to false to keep the
	 * bitmap and the cached entry across a detach.
	 */
	private boolean recycleAble = true;

	public LayoutImage(Context context) {
		super(context);
		initView();
	}

	public LayoutImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LayoutImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public void setRecycleAble(boolean state) {
		recycleAble = state;
	}

	/**
	 * Registers this layout as the inner view's load listener, so its results arrive in
	 * loadSuccess and loadError below.
	 */
	private void initView() {
		inflate(R.layout.layout_image);
		imageLlLoading.setVisibility(View.VISIBLE);
		image.setListener(this);
	}

	public void setImageEnable(boolean enable) {
		image.setEnabled(enable);
		image.setClickable(enable);
	}

	public void setIcon(TSAttachment attachment, int imageType) {
		if (attachment != null) {
			String newUrl = attachment.getImageUrl(imageType);

			// Must run before iconUrl is overwritten, because it compares against the previous
			// URL. Requesting the same URL again hides the indicator, and a different URL shows
			// it.
			showLoading(newUrl);

			iconUrl = newUrl;

			image.setIcon(attachment, imageType);
		}
	}

	public void setIcon(TSAttachment attachment, int width, int height,
			int imageType) {
		if (attachment != null) {
			String newUrl = attachment.getImageUrl(imageType);

			showLoading(newUrl);

			iconUrl = newUrl;

			image.setIcon(attachment, imageType, width, height);
		}
	}

	public void setIconFile(String filePath) {
		// The "file:" prefix gives file loads their own key: for /a.jpg the stored key is
		// "file:/a.jpg", and loadSuccess only matches a callback carrying exactly that string.
		showLoading("file:" + filePath);
		iconUrl = "file:" + filePath;
		image.setIconFile(filePath);
	}

	public void setIconUrl(String url) {
		showLoading(url);
		iconUrl = url;
		image.setIconUrl(url);
	}

	/**
	 * Passes the target size on to the inner view but stores the same key as the one-argument
	 * form, so reloading the same file at another size hides the indicator at once.
	 */
	public void setIconFile(String filePath, int width, int height) {
		showLoading("file:" + filePath);
		iconUrl = "file:" + filePath;
		image.setIconFile(filePath, width, height);
	}

	public void setIconUrl(String url, int width, int height) {
		showLoading(url);
		iconUrl = url;
		image.setIconUrl(url, width, height);
	}

	@Override
	protected void injectGraph() {
	}

	@Override
	public void loadSuccess(String iconUrl) {
		// Only a result for the current URL changes the indicator. For example, after
		// setIconUrl("a") then setIconUrl("b"), a late loadSuccess("a") leaves it visible.
		if (iconUrl.equals(this.iconUrl)) {
			imageLlLoading.setVisibility(View.GONE);
		}
	}

	@Override
	public void loadError(String iconUrl) {
		if (iconUrl.equals(this.iconUrl)) {
			imageLlLoading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		image.setOnClickListener(onClickListener);
	};

	@Override
	protected void onDetachedFromWindow() {
		if (recycleAble) {
			recycle();
		}
		super.onDetachedFromWindow();
	}

	public void setScaleType(ImageView.ScaleType type) {
		image.setScaleType(type);
	}

	/**
	 * Evicts the current URL from Picasso's memory cache, recycles the displayed bitmap if it is
	 * still live, and clears the drawable. It does nothing until some setIcon call has stored a
	 * URL.
	 */
	public void recycle() {
		if (image != null && iconUrl != null) {
			Picasso.with(getContext()).invalidate(iconUrl);
			BitmapDrawable bitmapDrawable = (BitmapDrawable) image
					.getDrawable();
			if (bitmapDrawable != null) {
				Bitmap bitmap = bitmapDrawable.getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			image.setImageDrawable(null);

		}
	}

	private void showLoading(String newUrl) {
		if (!theSame(newUrl, iconUrl)) {
			imageLlLoading.setVisibility(View.VISIBLE);
		} else {
			imageLlLoading.setVisibility(View.GONE);

		}
	}

	/**
	 * A null bitmap clears the image but leaves the indicator as it was.
	 */
	public void setImageBitmap(Bitmap bitmap) {

		if (bitmap != null) {
			imageLlLoading.setVisibility(View.GONE);
		}

		image.setImageBitmap(bitmap);
	}

	/**
	 * newUrl must be non-null. A null oldUrl counts as different, so the first load always shows
	 * the indicator.
	 */
	private boolean theSame(String newUrl, String oldUrl) {
		return newUrl.equals(oldUrl);
	}

}
