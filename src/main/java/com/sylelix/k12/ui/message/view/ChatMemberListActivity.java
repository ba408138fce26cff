/*
 * Shows the members of the chat taken from ChatPresenter in a list and opens a person's info
 * screen on tap. When the chat allows member management, it also lets the user add people through
 * the person picker or quit the chat. onCreate pushes the activity onto the presenter's stack,
 * shows the cached members, then asks the member service for the latest. Results come back as Otto
 * events for list, join and quit, which reload from the cache or close screens. The cursorId and
 * chatMembers fields are shared between the cache load, the picker and the service calls.
 */
package com.sylelix.k12.ui.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alertview.AlertView;
import com.alertview.OnAlertViewDismissListener;
import com.alertview.OnAlertViewItemClickListener;
import com.sylelix.k12.R;
import com.sylelix.k12.event.message.ChatMemberJoinResultEvent;
import com.sylelix.k12.event.message.ChatMemberListResultEvent;
import com.sylelix.k12.event.message.ChatMemberQuitResultEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.contact.view.PersonInfoActivity;
import com.sylelix.k12.ui.message.presenter.ChatMemberListAdapter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class ChatMemberListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		OnAlertViewDismissListener, OnAlertViewItemClickListener,
        PersonPickerPresenter.PersonPickerFinishListener {

	
	@InjectView(R.id.message_chat_tv_title)
	TextView messageChatTvTitle;
	@InjectView(R.id.message_iv_add_person)
	ImageView messageIvAddPerson;
	@InjectView(R.id.message_chat_lv_member_list)
	LoadMoreListView messageChatLvMemberList;
	@InjectView(R.id.message_chat_tv_return)
	TextView messageChatTvReturn;
	@InjectView(R.id.message_chat_ll_return)
	LinearLayout messageChatLlReturn;
	@InjectView(R.id.message_chat_btn_delete)
	Button messageChatBtnDelete;
    /**
     * Shared with the picker screen; this activity registers itself as its finish listener before
     * opening the picker.
     */
    @Inject PersonPickerPresenter personPickerPresenter;
    
    
	ChatMemberListAdapter chatMemberListAdapter;
	@Inject TSChatMemberService chatMemberService;
    @Inject TSChatService chatService;
	@Inject ChatPresenter chatPresenter;
	/**
	 * The current user's membership in the open chat, read from chatPresenter in onCreate; chat is
	 * that membership's chat.
	 */
	TSChatMember chatMember;
	TSChat chat;
	
	@Override
	protected void injectGraph() {
		Injector.get().inject(this);
	}
	
	
	
	/**
	 * Built lazily in show and nulled on every dismiss, so each show after a dismiss creates a
	 * fresh sheet.
	 */
	private AlertView quitGroupAlertView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_chat_member_list);
		// Registering here lets popAllActivity close this screen after a quit or when a join opens
		// another chat; onDestroy removes it again.
		chatPresenter.pushActivity(this);
		chatMember = chatPresenter.getCurrentChatMember();
		chat = chatMember.getChat();
		setHeaderAddAction();
		setQuitView();
		
		// Kind 0 gets the fixed title, any other kind shows its total user count.
		if(chat.getKindId() == 0){
			messageChatTvTitle.setText("成员");
		} else{
			messageChatTvTitle.setText(getString(R.string.chat_member_count, chat.getTotalUser()));
		}
		messageChatTvReturn.setText(chatMember.getDisplayChatTitle());
		chatMemberListAdapter = new ChatMemberListAdapter(this);
		messageChatLvMemberList.setAdapter(chatMemberListAdapter);
		messageChatLvMemberList.setOnItemClickListener(this);
		// The cache load runs first because it sets cursorId, which loadLatestMembers then passes
		// to the service.
		loadCacheMembers();
		loadLatestMembers();
	}
	
	/**
	 * Redraws both header texts after a join has replaced chatMember's chat.
	 */
	private void refreshHeaderTitle(){
		if(chat.getKindId() == 0){
			messageChatTvTitle.setText("成员");
		} else{
			messageChatTvTitle.setText(getString(R.string.chat_member_count, chat.getTotalUser()));
		}
		messageChatTvReturn.setText(chatMember.getDisplayChatTitle());
	}
	
	
	
	private void setHeaderAddAction() {
		if(chat != null){
			Timber.d("setHeaderAddAction:%s", chat.getKindId());
			if(chat.allowMemberManage()){
				messageIvAddPerson.setVisibility(View.VISIBLE);
			} else{
				messageIvAddPerson.setVisibility(View.GONE);
			}
		}
	}
	
	private void setQuitView() {
		if(chat.allowMemberManage()){
			messageChatBtnDelete.setVisibility(View.VISIBLE);
		} else{
			messageChatBtnDelete.setVisibility(View.GONE);
		}
	}
	
	List<TSChatMember> chatMembers = null;
	/**
	 * Zero means the next cache load replaces the list; any other value is a member id, and the
	 * next load appends.
	 */
	long cursorId = 0;
	private void loadCacheMembers() {
		// Example: with cursorId 0 the returned page replaces the adapter data, with cursorId 57
		// it is appended to the rows already shown.
		chatMembers = chatMemberService.findAllCached(chat.getId(), cursorId);
		if(cursorId == 0){
			chatMemberListAdapter.setDataList(chatMembers);
		} else{
			chatMemberListAdapter.add(chatMembers);
		}
		// The first member's id becomes the cursor, unless that member is the signed-in user; then
		// the cursor drops back to 0 and the next load replaces the list. An empty page leaves the
		// cursor unchanged.
		if(chatMembers.size() > 0){
			TSChatMember member = chatMembers.get(0);
			cursorId = member.getId();
			if(member.getUserId() == appSession.get().getUserId()){
				cursorId = 0;
			}
		}
		// The title is reset to the adapter's row count after every cache load, whatever the chat
		// kind; 12 rows give the count 12.
		messageChatTvTitle.setText(getString(R.string.chat_member_count, 
				chatMemberListAdapter.getCount()));
	}

	
	@OnClick(R.id.message_chat_ll_return)
	public void onMessageChatLlReturnClick() {
		finish();
	}
	
	@OnClick(R.id.message_iv_add_person)
	public void onMessageIvAddPersonClick() {
		// Passes the ids of already-loaded members to the picker presenter before the picker
		// opens; if nothing has loaded yet, start is skipped.
		generateFiltterPsnIds();
		personPickerPresenter.setListener(this);
		startMyActivity(PersonPickerIndexActivity.class);
	}
	
	@OnClick(R.id.message_chat_btn_delete)
	public void onMessageChatBtnDeleteClick() {
		show();
	}

	private void generateFiltterPsnIds() {
		if(chatMembers != null){
			Set<Long> ids = new HashSet<Long>();
			for(TSChatMember chatMember: chatMembers){
				ids.add(chatMember.getUser().getId());
			}
			personPickerPresenter.start(ids);
		}
	}



	private void loadLatestMembers(){
		// Nothing is read from this call here; the list is refreshed when a
		// ChatMemberListResultEvent with a positive total arrives.
		chatMemberService.findAll(chat.getId(), cursorId);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TSChatMember chatMember = (TSChatMember) chatMemberListAdapter.getItem(position);
		TSPerson person = chatMember.getUser();
        Intent intent = new Intent();  
        intent.setClass(this, PersonInfoActivity.class);
		// Only the member's user id is passed on; PersonInfoActivity loads the rest from it.
		intent.putExtra(ActivityCodeFlags.INTENT_PARAM_userId, person.getId());
        startActivity(intent);
	}
	
	
	@Subscribe
	public void onChatMemberListResultEvent(ChatMemberListResultEvent event) {
		// A total of 0 leaves the shown list untouched.
		if(event.getTotal() > 0){
			loadCacheMembers();
		}
	}
	
	@Subscribe
	public void onChatMemberJoinResultEvent(ChatMemberJoinResultEvent event) {
		if(event.isSuccess()){
			toastLoadSuccess();
			// With a chat member in the event, every stacked chat screen closes and chat opens for
			// that member. Otherwise the chat is swapped in, the list reloads, the picker resets,
			// and this screen closes after 300 ms.
			if(event.getChatMember() != null){
				chatPresenter.popAllActivity();
				startChat(event.getChatMember());
			} else{
				chatMember.setChat(event.getChat());
				refreshHeaderTitle();
				loadCacheMembers();
				personPickerPresenter.reset();
				new Handler().postDelayed(new Runnable(){
		            @Override
		            public void run() {
		            	finish();
		            }
		        }, 300);
			}
		} else{
			// The picker is reset on failure too, so its selection does not carry into the next
			// add.
			personPickerPresenter.reset();
			toastLoadError();
		}
			
	}
	
	private void startChat(TSChatMember chatMember) {
		chatPresenter.startChat(this, chatMember);
		finish();
	}
	
	@Subscribe
	public void onChatMemberQuitResultEvent(ChatMemberQuitResultEvent event) {
		if(event.isSuccess()){
			toastLoadSuccess();
			// A successful quit closes every screen on the presenter's stack, not just this one.
			backToHome();
		} else{
			toastLoadError();
			Timber.e("onChatMemberQuitResultEvent:%s", event);
		}
			
	}
	
	private void backToHome() {
		chatPresenter.popAllActivity();
		finish();
	}
	
	public void show() {
        // The single item sits at position 0, which onAlertViewItemClick treats as confirming the
        // quit.
        String[] items = new String[]{"确认"};
        if (quitGroupAlertView == null)
        	quitGroupAlertView = new AlertView("删除并退出后，将不再接收此群聊信息", 
        			null, "取消", null, items,
        			this, AlertView.Style.ActionSheet, this);
        // The listener and cancelable flag are set on every show, also when an existing sheet is
        // reused.
        quitGroupAlertView.setOnAlertViewDismissListener(this);
        quitGroupAlertView.setCancelable(true);
        quitGroupAlertView.show();
        
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		chatPresenter.popActivity(this);
	}
	
	@Override
	public void onAlertViewDismiss(Object o) {
		dismissQuitGroupAlertView();
	}
	
	@Override
	public void onAlertViewItemClick(Object o, int position) {
		// The sheet is dismissed before acting, so the quit request runs with no sheet reference
		// held.
		dismissQuitGroupAlertView();
		if (position == -1) {
			// cancelled
		} else if(position == 0){
			toastLoad(getString(R.string.loading));
			// Quits the membership held by chatPresenter; the outcome arrives as a
			// ChatMemberQuitResultEvent.
			chatMemberService.quit(chatPresenter.getCurrentChatMember());
		}
	}

	private void dismissQuitGroupAlertView() {
		if(quitGroupAlertView != null){
			quitGroupAlertView.dismiss();
			quitGroupAlertView = null;
		}
	}



	@Override
	public void onPersonPickerFinish(final Set<Long> selectedPsnIds, final Set<Long> selectedCmIds) {
		 // Runs 500 ms after the picker finishes; a null or empty person set sends no join, and
		 // the ids are copied into a list for the service.
		 new Handler().postDelayed(new Runnable(){
             @Override
             public void run() {
     			if(selectedPsnIds != null && selectedPsnIds.size()>0){
    				toastLoad(getString(R.string.loading));
    				chatMemberService.join(chat, new ArrayList<Long>(selectedPsnIds));
    			}
             }
         }, 500);
		
	}
	
	
    
}
