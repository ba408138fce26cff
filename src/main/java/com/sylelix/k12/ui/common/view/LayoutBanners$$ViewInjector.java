/*
 * Binds the message text, the action button and the close icon of LayoutBanners onto its fields
 * and routes the button and the icon to the layout's two click handlers. reset nulls the three
 * fields.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class LayoutBanners$$ViewInjector<T extends LayoutBanners> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.banner_tv_msg, "field 'bannerTvMsg'");
		target.bannerTvMsg = finder.castView(view, R.id.banner_tv_msg, "field 'bannerTvMsg'");
		// The listener is set on the button found here, so find, cast and listener must stay in
		// this order.
		view = finder.findRequiredView(source, R.id.banner_btn_do, "field 'bannerBtnDo' and method 'onBannerBtnDoClick'");
		target.bannerBtnDo = finder.castView(view, R.id.banner_btn_do, "field 'bannerBtnDo'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBannerBtnDoClick();
			}
		});
		view = finder.findRequiredView(source, R.id.banner_iv_close, "field 'bannerIvClose' and method 'onBannersIvCloseClick'");
		target.bannerIvClose = finder.castView(view, R.id.banner_iv_close, "field 'bannerIvClose'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onBannersIvCloseClick();
			}
		});
	}

	/**
	 * Nulls the three fields set by inject.
	 */
	@Override
	public void reset(T target)
	{
		target.bannerTvMsg = null;
		target.bannerBtnDo = null;
		target.bannerIvClose = null;
	}

}
