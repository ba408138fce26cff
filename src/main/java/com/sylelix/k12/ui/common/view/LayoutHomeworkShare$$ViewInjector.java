/*
 * Binds the seven views of LayoutHomeworkShare onto its fields, the preview image, the text, four
 * share icons and a close icon. Each icon's tap goes to the matching handler method on the layout.
 * reset nulls all seven fields.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class LayoutHomeworkShare$$ViewInjector<T extends LayoutHomeworkShare> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// The preview image and text are bound without click handlers; LayoutHomeworkShare only
		// writes the image.
		view = finder.findRequiredView(source, R.id.homework_iv_share_image, "field 'homeworkIvShareImage'");
		target.homeworkIvShareImage = finder.castView(view, R.id.homework_iv_share_image, "field 'homeworkIvShareImage'");
		view = finder.findRequiredView(source, R.id.homework_tv_share, "field 'homeworkTvShare'");
		target.homeworkTvShare = finder.castView(view, R.id.homework_tv_share, "field 'homeworkTvShare'");
		// Each share icon follows the same pattern: required lookup, cast to the field type, then
		// a debouncing listener that calls one handler on the target.
		view = finder.findRequiredView(source, R.id.homework_iv_share_to_weixin, "field 'homeworkIvShareToWeixin' and method 'onHomeworkIvShareToWeixinClick'");
		target.homeworkIvShareToWeixin = finder.castView(view, R.id.homework_iv_share_to_weixin, "field 'homeworkIvShareToWeixin'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvShareToWeixinClick();
			}
		});
		view = finder.findRequiredView(source, R.id.homework_iv_share_to_cycle, "field 'homeworkIvShareToCycle' and method 'onHomeworkIvShareToCycleClick'");
		target.homeworkIvShareToCycle = finder.castView(view, R.id.homework_iv_share_to_cycle, "field 'homeworkIvShareToCycle'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvShareToCycleClick();
			}
		});
		view = finder.findRequiredView(source, R.id.homework_iv_suggest_close, "field 'homeworkIvSuggestClose' and method 'onHomeworkIvSuggestCloseClick'");
		target.homeworkIvSuggestClose = finder.castView(view, R.id.homework_iv_suggest_close, "field 'homeworkIvSuggestClose'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvSuggestCloseClick();
			}
		});
		view = finder.findRequiredView(source, R.id.homework_iv_share_to_qq, "field 'homeworkIvShareToQQ' and method 'onHomeworkIvShareToQQClick'");
		target.homeworkIvShareToQQ = finder.castView(view, R.id.homework_iv_share_to_qq, "field 'homeworkIvShareToQQ'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvShareToQQClick();
			}
		});
		// This handler name has no Click suffix; the description text must match it as it stands.
		view = finder.findRequiredView(source, R.id.homework_iv_share_to_qzone, "field 'homeworkIvShareToQZone' and method 'onHomeworkIvShareToQZone'");
		target.homeworkIvShareToQZone = finder.castView(view, R.id.homework_iv_share_to_qzone, "field 'homeworkIvShareToQZone'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvShareToQZone();
			}
		});
	}

	/**
	 * Nulls the seven fields set by inject.
	 */
	@Override
	public void reset(T target)
	{
		target.homeworkIvShareImage = null;
		target.homeworkTvShare = null;
		target.homeworkIvShareToWeixin = null;
		target.homeworkIvShareToCycle = null;
		target.homeworkIvSuggestClose = null;
		target.homeworkIvShareToQQ = null;
		target.homeworkIvShareToQZone = null;
	}

}
