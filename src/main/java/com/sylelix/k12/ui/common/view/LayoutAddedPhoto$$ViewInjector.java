/*
 * Binds the five views of the LayoutAddedPhoto layout onto its fields and wires taps on the large
 * preview image and the add icon to the layout's handlers. The thumbnail row, the cover image and
 * the scroll container are bound without click handlers. reset nulls all five fields.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class LayoutAddedPhoto$$ViewInjector<T extends LayoutAddedPhoto> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The preview click reaches onHomeworkIvCheckedPhotoClick, which reads the index tag set
		// by showHomeworkIvCheckedPhoto.
		view = finder.findRequiredView(source, R.id.homework_iv_checked_photo, "field 'homeworkIvCheckedPhoto' and method 'onHomeworkIvCheckedPhotoClick'");
		target.homeworkIvCheckedPhoto = finder.castView(view, R.id.homework_iv_checked_photo, "field 'homeworkIvCheckedPhoto'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvCheckedPhotoClick();
			}
		});
		// The container that LayoutAddedPhoto fills with one thumbnail per photo.
		view = finder.findRequiredView(source, R.id.homework_ll_selected_photo, "field 'homeworkLlSelectedPhoto'");
		target.homeworkLlSelectedPhoto = finder.castView(view, R.id.homework_ll_selected_photo, "field 'homeworkLlSelectedPhoto'");
		view = finder.findRequiredView(source, R.id.homework_iv_added_photo, "field 'homeworkIvAddedPhoto' and method 'onHomeworkIvAddedPhotoClick'");
		target.homeworkIvAddedPhoto = finder.castView(view, R.id.homework_iv_added_photo, "field 'homeworkIvAddedPhoto'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvAddedPhotoClick();
			}
		});
		view = finder.findRequiredView(source, R.id.homework_iv_cover, "field 'homeworkIvCover'");
		target.homeworkIvCover = finder.castView(view, R.id.homework_iv_cover, "field 'homeworkIvCover'");
		view = finder.findRequiredView(source, R.id.homework_hs_selected_photo, "field 'homeworkHsSelectedPhoto'");
		target.homeworkHsSelectedPhoto = finder.castView(view, R.id.homework_hs_selected_photo, "field 'homeworkHsSelectedPhoto'");
	}

	/**
	 * Nulls every field that inject set, in the same order they were bound.
	 */
	@Override
	public void reset(T target)
	{
		target.homeworkIvCheckedPhoto = null;
		target.homeworkLlSelectedPhoto = null;
		target.homeworkIvAddedPhoto = null;
		target.homeworkIvCover = null;
		target.homeworkHsSelectedPhoto = null;
	}

}
