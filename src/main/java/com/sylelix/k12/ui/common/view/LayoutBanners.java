/*
 * A banner made of a message, an action button and a close icon. Text can be set from a string or
 * a resource id, and a caller-chosen type is stored as the button's tag. Taps on the button and
 * the close icon go to an optional LayoutBannersClickListener, which gets the button itself so it
 * can read that tag.
 */
package com.sylelix.k12.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class LayoutBanners extends BaseLayout
{

	// --------------------------------------------------界面View--------------------------------------------------
	@InjectView(R.id.banner_tv_msg)
	TextView bannerTvMsg;
	@InjectView(R.id.banner_btn_do)
	Button bannerBtnDo;
	@InjectView(R.id.banner_iv_close)
	ImageView bannerIvClose;

	// --------------------------------------------------变量--------------------------------------------------
	private int type;
	private LayoutBannersClickListener listener;
	// --------------------------------------------------定义--------------------------------------------------
	public interface LayoutBannersClickListener
	{
		public void onBannerCloseClick();
		
		public void onBannerDoClick(View view);
	}
	// --------------------------------------------------事件监听--------------------------------------------------
	@OnClick(R.id.banner_iv_close)
	public void onBannersIvCloseClick()
	{
		if (listener != null)
		{
			listener.onBannerCloseClick();
		}
	}
	
	@OnClick(R.id.banner_btn_do)
	public void onBannerBtnDoClick()
	{
		if (listener != null)
		{
			// The button is passed so the listener can read the type tag from it.
			listener.onBannerDoClick(bannerBtnDo);
		}
	}	
	// --------------------------------------------------构造方法--------------------------------------------------

	public LayoutBanners(Context context)
	{
		super(context);
		initView();
	}

	public LayoutBanners(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	public LayoutBanners(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	// --------------------------------------------------公开方法--------------------------------------------------
	public void setBannerBtnDo(String doStr)
	{
		bannerBtnDo.setText(doStr);
	}
	public void setBannerBtnDo(int doRes)
	{
		// Resource id overload; the text is resolved by getString before it is set.
		bannerBtnDo.setText(getString(doRes));
	}
	
	public void setBannerTvMsg(String msg){
		bannerTvMsg.setText(msg);
	}
	
	public void setBannerTvMsg(int strRes){
		bannerTvMsg.setText(getString(strRes));
	}
	
	/**
	 * Until this is called the button carries no tag, so a listener reading view.getTag() gets
	 * null.
	 */
	public void setType(int type){
		this.type=type;
		bannerBtnDo.setTag(this.type);
	}


	public void setListener(LayoutBannersClickListener listener)
	{
		this.listener = listener;
	}
	
	// --------------------------------------------------私有方法--------------------------------------------------
	@Override
	protected void injectGraph()
	{

	}

	/**
	 * Only inflates the layout; text, type and listener are all set later by the caller.
	 */
	private void initView()
	{
		inflate(R.layout.component_banners);
	}

}
