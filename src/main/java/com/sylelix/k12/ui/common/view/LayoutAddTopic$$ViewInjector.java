/*
 * Binds the three views of the LayoutAddTopic layout onto its fields and sends taps on the add
 * text and the clear icon to the layout's two handler methods. reset nulls the fields again so the
 * layout no longer holds them.
 */
package com.sylelix.k12.ui.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylelix.k12.R;

public class LayoutAddTopic$$ViewInjector<T extends LayoutAddTopic> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// Each lookup is required, so an id missing from the inflated layout fails at once with
		// the quoted description instead of leaving a null field behind.
		view = finder.findRequiredView(source, R.id.homework_tv_topic, "field 'homeworkTvTopic'");
		target.homeworkTvTopic = finder.castView(view, R.id.homework_tv_topic, "field 'homeworkTvTopic'");
		view = finder.findRequiredView(source, R.id.homework_tv_add_topic, "field 'homeworkTvAddTopic' and method 'onHomeworkTvAddTopicClick'");
		target.homeworkTvAddTopic = finder.castView(view, R.id.homework_tv_add_topic, "field 'homeworkTvAddTopic'");
		// The click listener goes on the view found just above, so find, cast and listener must
		// stay in this order; the debouncing listener drops rapid repeat taps.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkTvAddTopicClick();
			}
		});
		view = finder.findRequiredView(source, R.id.homework_iv_topic_clear, "field 'homeworkIvTopicClear' and method 'onHomeworkIvTopicClearClick'");
		target.homeworkIvTopicClear = finder.castView(view, R.id.homework_iv_topic_clear, "field 'homeworkIvTopicClear'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onHomeworkIvTopicClearClick();
			}
		});
	}

	/**
	 * Nulls every field that inject set; the click listeners stay on the views themselves.
	 */
	@Override
	public void reset(T target)
	{
		target.homeworkTvTopic = null;
		target.homeworkTvAddTopic = null;
		target.homeworkIvTopicClear = null;
	}

}
