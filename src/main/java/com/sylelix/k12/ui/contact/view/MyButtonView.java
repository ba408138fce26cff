/*
 * Wraps one button in a layout. The constructors inflate it, setValues sets the label and can
 * switch the button to the blue filled background, and click listeners are forwarded to the inner
 * button.
 */
package com.sylelix.k12.ui.contact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseLayout;

public class MyButtonView extends BaseLayout{

	public MyButtonView(Context context) {
        super(context);
        initView();
	}
	public MyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
	
    @Override
    protected void injectGraph() {
    }
    @InjectView(R.id.my_button_bt_main)
    Button myButtonBtMain;
	
	private void initView(){
		inflate(R.layout.my_button_view);
	}
	
	public void setValues(String text){
		myButtonBtMain.setText(text);
	}
	
	/**
	 * When fill is false, the background is left as it is. A button already turned blue by an
	 * earlier call stays blue.
	 */
	public void setValues(String text,boolean fill){
		myButtonBtMain.setText(text);
		if(fill)
			myButtonBtMain.setBackgroundResource(R.drawable.icn_button_blue);
	}
	
	/**
	 * Forwards the listener to the inner button. Taps land on the button, so a listener on the
	 * wrapper itself would never fire.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener){
		myButtonBtMain.setOnClickListener(listener);
	}
}
