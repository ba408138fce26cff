/*
 * A compound view that switches between two states: an "add topic" prompt, and the chosen topic
 * text with a clear icon. setData moves it to the second state and clearing moves it back. Taps
 * are passed on through an optional LayoutAddTopicListener. The constructors inflate the layout
 * and start in the prompt state, and getTopic reads the text currently shown.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutAddTopic extends BaseLayout
{

	// --------------------------------------------------界面View--------------------------------------------------

	@InjectView(R.id.homework_tv_topic)
	TextView homeworkTvTopic;

	@InjectView(R.id.homework_tv_add_topic)
	TextView homeworkTvAddTopic;

	@InjectView(R.id.homework_iv_topic_clear)
	ImageView homeworkIvTopicClear;

	// --------------------------------------------------变量--------------------------------------------------

	private LayoutAddTopicListener listener = null;

	// --------------------------------------------------定义--------------------------------------------------

	public interface LayoutAddTopicListener
	{

		public void onAddTopicClick();

		public void onTopicClearClick();
	}

	// --------------------------------------------------事件监听--------------------------------------------------

	@OnClick(R.id.homework_tv_add_topic)
	public void onHomeworkTvAddTopicClick()
	{
		// Taps on the prompt are passed on only when a listener is set; nothing else happens here.
		if (listener != null)
		{
			listener.onAddTopicClick();
		}
	}

	@OnClick(R.id.homework_iv_topic_clear)
	public void onHomeworkIvTopicClearClick()
	{
		// The view returns to the prompt state and empties the text before the listener is told,
		// so a listener calling getTopic gets an empty string.
		showAddView();
		reset();
		if (listener != null)
		{
			listener.onTopicClearClick();
		}
	}

	// --------------------------------------------------构造方法--------------------------------------------------	

	public LayoutAddTopic(Context context)
	{
		super(context);
		initView();
	}

	public LayoutAddTopic(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public LayoutAddTopic(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	// --------------------------------------------------公开方法--------------------------------------------------

	public void setListener(LayoutAddTopicListener listener)
	{
		this.listener = listener;
	}

	public void removeListener()
	{
		this.listener = null;
	}

	/**
	 * The value is shown as given and the view switches to the topic state; the color 0xff000000
	 * is opaque black in ARGB.
	 */
	public void setData(String value)
	{
		showAddedValueView();
		homeworkTvTopic.setText(value);
		homeworkTvTopic.setTextColor(0xff000000);
	}

	// --------------------------------------------------私有方法--------------------------------------------------

	@Override
	protected void injectGraph()
	{

	}

	/**
	 * Every constructor ends here, so the injected views exist before showAddView touches their
	 * visibility.
	 */
	private void initView()
	{
		inflate(R.layout.homework_layout_add_topic);
		showAddView();
	}

	private void showAddView()
	{
		homeworkTvAddTopic.setVisibility(View.VISIBLE);
		homeworkIvTopicClear.setVisibility(View.GONE);
		homeworkTvTopic.setVisibility(View.GONE);
	}

	private void showAddedValueView()
	{
		homeworkTvAddTopic.setVisibility(View.GONE);
		homeworkIvTopicClear.setVisibility(View.VISIBLE);
		homeworkTvTopic.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the text is cleared; the visibility switch is left to the caller, which runs
	 * showAddView first.
	 */
	private void reset()
	{
		homeworkTvTopic.setText("");
	}

	// --------------------------------------------------getter&&setter--------------------------------------------------

	public String getTopic()
	{
		// Returns the text currently shown, which is empty after a clear.
		return this.homeworkTvTopic.getText().toString();
	}

}
