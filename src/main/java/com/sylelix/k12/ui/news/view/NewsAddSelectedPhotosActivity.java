/*
 * Lets the user page through the images currently selected in NewsAddPresenter and delete the one
 * on screen. onCreate builds the pager and its adapter. initData then reads the start page from
 * the flash bucket, and refreshData makes one LayoutImage per selected file, shows the count in
 * the title and moves the pager. It calls onPageSelected so that showIndex and currentFile match
 * the page shown. The delete button opens a confirm sheet, whose item calls remove; remove drops
 * the file from the presenter and the disk, then finishes or rebuilds the pages. The return
 * button, the back key and deleting the last image each set RESULT_OK.
 */
package com.sylelix.k12.ui.news.view;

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
import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.presenter.ImagePageAdapter;
import com.sylelix.k12.ui.common.view.InListViewViewPager;
import com.sylelix.k12.ui.common.view.LayoutImage;
import com.sylelix.k12.ui.news.presenter.NewsAddPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 修改新闻中，浏览已选择图片的页面
 */
public class NewsAddSelectedPhotosActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, OnAlertViewDismissListener, OnAlertViewItemClickListener {

    /**
     * Extra read from the flash bucket in initData to choose the first page shown; it defaults to
     * 0.
     */
    public static final String KEY_INDEX="index";

    @InjectView(R.id.news_gallery_images_browse)
	InListViewViewPager newsGalleryImagesBrowse;
	
	@InjectView(R.id.news_iv_images_browse_return)
    ImageView newsIvImagesBrowseReturn;
	
	@InjectView(R.id.news_tv_images_browse_title)
    TextView newsTvImagesBrowseTitle;

    @InjectView(R.id.news_fl_images_browse_header)
	RelativeLayout newsFlImagesBrowseHeader;
	
	@InjectView(R.id.news_ll_images_browse_return)
    LinearLayout newsLlImagesBrowseReturn;

    NewsAddPresenter newsAddPresenter;

    /**
     * File on the page now shown; it stays null until onPageSelected first runs, and the delete
     * button does nothing while it is null.
     */
    private File currentFile = null;
	/**
	 * True while the header is shown; only showHeader and hideHeader change it, and the image
	 * click listener reads it to pick which of them to call.
	 */
	private boolean isEdited = true; // layout刚加载完时不透明
	private int showIndex = 0;	//当前显示的图片位置
	private ImagePageAdapter imagePageAdapter = null;
	/**
	 * One page view per selected file, in the presenter's order, so a page index is also an index
	 * into getSelectedImages.
	 */
	private List<LayoutImage> images = null;
	
	/**
	 * Attached to every page image, so tapping an image slides the header in or out with an
	 * animation.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			if (isEdited) { //标题栏显示时隐藏，否则显示
				hideHeader();
			} else {
				showHeader();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k12_news_activity_images_browse);

		initSliderLayout();
		initData();
	}

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    private void showHeader() {
		newsFlImagesBrowseHeader.setAnimation(AnimationUtils.loadAnimation(this, R.anim.news_slide_in_from_top));
		newsFlImagesBrowseHeader.setVisibility(View.VISIBLE);
		isEdited = true;
	}

	private void hideHeader() {
		newsFlImagesBrowseHeader.setAnimation(AnimationUtils.loadAnimation(this, R.anim.news_slide_out_of_top));
		newsFlImagesBrowseHeader.setVisibility(View.GONE);
		isEdited = false;
	}

	private void initSliderLayout() {

		// The adapter is made once and kept, so later refreshes only swap its views.
		if (imagePageAdapter == null) {
			imagePageAdapter = new ImagePageAdapter(this);
		}

		newsGalleryImagesBrowse.setAdapter(imagePageAdapter);
		// Registering this activity as the listener keeps showIndex and currentFile in step with
		// swipes.
		newsGalleryImagesBrowse.setOnPageChangeListener(this);
	}

	/**
	 * Not bound to a view itself; the return layout's click handler delegates here.
	 */
	public void onNewsIvImagesBrowseReturnClick() {

        setResult(RESULT_OK);
        finish();
	}
	
	@OnClick(R.id.news_ll_images_browse_return)
	public void onNewsLlImagesBrowseReturnClick() {

		onNewsIvImagesBrowseReturnClick();
	}
	
	@OnClick(R.id.news_iv_images_del)
    public void onNewsIvImagesDelClick() {
        if (currentFile != null) {
            showRemoveView();
        }
	}

