/*
 * A full-screen pager over the images the shared HomeworkCreatePresenter holds as selected, where
 * the user can page, toggle the header and delete the current image. onCreate attaches the adapter
 * and then calls initData, which reads the start index and calls refreshData. refreshData builds
 * one LayoutImage per selected file, updates the count title, clamps the index and selects the
 * page. onPageSelected keeps showIndex and currentFile in step with the pager. Deleting goes
 * through an AlertView whose item click calls remove; remove updates the presenter, deletes the
 * file and either finishes or rebuilds the pages.
 */
package com.sylelix.k12.ui.homework.view.create;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.homework.presenter.HomeworkCreatePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkCreateSelectedPhotosActivity extends BaseActivity
		implements ViewPager.OnPageChangeListener, OnAlertViewDismissListener, OnAlertViewItemClickListener {

	@InjectView(R.id.homework_gallery_images_browse)
	ViewPager homeworkGalleryImagesBrowse;
	@InjectView(R.id.homework_iv_images_browse_return)
	ImageView homeworkIvImagesBrowseReturn;
	@InjectView(R.id.homework_tv_images_brose_title)
	TextView homeworkTvImagesBroseTitle;
	@InjectView(R.id.homework_fl_images_browse_header)
	RelativeLayout homeworkFlImagesBrowseHeader;
	@InjectView(R.id.homework_ll_images_browse_return)
	LinearLayout homeworkLlImagesBrowseReturn;

	@Inject
	HomeworkCreatePresenter homeworkCreatePresenter;

	/**
	 * Set only by onPageSelected; while it is null, the delete button does nothing.
	 */
	private File currentFile = null;
	/**
	 * Tracks the header state set by showHeader and hideHeader; starting true means the first
	 * image tap hides the header.
	 */
	private boolean isEdited = true;
	/**
	 * Pager position, read from the flash bucket and clamped to the last valid index.
	 */
	private int showIndex = 0;
	private ImagePageAdapter imagePageAdapter = null;
	/**
	 * Rebuilt on every refresh and recycled in reset.
	 */
	private List<LayoutImage> images = null;

	/**
	 * Created lazily and set back to null on dismiss, so each dialog after a dismiss is a new
	 * instance.
	 */
	private AlertView removeImageAlertView = null;

	/**
	 * Key under which the flash bucket holds the start page index.
	 */
	public static final String KEY_INDEX = "index";

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the slider setup and data load, which both touch its views.
		this.setContentView(R.layout.homework_create_selected_photos_activity);
		initSliderLayout();
		initData();
	}

	private void showHeader() {
		homeworkFlImagesBrowseHeader.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
		homeworkFlImagesBrowseHeader.setVisibility(View.VISIBLE);
		isEdited = true;
	}

	private void hideHeader() {
		homeworkFlImagesBrowseHeader.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
		homeworkFlImagesBrowseHeader.setVisibility(View.GONE);
		isEdited = false;
	}

	private void initSliderLayout() {
		// The adapter is created once and kept across calls.
		if (imagePageAdapter == null) {
			imagePageAdapter = new ImagePageAdapter(this);
		}
		homeworkGalleryImagesBrowse.setAdapter(imagePageAdapter);
		// Registering this activity keeps showIndex and currentFile updated as the user swipes.
		homeworkGalleryImagesBrowse.setOnPageChangeListener(this);
	}

	public void onHomeworkIvImagesBrowseReturnClick() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@OnClick(R.id.homework_ll_images_browse_return)
	public void onHomeworkLlImagesBrowseReturnClick() {
		onHomeworkIvImagesBrowseReturnClick();
	}

	@OnClick(R.id.homework_iv_images_del)
	public void onHomeworkIvImagesDelClick() {
		if (currentFile != null) {
			showRemoveView();
		}
	}

	private void showRemoveView() {
		String[] items = new String[] { "删除" };

		if (removeImageAlertView == null) {
			// This activity handles item clicks; onAlertViewItemClick treats every position except
			// -1 as the delete choice.
			removeImageAlertView = new AlertView("确认删除吗？", null, "取消", items, null, this, AlertView.Style.ActionSheet, this);
		}
		removeImageAlertView.setOnAlertViewDismissListener(this);
		removeImageAlertView.setCancelable(true);
		removeImageAlertView.show();
	}

	/**
	 * 移除已选择的图片数据
	 * 移除： 已选择图片，关联数据，对象回收，指定index,刷新
	 */
	private void remove() {
		// The presenter keys file ids by the MD5 of the absolute path; the id is looked up before
		// the image is removed from the selection.
		String url = Strings.md5(currentFile.getAbsolutePath());
		Long id = homeworkCreatePresenter.getFileId(url); // 是否存在关联的图片
		homeworkCreatePresenter.setImageEdited(true);
		homeworkCreatePresenter.removeSelectedImage(currentFile);

		if (id != null) {
			homeworkCreatePresenter.removeFileId(id);
		}

		// The disk file is deleted only after the presenter no longer lists it; the boolean result
		// is ignored.
		currentFile.delete();

		// 回收内容
		LayoutImage image = imagePageAdapter.getView(showIndex);
		image.recycle();

		int selectedSize = homeworkCreatePresenter.getSelectedSize();
		// When the last image is removed, the activity closes with RESULT_OK instead of showing an
		// empty pager.
		if (selectedSize == 0) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			refreshData();
		}
	}

	/**
	 * 刷新头部标题
	 */
	private void refreshHeaderTitle() {
		// The title is just the count, for example "3" for three selected images.
		homeworkTvImagesBroseTitle.setText("" + homeworkCreatePresenter.getSelectedSize());
	}

	@OnClick(R.id.homework_gallery_images_browse)
	public void onHomeworkGalleryImagesBrowseClick() {
		// Unlike the image click listener, this toggles visibility directly, with no animation and
		// no change to isEdited.
		if (homeworkFlImagesBrowseHeader.getVisibility() == View.VISIBLE) {
			homeworkFlImagesBrowseHeader.setVisibility(View.GONE);
		} else {// 已经隐藏
			homeworkFlImagesBrowseHeader.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
		// Defaults to 0 when the bucket holds no index.
		showIndex = flashBucket.get(KEY_INDEX, 0);
		refreshData();

	}

	/**
	 * 获取数据
	 */
	private void refreshData() {
		List<File> selectedFiles = homeworkCreatePresenter.getSelectedImages();

		// With a null or empty selection, the pages are left as they were, but the title and
		// position still update.
		if (selectedFiles != null && selectedFiles.size() > 0) {

			// The list is reused and cleared rather than reallocated.
			if (images == null) {
				images = new ArrayList<LayoutImage>();
			} else {
				images.clear();
			}

			for (File file : selectedFiles) {
				LayoutImage image = new LayoutImage(this);
				image.setOnClickListener(clickListener);
				image.setScaleType(ImageView.ScaleType.CENTER);
				image.setIconFile(file.getAbsolutePath());
				image.setRecycleAble(false);
				images.add(image);
			}

			imagePageAdapter.setViews(images);
		}

		refreshHeaderTitle();
		setImageBrowseCurrentPosition();

	}

	/**
	 * 设置当前位置
	 */
	private void setImageBrowseCurrentPosition() {
		int count = homeworkCreatePresenter.getSelectedSize();

		// Clamp after deletion: with three images and showIndex 2, deleting the last leaves a
		// count of 2, so showIndex becomes 1.
		if (showIndex > count - 1) {
			showIndex = count - 1;
		}
		homeworkGalleryImagesBrowse.setCurrentItem(showIndex);
		// Called directly because ViewPager reports a selection only when the position changes;
		// this still refreshes currentFile when the position stays the same.
		onPageSelected(showIndex);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		Timber.d("i:%d", position);
		showIndex = position;
		// The position indexes the presenter's list, which must match the page order built in
		// refreshData.
		currentFile = homeworkCreatePresenter.getSelectedImages().get(position);
		Timber.d("onPageSelected:%d,%s", showIndex, currentFile.getAbsolutePath());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onDestroy() {
		// Page views are recycled before the base class tears down.
		reset();
		super.onDestroy();
	}

	/**
	 * 重置
	 */
	private void reset() {
		if (images != null) {
			for(LayoutImage layoutImage:images){
				layoutImage.recycle();
			}
			
			images.clear();
			images = null;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing the back key finishes with RESULT_OK, the same as the return button; super is
		// still called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * View单击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// isEdited, not the header's actual visibility, decides whether to hide or show.
			if (isEdited) {
				hideHeader();
			} else {
				showHeader();
			}
		}
	};

	@Override
	public void onAlertViewDismiss(Object o) {
		dismissRemoveAlertView();
	}

	@Override
	public void onAlertViewItemClick(Object o, int position) {
		// The dialog is dismissed and cleared before remove runs.
		dismissRemoveAlertView();
		// -1 为取消
		if (position != -1) {
			remove();
		}
	}

	/**
	 * 移除弹出框
	 */
	private void dismissRemoveAlertView() {
		// The null check lets both the dismiss callback and the item click call this without
		// error.
		if (removeImageAlertView != null) {
			removeImageAlertView.dismiss();
			removeImageAlertView = null;
		}
	}
}
