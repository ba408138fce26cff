/*
 * Shows the chat list tab. On construction it inflates its layout, registers with the event bus,
 * shows cached chats and then asks the server for fresh ones, whose results arrive later as bus
 * events. Pull-to-refresh, load-more and tab events start chatService requests, and the @Subscribe
 * handlers merge returned or changed chats into chatListAdapter. mState records which gesture is
 * pending (1 refresh, 2 load more, 0 none) so the matching spinner is stopped when data comes
 * back. The list header shows one notice at a time (offline state, archive-check banner or invite
 * prompt), swapped through resetListViewHeaderView, while an overlay or a footer hint reflects how
 * many chats are listed.
 */
package com.sylelix.k12.ui.message.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import javax.inject.Inject;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.event.NetworkConnectionStatusEvent;
import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.Constants;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.R;
import com.sylelix.k12.event.account.AccountCheckArchivesResultEvent;
import com.sylelix.k12.event.common.LayoutTabItemSelectedEvent;
import com.sylelix.k12.event.common.TabDataRefreshEvent;
import com.sylelix.k12.event.message.ChatAckResultEvent;
import com.sylelix.k12.event.message.ChatAddNewResultEvent;
import com.sylelix.k12.event.message.ChatHideResultEvent;
import com.sylelix.k12.event.message.ChatHomeworkSummeryListResultEvent;
import com.sylelix.k12.event.message.ChatListResultEvent;
import com.sylelix.k12.event.message.ChatMemberQuitResultEvent;
import com.sylelix.k12.event.message.ChatMessageReadEvent;
import com.sylelix.k12.event.message.ChatMessageSendResultEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.society.TSAccountService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseLayout;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.TopActionPopItem;
import com.sylelix.k12.ui.common.TopActionPopWindow;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutBanners;
import com.sylelix.k12.ui.common.view.LayoutMessageInvite;
import com.sylelix.k12.ui.common.view.LayoutNetworkState;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.NetworkReconnectionActivity;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.homework.view.create.HomeworkCreateActivity;
import com.sylelix.k12.ui.message.presenter.ChatListAdapter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.my.view.ClassInviteMethodActivity;
import com.sylelix.k12.ui.my.view.MyFamilyActivity;
import com.sylelix.k12.ui.news.view.NewsAddActivity;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;
import com.sylelix.k12.ui.setting.view.SelectMethodActivity;
import com.sylelix.k12.util.DensityUtil;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class MessageLayout extends BaseLayout implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
		, TopActionPopItem.TopActionItemListener, LayoutBanners.LayoutBannersClickListener
		, LayoutMessageInvite.LayoutMessageInviteClickListener, LayoutNetworkState.LayoutNetworkStateClickListener
		, LoadMoreListView.OnLoadMoreListener, PersonPickerPresenter.PersonPickerFinishListener {

	/**
	 * SharedPreferences key, saved as true once the invite prompt is closed; after that
	 * addLayoutMessageInviteView never shows the prompt again.
	 */
	public static final String MESSAGE_INVITE = "message_invite";

	@Inject ChatPresenter chatPresenter;
	
	@Inject ChatListAdapter chatListAdapter;
	
	@Inject TSChatService chatService;
	@Inject TSChatMemberService chatMemberService;
	@Inject TSAccountService accountService;
	
	@Inject AppSession appSession;

	/**
	 * Built on the first teacher tap of the create icon and dropped in closeActionPopWindow, so
	 * the tap after an item choice builds a new window.
	 */
	TopActionPopWindow actionPopWindow = null;
	
	LayoutMessageInvite layoutMessageInvite = null;
	LayoutNetworkState layoutNetworkState = null;						// 无网络显示此界面

	@InjectView(R.id.chat_message_lv_frame) PtrClassicFrameLayout chatMessageLvFrame;
	@InjectView(R.id.chat_lv_list) LoadMoreListView chatLvList;

	@InjectView(R.id.message_iv_create) ImageView messageIvCreate;
	@InjectView(R.id.message_lv_emptyView) EmptyView messageLvEmptyView;	// emptyView of listView
	private EmptyView emptyView  = null;									// bottom
	/**
	 * Latest archive-check result: 200 lets teachers open homework and notice creation, while any
	 * other value is shown as a banner and blocks both.
	 */
	private int code = 200; 												// 信息检查结果码
	private LayoutBanners layoutBanners = null;							// 信息不完善时显示的横幅
	
	/**
	 * onChatListResultEvent always puts it back to 0, and loadChatListCached does the same after a
	 * load more.
	 */
	private int mState = 0; 	// load:2 refresh:1 default:0, 上拉(load)和下拉刷新(refresh)的提示状态
	
	/**
	 * Chat picked by the latest long press; hideChat sends it to the service and
	 * onChatHideResultEvent removes it from the adapter, so both read whatever was pressed last.
	 */
	private TSChatMember itemLongClickChatMember = null;
	
	/**
	 * Built lazily on the first long press and reused afterwards; its single menu entry always
	 * leads to hideChat.
	 */
	private AlertDialog alertDialog = null;
	private String[] items = null;
	private ListAdapter alertDialogMenuAdapter = null;
	
	@Inject PersonPickerPresenter personPickerPresenter;
	/**
	 * Last batch read from the cache by loadChatListCached.
	 */
	List<TSChatMember> chatMemberList;
	
	// 判断网络是否断开，由于onNetworkConnectionStatusEvent被多次触发，所以通过该参数来开控制
	private boolean isAvailable = true;
	
	

	/**
	 * All three constructors call initView after super, which uses the injected services and the
	 * bound views.
	 */
	public MessageLayout(Context context) {
		super(context);
		
		initView();
	}
	
	public MessageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView();
	}

	
	public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initView();
	}
	
	@Override
	protected void injectGraph() {
		// Fills the @Inject fields (presenters, adapter, services, session) from the shared
		// injector.
		Injector.get().inject(this);
	}

	/**
	 * The helpers below touch views from layout_message, so inflate runs first; registering on the
	 * bus before initListView lets the results of its refresh reach the subscribers below.
	 */
	private void initView() {
		inflate(R.layout.layout_message);
		EventBus.instance.register(this);
		initHeaderActionBar();
		initEmptyView();

		initListView();
	}

	/**
	 * Sets up the full overlay shown when there are no chats; its button opens the person picker
	 * to start a chat.
	 */
	private void initEmptyView() {
		messageLvEmptyView.setNoMessageValues(R.drawable.empty_icon_none, R.string.empty_message);
		messageLvEmptyView.setBtnOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				toPersonPicker();
			}
		});
	}
	
	/**
	 * Picks the create icon by role; if no role flag is set the icon keeps the background from the
	 * layout.
	 */
	private void initHeaderActionBar() {
		if (GlobalVars.isStudent || GlobalVars.isParent) {	// 学生和家长
			messageIvCreate.setBackgroundResource(R.drawable.icon_actionbar_qunzu);
		} else if (GlobalVars.isTeacher) {				// 老师
			messageIvCreate.setBackgroundResource(R.drawable.icon_actionbar_add);
		}
	}

	/**
	 * Pull-to-refresh is allowed only while the list content is scrolled to its top, and a pull
	 * calls onRefresh. The same adapter is then filled first from cache and then from the server.
	 */
	private void initListView() {
		final SweetHeaderView headerView = new SweetHeaderView(getContext());
		headerView.setUp(chatMessageLvFrame);
		
		chatMessageLvFrame.setHeaderView(headerView);
		chatMessageLvFrame.addPtrUIHandler(headerView);
		chatMessageLvFrame.setLastUpdateTimeRelateObject(this);
		chatMessageLvFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				onRefresh();
				
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		
		chatLvList.setOnItemClickListener(this);
		chatLvList.setOnItemLongClickListener(this);
		chatLvList.setOnLoadMoreListener(this);
		
		// Falls back to a locally built adapter if injection left the field null.
		if (chatListAdapter == null) {
			chatListAdapter = new ChatListAdapter(getContext());
		}
		chatListAdapter.setPostUnRead(true);
		chatLvList.setAdapter(chatListAdapter);

		// 1、首先，显示缓存数据
		loadChatListCached(1);
		
		// 2、第二，重新加从远程服务获取数据，更新数据
		onRefresh();
	}


	/**
	 * Shows the hint below a short list. The adapter is detached before addFooterView and attached
	 * again afterwards, because older Android versions only accept footers and headers added
	 * before an adapter is set. The count check keeps it to a single footer.
	 */
	private void addFooterEmptyView() {
		if (emptyView == null) {
			emptyView = new EmptyView(getContext());
		}
		
		emptyView.setNoMessageValues(R.drawable.empty_icon_none, R.string.empty_message);
		emptyView.setBtnOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				toPersonPicker();
			}
		});
		
		if (chatLvList.getFooterViewsCount() <= 0) {
			chatLvList.setAdapter(null);
			chatLvList.addFooterView(emptyView);
			chatLvList.setAdapter(chatListAdapter);
		}
	}

	private void removeFooterEmptyView() {
		if (chatListAdapter != null && chatListAdapter.getDataList().size() > 0) {
			if (chatLvList.getFooterViewsCount() > 0) {
				chatLvList.removeFooterView(emptyView);
			}
		} 
	}
	
	/**
	 * Adds the invite prompt only when no other notice is present, the user never closed it and
	 * more than three chats are listed. For example, with 4 chats and no saved flag it appears,
	 * and with 3 chats it does not.
	 */
	private void addLayoutMessageInviteView() {
		
		if (layoutNetworkState == null && layoutBanners == null && layoutMessageInvite == null) {
			
			resetListViewHeaderView();
			
			// 判断用户是否点击关闭过邀请提示
			boolean b = (Boolean) SharedPreferencesUtils.getValue(getContext(), MESSAGE_INVITE, false);
			int listSize = chatListAdapter.getDataList().size();
			
			if (layoutMessageInvite == null && !b && listSize > 3) {
				layoutMessageInvite = new LayoutMessageInvite(getContext());
				chatLvList.setAdapter(null);
				chatLvList.addHeaderView(layoutMessageInvite);
				chatLvList.setAdapter(chatListAdapter);
				layoutMessageInvite.setListener(this);
			}
		}
	}

	/**
	 * Setting the field to null lets the add methods and the header-free checks see an empty slot
	 * again.
	 */
	private void removeLayoutMessageInviteView() {
		if (layoutMessageInvite != null) {
			chatLvList.removeHeaderView(layoutMessageInvite);
			layoutMessageInvite = null;
		}
	}
	
	/**
	 * The offline notice clears any banner or invite prompt and takes the header. Repeated offline
	 * events do nothing while it is shown.
	 */
	private void addLayoutNetworkStateView() {
		if (layoutNetworkState == null) {

			resetListViewHeaderView();
			
			if (layoutNetworkState == null) {
				layoutNetworkState = new LayoutNetworkState(getContext());
				chatLvList.setAdapter(null);
				chatLvList.addHeaderView(layoutNetworkState);
				chatLvList.setAdapter(chatListAdapter);
			}
			layoutNetworkState.setListener(this);
		}
	}

	private void removeLayoutNetworkStateView() {
		if (layoutNetworkState != null) {
			chatLvList.removeHeaderView(layoutNetworkState);
			layoutNetworkState = null;
		}
	}

	/**
	 * Reuses an existing banner object if one is held, wires its close and action buttons to this
	 * layout, then fills it for the current code.
	 */
	private void initBannersView() {
		if (layoutBanners == null) {
			layoutBanners = new LayoutBanners(getContext());
		}
		
		layoutBanners.setListener(this);
		
		refreshBannersView();
	}
	
	/**
	 * Maps the check code to the banner's message and button texts and passes the code on through
	 * setType. A code not listed here leaves the banner texts unchanged.
	 */
	private void refreshBannersView() {
		switch (code) {
			case 60601:
				layoutBanners.setBannerTvMsg(R.string.banner_msg_invite);
				layoutBanners.setBannerBtnDo(R.string.banner_btn_verified);
				layoutBanners.setType(code);
				break;
				
			case 60602:
				layoutBanners.setBannerTvMsg(R.string.account_archives_mobile_conflict);
				layoutBanners.setBannerBtnDo(R.string.banner_btn_update);
				layoutBanners.setType(code);
				break;
				
			case 60603:
				layoutBanners.setBannerTvMsg(R.string.account_archives_no_class);
				layoutBanners.setBannerBtnDo(R.string.banner_btn_invite);
				layoutBanners.setType(code);
				break;
				
			case 60604:
				layoutBanners.setBannerTvMsg(R.string.account_archives_no_relations);
				layoutBanners.setBannerBtnDo(R.string.banner_btn_confirm);
				layoutBanners.setType(code);
				break;
				
			default:
				break;
		}
	}
	
	private void removeBannersView() {
		if (layoutBanners != null) {
			chatLvList.removeHeaderView(layoutBanners);
			layoutBanners = null;
		}
	}
	
	/**
	 * 断网提示存在时不显示横幅
	 */
	private void addBannersView() {
		// While the offline notice holds the header, nothing is added.
		if (layoutNetworkState != null) {
			
		} else if (layoutBanners != null) {
			// A banner already in place only has its texts updated for the new code.
			refreshBannersView();
		} else {
			
			resetListViewHeaderView();
			
			initBannersView();
			chatLvList.setAdapter(null);
			chatLvList.addHeaderView(layoutBanners);
			chatLvList.setAdapter(chatListAdapter);
		}
	}

	/**
	 * 重置listView的Header提示组件
	 */
	private void resetListViewHeaderView() {
		// Clears all three notices whenever the list has any header, so the caller can place its
		// own notice into an empty slot.
		int headerViewCount = chatLvList.getHeaderViewsCount();
		
		if (headerViewCount > 0) {
			removeBannersView();
			removeLayoutNetworkStateView();
			removeLayoutMessageInviteView();
		}
	}
	
	/**
	 * 显示/隐藏空提示框/新建群组提示框
	 */
	private void showEmptyViewOrInviteView() {
		// There are three cases by chat count. More than three hides both empty hints and may add
		// the invite prompt. One to three hides the overlay and shows the footer hint. Zero shows
		// the overlay. Both smaller cases remove the invite prompt.
		List<TSChatMember> list = chatListAdapter.getDataList();
		
		if (list.size() > 3) {
			
			messageLvEmptyView.setVisibility(View.GONE);
			removeFooterEmptyView();
			addLayoutMessageInviteView();
			
		} else {
			if (list.size() <= 0) {
				// 显示蒙层，隐藏底部提示框
				messageLvEmptyView.setVisibility(View.VISIBLE); 
				
				removeFooterEmptyView(); 
			} else {
				// 隐藏蒙层，显示底部提示框
				messageLvEmptyView.setVisibility(View.GONE); 
				
				addFooterEmptyView();
			}
			
			// 隐藏邀请更多人提示框
			removeLayoutMessageInviteView();
		}
	}

	/**
	 * Balances the register in initView, so the layout stops receiving events once it is detached.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.instance.unregister(this);
	}

	/**
	 * Teachers get a drop-down with three actions whose indexes 0, 1 and 2 are handled in
	 * onTopActionItemClick; parents and students go straight to the person picker.
	 */
	@OnClick(R.id.message_iv_create)
	public void onMessageIvCreateClick() {
		if (GlobalVars.isTeacher) {
			TopActionPopItem faqiDuihuaItem = new TopActionPopItem(getContext());
			faqiDuihuaItem.initConfig(R.drawable.icon_qchat, R.string.title_action_faqi_duihua, 0, this);
			TopActionPopItem buzhiZuoyeItem = new TopActionPopItem(getContext());
			buzhiZuoyeItem.initConfig(R.drawable.icon_activity_zuoye, R.string.title_action_zuoye, 1, this);
			TopActionPopItem fabuTongzhiItem = new TopActionPopItem(getContext());
			fabuTongzhiItem.initConfig(R.drawable.icon_tzsj_msg, R.string.title_action_tzsj, 2, this);

			// 将对话、作业、通知三项整合成一组
			List<TopActionPopItem> items = new ArrayList<TopActionPopItem>();
			items.add(faqiDuihuaItem);
			items.add(buzhiZuoyeItem);
			items.add(fabuTongzhiItem);

			if (actionPopWindow == null) {
				actionPopWindow = new TopActionPopWindow(getContext(), items);
			}
			// The offsets are converted from dp, so the menu sits 104dp to the left and 10dp below
			// the icon at any screen density.
			actionPopWindow.showAsDropDown(messageIvCreate, -DensityUtil.dip2px(getContext(), 104), DensityUtil.dip2px(getContext(), 10));
		} else if (GlobalVars.isParent || GlobalVars.isStudent) {
			toPersonPicker();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Rows carry their chat under tag_chat_member; a click on a view without that tag does
		// nothing.
		Object obj = view.getTag(R.id.tag_chat_member);
		if (obj != null && obj instanceof TSChatMember) {
			
			TSChatMember chatMember = (TSChatMember) obj;
			// 如果是作业小结，点击需要调到小结列表list
			if (chatMember.getChatKindId() == 12) {
				// 点击作业小结条目之后，显示消失
				Constants.saveHomeworkSummeryTag(getContext(), false);
				// Clearing the saved mark and redrawing the list removes the mark from that row
				// before the summary screen opens; the title is handed over through FlashBucket.
				chatListAdapter.notifyDataSetChanged();
				FlashBucket.instance.put("title", chatMember.getDisplayChatTitle());
				startMyActivity(HomeworkSummaryActivity.class);
			} else {
				chatPresenter.startChat(this, chatMember);
			}
		}
	}
	
	/**
	 * 1.首次加载时，prepend到列表
	 * 2.上拉加载更多时，直接append
	 * @param mState
	 */
	private void loadChatListCached(int mState) {
		// In state 1 it reads cached chats newer than the adapter's max cursor, prepends them and
		// adds the summary chat again. In any other state it reads chats older than the min cursor
		// and appends them.
		Timber.d("%s fetch start, %s ms", this, System.currentTimeMillis());
		
		if (mState == 1) {
			
			chatMemberList = chatService.findVisibleChatCachedNew(mState, chatListAdapter.getCursorTsMax());
			chatListAdapter.prepend(chatMemberList);
			
			TSChatMember chatMember = chatService.getHomeworkSummeryChat();
			if (chatMember != null) {
				chatListAdapter.addHomeworkSummery(chatMember);
			}
		} else {
			chatMemberList = chatService.findVisibleChatCachedNew(mState, chatListAdapter.getCursorTsMin());
			chatListAdapter.append(chatMemberList);
		}
		
		// 判断groupList数据的为空性，做列表空提示框的显示情况
		showEmptyViewOrInviteView();
		
		// 加载完数据后，检查信息问题
		doCheckArchives();
		
		// This checks the field this.mState, not the parameter. During a load more the field is 2,
		// so the footer spinner is stopped and the field reset to 0.
		if (this.mState == 2) {
			// 通知加载更多完毕
			chatLvList.onLoadMoreComplete(true, true);
			this.mState = 0;
		}
	}
	
	/**
	 * 处理网络加载下来的数据
	 */
	@Subscribe
	public void onChatListResultEvent(ChatListResultEvent event) {
		// Stops whichever spinner the pending request started, then clears mState.
		if (mState == 1) {
			chatMessageLvFrame.refreshComplete();
		}
		
		if (mState == 2) {
			// 通知加载更多完毕
			chatLvList.onLoadMoreComplete(true, true);
		}
		
		mState = 0;
		
		Timber.d("%s fetch end, %s ms", this, System.currentTimeMillis());

		// Page 1 results are prepended as newer items and other pages appended. An empty result,
		// or one flagged as not visible, leaves the list and hints untouched.
		if (event.isHasVisible() && event.getList().size() > 0) {
			Timber.d("onChatListResultEvent, loadChatListCached, %s", event);
			if (event.getPage() == 1) {
				chatListAdapter.prepend(event.getList());
			} else {
				chatListAdapter.append(event.getList());
			}
			
			// 判断groupList数据的为空性，做列表空提示框的显示情况
			showEmptyViewOrInviteView();
		}
	}

	/**
	 * Reloads the read chat from the member cache and refreshes its row, except for chats of kind
	 * 2.
	 */
	@Subscribe
	public void onChatMessageReadEvent(ChatMessageReadEvent event) {
		if (!event.hasError()) {
			Timber.d("onChatMessageReadEvent, loadChatListCached, %s", event);
			long chatId = event.getChatId();
			TSChatMember chatMember = chatMemberService.findByChatIdCached(chatId);
			if (chatMember.getChatKindId() != 2) {
				chatListAdapter.update(chatMember);
			}
		}
	}

	/**
	 * A successful send refreshes the chat's row straight from the event's member, again skipping
	 * kind 2.
	 */
	@Subscribe
	public void onChatMessageSendResultEvent(ChatMessageSendResultEvent event) {
		if (event.getChatMember() != null && event.getChatMessage() != null && event.isSuccess()) {
			TSChatMember chatMember = event.getChatMember();
			if (chatMember.getChatKindId() != 2) {
				chatListAdapter.update(chatMember);
			}
		}
	}

	/**
	 * The window is dismissed and dropped first. Homework and notice creation need code 200; with
	 * any other code the invite banner text is toasted instead.
	 */
	@Override
	public void onTopActionItemClick(int index) {
		closeActionPopWindow();
		switch (index) {
		case 0: // 开始对话
			toPersonPicker();
			break;
		case 1: // 布置作业
			if (code == 200) {
				startMyActivity(HomeworkCreateActivity.class);
			} else {
				String msg =  getString(R.string.banner_msg_invite);
				toast(msg);
			}
			break;
		case 2: // 发布通知
			if (code == 200) {
				startMyActivity(NewsAddActivity.class);
			} else {
				String msg =  getString(R.string.banner_msg_invite);
				toast(msg);
			}
			break;
		}
	}

	/**
	 * Starts a fresh picker session and registers this layout so onPersonPickerFinish receives the
	 * selection.
	 */
	private void toPersonPicker() {
		personPickerPresenter.start(null);
		personPickerPresenter.setListener(this);
		startMyActivity(PersonPickerIndexActivity.class);
	}

	private void closeActionPopWindow() {
		if (actionPopWindow != null) {
			actionPopWindow.dismiss();
			actionPopWindow = null;
		}
	}

	@Override
	public void onPersonPickerFinish(final Set<Long> selectedPsnIds,	final Set<Long> selectedCmIds) {
		Timber.d("onPersonPickerFinish:%s", selectedPsnIds);
		// Work runs 500 ms later on a Handler bound to the current thread's looper. With at least
		// one person picked, chatService.add creates the chat and onChatAddNewResultEvent handles
		// the result; an empty or null set only shows a toast.
		new Handler().postDelayed(new Runnable() {
			@Override 
			public void run() {
				if (selectedPsnIds != null && selectedPsnIds.size() > 0) {
					toastLoad(getString(R.string.chat_create));
					chatService.add("", selectedPsnIds, 2);
				} else {
					toast("未选择人员，创建会话失败");
				}
			}
		}, 500);
	}

	/**
	 * 针对人员选择发起对话，处理创建会话结果事件
	 * @param event
	 */
	@Subscribe
	public void onChatAddNewResultEvent(ChatAddNewResultEvent event) {
		// Only results whose from value is 2 are handled. Either way the picker state is reset,
		// and on success the new chat opens at once.
		if (event.getFrom() == 2) {
			if (event.isSuccess()) {
				toastLoadSuccess();
				personPickerPresenter.reset();
				TSChatMember chatMember = event.getChatMember();
				chatPresenter.startChat(this, chatMember);
			} else {
				personPickerPresenter.reset();
				toastLoadError();
			}
		}
	}

	@Subscribe
	public void onChatAckResultEvent(ChatAckResultEvent event) {
		// Re-reads the acknowledged chat from the member cache so the row shows the stored state;
		// a missing member or a kind 2 chat is skipped.
		if (event.isSuccess()) {
			TSChatMember chatMember = event.getChatMember();
			if (chatMember != null) {
				chatMember = chatMemberService.findByChatIdCached(chatMember.getChatId());
			}
			
			if (chatMember != null && chatMember.getChatKindId() != 2) {
				chatListAdapter.update(chatMember);
			}
		}
	}

	/**
	 * 消息列表下拉刷新
	 */
	public void onRefresh() {
		// Sets mState to 1 so the result handler stops the pull spinner. The server query starts
		// from the adapter's max cursor.
		mState = 1;
		
		Timber.d("onRefresh");
		chatService.findAllNew(1, chatListAdapter.getCursorTsMax());
		
		// 检查信息问题
		doCheckArchives();
		// Page 1 of the summary list; its result is merged in
		// onChatHomeworkSummeryListResultEvent.
		chatService.findHomeworkSummery(1, 0);
	}
	
	/**
	 * Tag id 0 identifies this tab; any other tag is ignored.
	 */
	@Subscribe
	public void onLayoutTabItemSelectedEvent(LayoutTabItemSelectedEvent event) {
		if (event.getTagId() == 0) {
			onRefresh();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object obj = view.getTag(R.id.tag_chat_member);
		Timber.d("position:%d", position);
		if (items == null) {
			items = new String[]{getString(R.string.chat_hide)};
		}
		
		if (alertDialogMenuAdapter == null) {
			alertDialogMenuAdapter = new ArrayAdapter<String>(getContext(), R.layout.listitem_alertdialog_menu, items);
		}
		
		itemLongClickChatMember = (TSChatMember) obj;
		
		if (alertDialog == null) {
			alertDialog = new AlertDialog.Builder(getContext()).setAdapter(alertDialogMenuAdapter, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					hideChat();
				}
			}).create();
		} 
		alertDialog.show();
		return true;
	}
	
	/**
	 * 隐藏会话
	 */
	private void hideChat() {
		// Only requests the hide; the row stays in the list until onChatHideResultEvent reports
		// success.
		if (itemLongClickChatMember != null) {
			chatService.hide(itemLongClickChatMember);
		}
	}
	
	/**
	 * 处理隐藏会话的结果
	 * @param event
	 */
	@Subscribe
	public void onChatHideResultEvent(ChatHideResultEvent event) {
		// Removes the remembered chat from the adapter, then recomputes the empty hints and the
		// invite prompt.
		if (event.isSuccess()) {
			chatListAdapter.hideAdapterItem(itemLongClickChatMember);
			
			// 判断groupList数据的为空性，做列表空提示框的显示情况
			showEmptyViewOrInviteView();
		}
	}
	
	@Subscribe
	public void onChatMemberQuitResultEvent(ChatMemberQuitResultEvent event) {
		// The row is hidden only when the member who quit is the current user. Kinds 5 and 7 also
		// re-run the archive check so the banner matches the new state.
		if (event.isSuccess()) {
			TSChatMember chatMember = event.getChatMember();
			Timber.d("onChatMemberQuitResultEvent:%s", chatMember);
			if (chatMember.getUserId() == appSession.get().getUserId()) {				// 用户退出
				chatListAdapter.hideAdapterItem2(chatMember);
			}

			if (chatMember.getChatKindId() == 5 
					|| chatMember.getChatKindId() == 7) { 		// 退出班级
				// 检查信息问题
				doCheckArchives();
			}
		}
	}
	
	/**
	 * 处理网络状态
	 */
	@Subscribe
	public void onNetworkConnectionStatusEvent(NetworkConnectionStatusEvent event) {
		// The event can repeat, so only a change from offline to online refreshes and drops the
		// notice. For example, two online events in a row do nothing, while offline followed by
		// online gives exactly one refresh.
		if (event.isAvailable()) { 			// 有网络
			if (!isAvailable) {			// 从无网络转为有网络
				onRefresh();
				removeLayoutNetworkStateView();
			}
			isAvailable = true;
		} else {							// 无网络
			addLayoutNetworkStateView();
			isAvailable = false;
		}
	}
	
	/**
	 * Tag 0 routes the result to onAccountCheckArchivesResultEvent, which ignores other tags.
	 */
	private void doCheckArchives() {
		accountService.checkArchives(0);
	}
	
	@Subscribe
	public void onAccountCheckArchivesResultEvent(AccountCheckArchivesResultEvent event) {
		if (!event.hasError()) {
			if (event.getTagId() == 0) {
				String code = event.getCheckCode();
				// The string code is stored as a number. A value of 200 removes any banner, and
				// any other value adds or updates one.
				this.code = Integer.parseInt(code);
				
				// 信息完善，移除横幅
				if (this.code == 200) {
					removeBannersView();
				} else {
					addBannersView();
				}
			}
		}
	}
	
	@Subscribe
	public void onTabDataRefreshEvent(TabDataRefreshEvent event) {
		if (event.getTagId() == 0) {
			onRefresh();
		}
	}
	
	@Subscribe
	public void onChatHomeworkSummeryListResultEvent(ChatHomeworkSummeryListResultEvent event) {
		// A summary chat with a badge above 0 sets the saved mark that onItemClick later clears.
		// The chat is passed to the adapter even without a badge.
		if (!event.hasError() && event.getList().size() > 0) {
			TSChatMember chatMember = chatService.getHomeworkSummeryChat();
			if (chatMember != null && chatMember.getBadge() > 0) {
				Constants.saveHomeworkSummeryTag(getContext(), true);
			}
			chatListAdapter.addHomeworkSummery(chatMember);
		}
	}

	@Override
	public String getNavTitle() {
		return getResourceText(R.string.title_message);
	}

	@Override
	public void onLoadMore() {
		// Load more reads only the local cache, not the server. mState 2 makes loadChatListCached
		// stop the footer spinner.
		mState = 2;
		Timber.d("onLoadMore");
		
		loadChatListCached(mState);
	}

	@Override
	public void onCloseClick() {
		// 记录用户已关闭邀请提示
		SharedPreferencesUtils.saveValue(getContext(), MESSAGE_INVITE, true);
		// The flag is kept in SharedPreferences, so the prompt stays hidden after the app
		// restarts.
		removeLayoutMessageInviteView();
	}

	/**
	 * 点击邀请，跳到邀请方法页面
	 */
	@Override
	public void onInviteClick() {
		Bundle bundle = new Bundle();
		bundle.putBoolean(ActivityCodeFlags.INTENT_PARAM_is_message_class_invite, true);
		startMyActivity(ClassInviteMethodActivity.class, bundle);
	}

	/**
	 * 断网之后点击调到网络重连
	 */
	@Override
	public void onLayoutClick() {
		startMyActivity(NetworkReconnectionActivity.class);
	}
	
	/**
	 * Closing removes the banner until the next archive check reports a code other than 200.
	 */
	@Override
	public void onBannerCloseClick() {
		removeBannersView();
	}

	@Override
	public void onBannerDoClick(View view) {
		// The banner's tag holds the check code. 60601 and 60603 open SelectMethodActivity with an
		// empty bundle, 60602 opens it with the createChild type, 60604 opens MyFamilyActivity,
		// and other codes or a missing tag do nothing.
		Object tag = view.getTag();
		if (tag != null) {
			int code = (Integer) tag;
			switch (code) {
				case 60601:
					startMyActivity(SelectMethodActivity.class, new Bundle(), false);
					break;
				case 60602:
					Bundle bundle = new Bundle();
					bundle.putInt(SelectMethodActivity.SELECT_METHOD_type, SelectMethodActivity.SELECT_METHOD_type_createChild);
					startMyActivity(SelectMethodActivity.class, bundle, false);
					break;
				case 60603:
					startMyActivity(SelectMethodActivity.class, new Bundle(), false);
					break;
				case 60604:
					startMyActivity(MyFamilyActivity.class);
					break;
			}
		}
	}
}