    private void remove() {
        // The presenter is marked edited and loses the file before the file is deleted from disk;
        // then the view of the page shown is recycled.
        newsAddPresenter.setImageEdited(true);
        newsAddPresenter.removeSelectedImage(currentFile);

        currentFile.delete();

        LayoutImage image = imagePageAdapter.getView(showIndex);
        image.recycle();

        // With no images left there is nothing to browse, so the activity returns RESULT_OK and
        // closes. Otherwise the pages are rebuilt: removing the last of three leaves two, and
        // refreshData clamps showIndex from 2 to 1.
        int selectedSize = newsAddPresenter.getSelectedSize();
        if (selectedSize == 0) {
            setResult(RESULT_OK);
            finish();
        } else {

            refreshData();
        }

    }

    private void refreshHeaderTitle() {
        newsTvImagesBrowseTitle.setText(newsAddPresenter.getSelectedSize()
                + "");
    }
	
	@OnClick(R.id.news_gallery_images_browse)
    public void onNewsGalleryImagesBrowseClick() {

		// Toggles by the header's actual visibility, with no animation and without changing
		// isEdited.
		if (newsFlImagesBrowseHeader.getVisibility() == View.VISIBLE) {
			newsFlImagesBrowseHeader.setVisibility(View.GONE);
		} else {
			newsFlImagesBrowseHeader.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {

	    showIndex = flashBucket.get(KEY_INDEX, 0);

        refreshData();
	}

    private void refreshData() {
        List<File> selectedFiles =  newsAddPresenter.getSelectedImages();
        // A null or empty list leaves the adapter's pages and the images list as they were; only
        // the title and the position are refreshed.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            // The list is reused, and cleared rather than recycled, before it is refilled.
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

            // The adapter receives the whole rebuilt list at once.
            imagePageAdapter.setViews(images);

        }

        refreshHeaderTitle();



        setImageBrowseCurrentPosition();
    }

    private void reset() {
		if (images != null) {
			for (LayoutImage image : images) {
                image.recycle();
            }

			images.clear();
        	images = null;
		}
	}

	private void setImageBrowseCurrentPosition() {
        int count = newsAddPresenter.getSelectedSize();
        // Clamps the start page to the last image; for example, index 5 with 3 images becomes 2.
        if(showIndex>count-1) {
            showIndex = count - 1;
        }
		newsGalleryImagesBrowse.setCurrentItem(showIndex);
        // Called directly so that showIndex and currentFile are set even if the pager fires no
        // page change for this move.
        onPageSelected(showIndex);
	}
	
	@Override
	public void onPageScrollStateChanged(int i) {

	}
	
	@Override
	public void onPageScrolled(int i, float v, int i2) {
	}
	
	@Override
	public void onPageSelected(int i) {

		Timber.d("i:%d", i);

		showIndex = i;

        // The file is read from the presenter's list at the page index, which relies on the pages
        // being in that list's order.
        currentFile = newsAddPresenter.getSelectedImages().get(i);
        Timber.d("onPageSelected:%d,%s", showIndex, currentFile.getAbsolutePath());
	}

    @Override
    protected void onDestroy() {
        // Recycles every page image before the base teardown runs.
        reset();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK before the default handling, so the caller sees the same
        // result as with the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyUp(keyCode, event);
    }

    private AlertView removeImageAlertView = null;

    private void showRemoveView() {

        String[] items = {"删除"};

        // Built lazily; dismissRemoveAlertView clears the field, so each show after a dismiss
        // builds a new sheet.
        if (removeImageAlertView == null) {
            removeImageAlertView = new AlertView("确认删除吗？", null, "取消", items, null, this, AlertView.Style.ActionSheet, this);
        }

        removeImageAlertView.setOnAlertViewDismissListener(this);
        removeImageAlertView.setCancelable(true);
        removeImageAlertView.show();
    }

    @Override
    public void onAlertViewDismiss(Object o) {
        dismissRemoveAlertView();
    }

    @Override
    public void onAlertViewItemClick(Object o, int position) {
        dismissRemoveAlertView();

        // -1 means cancel; the sheet has one item, so any other position means delete.
        if (position == -1) { // cancel
        } else { //remove
            remove();
        }
    }

    private void dismissRemoveAlertView() {
        // Both the item click and the dismiss listener end here; clearing the field makes later
        // calls skip the dismiss.
        if (removeImageAlertView != null) {
            removeImageAlertView.dismiss();
            removeImageAlertView = null;
        }
    }
}
