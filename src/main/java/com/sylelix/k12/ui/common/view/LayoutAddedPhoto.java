/*
 * Shows a list of photo files as a row of square thumbnails above one large preview. The latest
 * photo fills the preview, and tapping a thumbnail shows that photo there instead. setPhotos and
 * appendPhoto update the owned file list and rebuild the whole row, while taps on the add icon and
 * the preview go to a LayoutAddPhoto.LayoutAddPhotoListener. The bitmaps come from
 * BitmapCachePresenter. reset, which also runs when the view leaves the window, clears the row and
 * calls BitmapCachePresenter.reset.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.common.presenter.BitmapCachePresenter;
import com.sylelix.k12.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LayoutAddedPhoto extends BaseLayout
{

	// --------------------------------------------------界面View--------------------------------------------------

	@InjectView(R.id.homework_iv_checked_photo)
	LayoutImage homeworkIvCheckedPhoto;

	@InjectView(R.id.homework_ll_selected_photo)
	LinearLayout homeworkLlSelectedPhoto;

	@InjectView(R.id.homework_iv_added_photo)
	ImageView homeworkIvAddedPhoto;

	@InjectView(R.id.homework_iv_cover)
	ImageView homeworkIvCover;

	@InjectView(R.id.homework_hs_selected_photo)
	HorizontalScrollView homeworkHsSelectedPhoto;

	// --------------------------------------------------变量--------------------------------------------------

	private LayoutAddPhoto.LayoutAddPhotoListener listener = null;

	/**
	 * The view's own list; callers' lists are copied in and never kept, and a thumbnail's tag is
	 * its index in this list.
	 */
	private List<File> photos = new ArrayList<File>();

	// --------------------------------------------------事件监听--------------------------------------------------

	@OnClick(R.id.homework_iv_added_photo)
	public void onHomeworkIvAddedPhotoClick()
	{
		if (listener != null)
		{
			listener.onAddPhotoClick();
		}
	}

	@OnClick(R.id.homework_iv_checked_photo)
	public void onHomeworkIvCheckedPhotoClick()
	{
		if (listener != null)
		{
			// The tag holds the index of the photo now in the preview, as set by
			// showHomeworkIvCheckedPhoto, so the listener learns which photo was tapped.
			listener.onCheckedPhotoClick((Integer) homeworkIvCheckedPhoto.getTag());
		}
	}

	// --------------------------------------------------构造方法--------------------------------------------------

	public LayoutAddedPhoto(Context context)
	{
		super(context);
		initView();
	}

	public LayoutAddedPhoto(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public LayoutAddedPhoto(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	// --------------------------------------------------公开方法--------------------------------------------------

	public void setListener(LayoutAddPhoto.LayoutAddPhotoListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Replaces the contents by copying the given references into the owned list, then rebuilds
	 * every thumbnail.
	 */
	public void setPhotos(List<File> photos)
	{
		this.photos.clear();
		this.photos.addAll(photos);
		showSelectedPhotos();
	}

	public void appendPhoto(File photo)
	{
		photos.add(photo);
		showSelectedPhotos();
	}

	/**
	 * Each view is checked for null before use, because this also runs from onDetachedFromWindow.
	 */
	public void reset()
	{
		if (homeworkLlSelectedPhoto != null)
		{
			homeworkLlSelectedPhoto.removeAllViews();
		}
		if (homeworkIvCheckedPhoto != null)
		{
			homeworkIvCheckedPhoto.recycle();
		}
		// BitmapCachePresenter.reset is called on every reset, after the row is emptied and the
		// preview recycled.
		BitmapCachePresenter.reset();
	}

	// --------------------------------------------------私有方法--------------------------------------------------

	@Override
	protected void injectGraph()
	{

	}

	private void initView()
	{
		inflate(R.layout.homework_layout_added_photo);

		// Runs right after inflate, so the preview field is already bound.
		homeworkIvCheckedPhoto.setRecycleAble(false);
	}

	private void showSelectedPhotos()
	{
		// On an empty list nothing is rebuilt and the preview is left as it is.
		if (photos != null && photos.size() > 0)
		{
			// The row is rebuilt from scratch on every call, so thumbnail i always sits at child
			// index i.
			homeworkLlSelectedPhoto.removeAllViews();
			for (int i = 0; i < photos.size(); i++)
			{
				final File file = photos.get(i);
				ImageView image = createNewImageView();
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Bitmap bitmap = BitmapCachePresenter.getBitmapNoMaxSize(file, ".jpeg", 140);
				// The plain tag carries the index for the click handler, while the keyed tag holds
				// the file.
				image.setTag(i);
				// keeps the source file on the thumbnail
				image.setTag(R.id.tag_layout_added_photo_file, file);
				image.setImageBitmap(bitmap);
				image.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// The index is read back from the tag, while the file comes from the
						// captured final variable.
						final int index = (Integer) view.getTag();
						showHomeworkIvCheckedPhoto(file, index);
						// Posting defers the location lookup until the current message is done,
						// after the preview has been updated.
						new Handler().post(new Runnable()
						{
							@Override
							public void run()
							{
								getClickedPhotoX(index);
							}
						});
					}
				});
				homeworkLlSelectedPhoto.addView(image);
			}

			// After a rebuild the preview shows the last photo; for three photos that is index 2.
			final int lastIndex = photos.size() - 1;
			final File last = photos.get(lastIndex);
			showHomeworkIvCheckedPhoto(last, lastIndex);
		}
	}

	private void getClickedPhotoX(int index)
	{
		Timber.d("HomeworkAddedPhotoLayout:%d", index);
		// Child index equals the photo index because showSelectedPhotos adds one child per photo
		// in order.
		View childView = homeworkLlSelectedPhoto.getChildAt(index);
		int[] location = new int[2];
		childView.getLocationInWindow(location);
		int x = location[0];
		int y = location[1];
		Timber.d("getClickedPhotoX:%d,%d", x, y);
	}

	/**
	 * Leaving the window triggers reset, so the thumbnails and preview are cleared whenever this
	 * view is detached.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		Timber.d("HomeworkAddedPhotoLayout destroy.");
		reset();
	}

	private void showHomeworkIvCheckedPhoto(File file, int index)
	{
		Timber.d("showHomeworkIvCheckedPhoto:index %d,file:%s", index, file.getAbsolutePath());
		// The preview width is the window width minus 12 dp on each side; with winWidth 1080 and
		// 12 dp converting to 36 px, that gives 1080 - 72 = 1008.
		int width = GlobalVars.winWidth - DensityUtil.dip2px(getContext(), 12) * 2;
		int height = getResources().getDimensionPixelSize(R.dimen.homework_take_photo_bottom_name_height);
		Timber.d("width:%d,height:%d", width, height);
		Bitmap bitmap = BitmapCachePresenter.getBitmapNoMaxSize(file, ".jpeg", width, height);
		homeworkIvCheckedPhoto.setImageBitmap(bitmap);
		// The tag records which index is on display, for onHomeworkIvCheckedPhotoClick.
		homeworkIvCheckedPhoto.setTag(index);
	}

	private ImageView createNewImageView()
	{
		ImageView imageView = new ImageView(getContext());
		// Each thumbnail is a 70 dp square with a 2 dp margin on every side; at 3 px per dp that
		// is 210 px plus 6 px per side, 222 px of row space.
		int width = DensityUtil.dip2px(getContext(), 70);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
		int margin = DensityUtil.dip2px(getContext(), 2);
		lp.setMargins(margin, margin, margin, margin);
		imageView.setLayoutParams(lp);
		return imageView;
	}
}
