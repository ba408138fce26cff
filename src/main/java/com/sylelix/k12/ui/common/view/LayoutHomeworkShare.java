/*
 * A share panel for one homework item: it shows the homework's first image and offers four share
 * targets plus a close icon. setHomework stores the item and, for a new item, starts a timer that
 * acts like a tap on close after 15000 ms. Share taps call UmengComponent.instance with the stored
 * homework and do nothing before one is set. Closing, by tap or by timer, only tells the optional
 * listener.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.UmengComponent;
import com.sylelix.k12.model.file.TSAttachment;
import com.sylelix.k12.model.school.TSHomework;
import com.sylelix.k12.ui.BaseLayout;

import java.util.List;

public class LayoutHomeworkShare extends BaseLayout
{

	// --------------------------------------------------界面View--------------------------------------------------

	@InjectView(R.id.homework_iv_share_image)
	LayoutImage homeworkIvShareImage;

	@InjectView(R.id.homework_tv_share)
	TextView homeworkTvShare;

	@InjectView(R.id.homework_iv_share_to_weixin)
	ImageView homeworkIvShareToWeixin;

	@InjectView(R.id.homework_iv_share_to_cycle)
	ImageView homeworkIvShareToCycle;

	@InjectView(R.id.homework_iv_suggest_close)
	ImageView homeworkIvSuggestClose;

	@InjectView(R.id.homework_iv_share_to_qq)
	ImageView homeworkIvShareToQQ;

	@InjectView(R.id.homework_iv_share_to_qzone)
	ImageView homeworkIvShareToQZone;

	// --------------------------------------------------变量--------------------------------------------------

	private Handler mHandler = null;

	private LayoutHomeworkShareClickListener listener = null;

	/**
	 * Last homework passed in; its id decides whether a new close timer starts.
	 */
	private TSHomework homework = null;

	// --------------------------------------------------定义--------------------------------------------------

	public interface LayoutHomeworkShareClickListener
	{
		public void onHomeworkShareCloseClick();
	}

	// --------------------------------------------------事件监听--------------------------------------------------

	@OnClick(R.id.homework_iv_suggest_close)
	public void onHomeworkIvSuggestCloseClick()
	{
		if (listener != null)
		{
			listener.onHomeworkShareCloseClick();
		}
	}

	/**
	 * Every share handler skips the call while no homework has been set.
	 */
	@OnClick(R.id.homework_iv_share_to_weixin)
	public void onHomeworkIvShareToWeixinClick()
	{
		if (homework != null)
		{
			UmengComponent.instance.shareTeacherHomeworkToWeixin(homework);
		}
	}

	@OnClick(R.id.homework_iv_share_to_cycle)
	public void onHomeworkIvShareToCycleClick()
	{
		if (homework != null)
		{
			UmengComponent.instance.shareTeacherHomeworkToWeixinCircle(homework);
		}
	}

	@OnClick(R.id.homework_iv_share_to_qq)
	public void onHomeworkIvShareToQQClick()
	{
		if (homework != null)
		{
			UmengComponent.instance.shareTeacherHomeworkToQQ(homework);
		}
	}

	@OnClick(R.id.homework_iv_share_to_qzone)
	public void onHomeworkIvShareToQZone()
	{
		if (homework != null)
		{
			UmengComponent.instance.shareTeacherHomeworkToQZone(homework);
		}
	}

	// --------------------------------------------------构造方法--------------------------------------------------	

	public LayoutHomeworkShare(Context context)
	{
		super(context);
		initView();
	}

	public LayoutHomeworkShare(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public LayoutHomeworkShare(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	// --------------------------------------------------公开方法--------------------------------------------------

	public void setListener(LayoutHomeworkShareClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * homework must not be null, since its images are read unconditionally below.
	 */
	public void setHomework(TSHomework homework)
	{
		// The timer starts only for the first homework or one with a different id; passing the
		// same item again refreshes the image but adds no timer.
		if (this.homework == null || this.homework.getId() != homework.getId())
		{
			this.homework = homework;
			startDelayToCloseTask();
		}
		List<TSAttachment> images = homework.getImages();
		// With no images the previous preview stays in place.
		if (images != null && images.size() > 0)
		{
			// The preview is a square whose side is the homework_share_image_width dimension.
			int width = getResources().getDimensionPixelSize(R.dimen.homework_share_image_width);
			homeworkIvShareImage.setIcon(images.get(0), width, width, 160);
		}
	}

	// --------------------------------------------------私有方法--------------------------------------------------

	@Override
	protected void injectGraph()
	{

	}

	private void initView()
	{
		inflate(R.layout.homework_layout_share);
	}

	// closes the share panel automatically after 15 seconds
	private void startDelayToCloseTask()
	{
		if (mHandler == null)
		{
			mHandler = new Handler();
		}
		// Each call posts another runnable, and any timer already pending keeps running alongside
		// it.
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				onHomeworkIvSuggestCloseClick();
			}
		}, 15000);
	}
}
