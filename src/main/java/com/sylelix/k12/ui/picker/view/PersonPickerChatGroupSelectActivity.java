/*
 * Lists the user's cached chats so one can be picked. onCreate registers with the picker
 * presenter, reads the caller's mode from flashBucket, fills the list from cache and then asks the
 * chat service for newer chats starting at cursorId. A successful ChatListResultEvent reloads the
 * cache into the adapter. A tap either passes the chat on to the person list (FROM_CHAT) or opens
 * the chat (FROM_CONTACT). A ChatMemberQuitResultEvent for the current user removes that chat from
 * the list.
 */
package com.sylelix.k12.ui.picker.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import javax.inject.Inject;

import butterknife.InjectView;

import com.ixvovik.sdk.AppSession;
import com.sylelix.k12.R;
import com.sylelix.k12.event.message.ChatListResultEvent;
import com.sylelix.k12.event.message.ChatMemberQuitResultEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickMyChatAdapter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 选择群聊
 *
 */
public class PersonPickerChatGroupSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The flashBucket key that holds FROM_CHAT or FROM_CONTACT; when the key is absent, the mode
	 * defaults to FROM_CHAT.
	 */
	public static final String KEY_FROM = "from";
	public static final int FROM_CHAT = 0;
	public static final int FROM_CONTACT = 1;

	@InjectView(R.id.contact_group_chat_lv_data_list)
	LoadMoreListView contactGroupChatLvDataList;
	@Inject
	PersonPickerPresenter personPickerPresenter;
	@Inject
	ChatPresenter chatPresenter;
	@Inject
	TSChatService chatService;
	@Inject
	AppSession appSession;
	/**
	 * Sent to findAll as the starting cursor. It stays 0 when the cache is empty; otherwise it is
	 * the first cached chat's getLastRevAt.
	 */
	private long cursorId = 0;
	private PersonPickMyChatAdapter personPickMyChatAdapter = null;
	
	private int fromType = FROM_CHAT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_group_chat);
		// Paired with popActivity in onDestroy.
		personPickerPresenter.pushActivity(this);

		// 初始化数据和控件
		this.initData();
		initView();
	}

	private void initView() {
		this.initListView();
	}

	private void initListView() {

		if (personPickMyChatAdapter == null) {
			personPickMyChatAdapter = new PersonPickMyChatAdapter(this);
		}
		contactGroupChatLvDataList.setAdapter(personPickMyChatAdapter);

		contactGroupChatLvDataList.setOnItemClickListener(this);
		// Loading the cache first shows data at once and sets cursorId before loadRemote sends it.
		this.loadCache();

		this.loadRemote();
	}

	private void initData() {
		fromType = flashBucket.get(KEY_FROM, FROM_CHAT);
	}

	private void loadCache() {
		List<TSChatMember> data = chatService.findAllChatCached(1, 0);
		if(data != null && data.size() > 0) {
			// Only the first element is read for the cursor; the rest of the list is not scanned.
			cursorId = data.get(0).getLastRevAt();
			personPickMyChatAdapter.addData(data, false);
		}
	}

	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}

	@Subscribe
	public void onChatListResultEvent(ChatListResultEvent event) {
		// On an error the list is left as it is.
		if(!event.hasError()) {
			loadCache();
		}
	}

	private void loadRemote() {
		chatService.findAll(1, cursorId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TSChatMember chat = (TSChatMember) personPickMyChatAdapter.getItem(position);
		
		// Any other fromType value makes a tap do nothing.
		if(fromType == FROM_CHAT) {
			// The chat, type 4 and title go through flashBucket before the person list activity
			// starts.
			flashBucket.put("chat", chat.getChat());
			flashBucket.put("type", 4);
			flashBucket.put("title", chat.getDisplayChatTitle());
			startMyActivity(PersonPickerPersonListActivity.class);
		} else if(fromType == FROM_CONTACT) {
			chatPresenter.startChat(this, chat);
		}
	}

	@Override
	protected void onDestroy() {
		personPickerPresenter.popActivity(this);
		super.onDestroy();
	}
	
	@Subscribe
	public void onChatMemberQuitResultEvent(ChatMemberQuitResultEvent event) {
		TSChatMember chat = event.getChatMember();
		// Only the current user's quit removes the chat; another member quitting leaves the list
		// unchanged.
		if(chat != null && chat.getUserId() == appSession.get().getUserId()) {
			personPickMyChatAdapter.remove(chat);
		}
	}

}
