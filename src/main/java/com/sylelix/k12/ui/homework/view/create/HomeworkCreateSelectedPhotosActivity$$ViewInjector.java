/*
 * Binds HomeworkCreateSelectedPhotosActivity's view fields and click handlers after the base
 * activity's bindings are done. Each view is looked up on the source through the finder, cast to
 * its field's type, and stored on the target. Three views also get a debouncing listener that
 * forwards clicks to a target method. reset nulls the five fields after the base reset, releasing
 * the target's references to views.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.view.View;

import butterknife.ButterKnife;

public class HomeworkCreateSelectedPhotosActivity$$ViewInjector<T extends com.sylelix.k12.ui.homework.view.create.HomeworkCreateSelectedPhotosActivity>
		extends com.sylelix.k12.ui.BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Base bindings come first, so inherited fields are set before these.
		super.inject(finder, target, source);

		View view;
		// findRequiredView fails instead of returning null when the view is absent; the
		// description names the field and method in that error.
		view = (View) finder.findRequiredView(source, 2131362014,
				"field 'homeworkGalleryImagesBrowse' and method 'onHomeworkGalleryImagesBrowseClick'");
		// castView checks the type against the field; a wrong view type fails here with the same
		// description.
		target.homeworkGalleryImagesBrowse = (android.support.v4.view.ViewPager) finder.castView(view, 2131362014, "field 'homeworkGalleryImagesBrowse'");
		// DebouncingOnClickListener collapses rapid repeated clicks into one call of the target
		// method.
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onHomeworkGalleryImagesBrowseClick();
					}
				});
		view = (View) finder.findRequiredView(source, 2131362017, "field 'homeworkIvImagesBrowseReturn'");
		target.homeworkIvImagesBrowseReturn = (android.widget.ImageView) finder.castView(view, 2131362017, "field 'homeworkIvImagesBrowseReturn'");
		view = (View) finder.findRequiredView(source, 2131362018, "field 'homeworkTvImagesBroseTitle'");
		target.homeworkTvImagesBroseTitle = (android.widget.TextView) finder.castView(view, 2131362018, "field 'homeworkTvImagesBroseTitle'");

		view = (View) finder.findRequiredView(source, 2131362015, "field 'homeworkFlImagesBrowseHeader'");
		target.homeworkFlImagesBrowseHeader = (android.widget.RelativeLayout) finder.castView(view, 2131362015, "field 'homeworkFlImagesBrowseHeader'");
		view = (View) finder.findRequiredView(source, 2131362016,
				"field 'homeworkLlImagesBrowseReturn' and method 'onHomeworkLlImagesBrowseReturnClick'");
		target.homeworkLlImagesBrowseReturn = (android.widget.LinearLayout) finder.castView(view, 2131362016, "field 'homeworkLlImagesBrowseReturn'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onHomeworkLlImagesBrowseReturnClick();
					}
				});
		// This view gets only a click listener and no field, so reset has nothing to clear for it.
		view = (View) finder.findRequiredView(source, 2131362019, "method 'onHomeworkIvImagesDelClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onHomeworkIvImagesDelClick();
					}
				});
	}

	@Override
	public void reset(T target) {
		// Base reset first, mirroring the order in inject.
		super.reset(target);

		// Only the field references are cleared; listeners stay attached to the views.
		target.homeworkGalleryImagesBrowse = null;
		target.homeworkIvImagesBrowseReturn = null;
		target.homeworkTvImagesBroseTitle = null;
		target.homeworkFlImagesBrowseHeader = null;
		target.homeworkLlImagesBrowseReturn = null;
	}
}
