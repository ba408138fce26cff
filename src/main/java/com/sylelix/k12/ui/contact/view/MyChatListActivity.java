/*
 * Shows the chat list layout. injectGraph has the app-wide Injector supply this activity's
 * dependencies.
 */
package com.sylelix.k12.ui.contact.view;

import android.os.Bundle;

import com.sylelix.k12.R;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;

public class MyChatListActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_chat_list);
	}
	
	@Override
	protected void injectGraph()
	{
		Injector.get().inject(this);
	}
	
	
}
