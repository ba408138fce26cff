/*
 * Shows a pull-to-refresh, load-more list of TSChatMember rows, filled from a local cache and from
 * service results that arrive as Otto events. Startup fills the list from the cache through
 * loadChatListCached. Pulling down calls onRefresh, which asks chatService for rows from the
 * newest cursor, and reaching the end appends older rows from the cache. mState records which of
 * these is running, so onChatHomeworkSummeryListResultEvent knows whether to close the refresh
 * header or the load-more footer. Other subscribed events update, redraw or hide single rows in
 * chatListAdapter, and a long press offers a one-item menu that hides a chat.
 */
package com.sylelix.k12.ui.message.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import butterknife.InjectView;

import com.in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.in.srain.cube.views.ptr.PtrDefaultHandler;
import com.in.srain.cube.views.ptr.PtrFrameLayout;
import com.in.srain.cube.views.ptr.PtrHandler;
import com.sylelix.k12.R;
import com.sylelix.k12.event.message.ChatAckResultEvent;
import com.sylelix.k12.event.message.ChatHideResultEvent;
import com.sylelix.k12.event.message.ChatHomeworkSummeryListResultEvent;
import com.sylelix.k12.event.message.ChatMemberQuitResultEvent;
import com.sylelix.k12.event.message.ChatMessageReadEvent;
import com.sylelix.k12.event.message.ChatMessageSendResultEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.view.EmptyView;
import com.sylelix.k12.ui.common.view.LayoutNavHeader;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.SweetHeaderView;
import com.sylelix.k12.ui.message.presenter.ChatListAdapter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class HomeworkSummaryActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, LoadMoreListView.OnLoadMoreListener {

    /**
     * Key read from flashBucket in initData for the nav title; when the key is absent, the generic
     * message menu title is shown.
     */
    public static final String KEY_TITLE = "title";

    @InjectView(R.id.homework_summ_message_nav)
    LayoutNavHeader homeworkSummMessageNav;
    @InjectView(R.id.homework_summ_list)
    LoadMoreListView homeworkSummList;
    @InjectView(R.id.homework_summ_lv_frame)
    PtrClassicFrameLayout homeworkSummLvFrame;
    @InjectView(R.id.homework_summ_empty_view)
    EmptyView homeworkSummEmptyView;

    @Inject
    TSChatService chatService;
    @Inject
    ChatPresenter chatPresenter;
    @Inject
    TSChatMemberService chatMemberService;
    /**
     * Its getCursorTsMax and getCursorTsMin supply the newest and oldest positions used when
     * asking for more rows.
     */
    ChatListAdapter chatListAdapter;

    private int mState = 0; // 0: 普通，1:刷新，2: 加载更多

    /**
     * Set on each long press and read later by hideChat and by onChatHideResultEvent, so a
     * successful hide removes the most recently long-pressed row.
     */
    private TSChatMember itemLongClickChatMember = null;

    /**
     * alertDialog, items and alertDialogMenuAdapter are built on the first long press and reused
     * after that.
     */
    private AlertDialog alertDialog = null;

    private String[] items = null;

    private ListAdapter alertDialogMenuAdapter = null;

    /**
     * Holds only the last batch read from the cache in loadChatListCached; each call replaces it
     * rather than adding to it.
     */
    List<TSChatMember> chatMemberList;
    private String title;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData and initView read the bound views, so they run only after the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_summary);
        initData();
        initView();

    }

    private void initData() {
        title = flashBucket.get(KEY_TITLE, null);
        if (title != null) {
            homeworkSummMessageNav.setTitle(title);
        } else {
            homeworkSummMessageNav.setTitle(getString(R.string.menu_title_message));
        }

    }

    private void initView() {
        homeworkSummMessageNav.setHeaderItemClickListener(this);
        initEmptyView();

        initListView();
    }

    private void initEmptyView() {
        homeworkSummEmptyView.setNoMessageValues(R.drawable.message_icon_conversation, R.string.empty_chatlist_message);

    }

    private void initListView() {
        SweetHeaderView header = new SweetHeaderView(this);
        header.setUp(homeworkSummLvFrame);

        homeworkSummLvFrame.setHeaderView(header);
        homeworkSummLvFrame.addPtrUIHandler(header);
        homeworkSummLvFrame.setLastUpdateTimeRelateObject(this);
        homeworkSummLvFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull start only when the list cannot scroll further up, that is, when
                // it is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        homeworkSummList.setOnItemClickListener(this);
        homeworkSummList.setOnItemLongClickListener(this);
        homeworkSummList.setOnLoadMoreListener(this);

        // The adapter is created only if missing, so running initListView again keeps the rows
        // already loaded.
        if (chatListAdapter == null) {
            chatListAdapter = new ChatListAdapter(this);
        }
        homeworkSummList.setAdapter(chatListAdapter);

        loadChatListCached(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = view.getTag(R.id.data);
        if (obj != null && (obj instanceof TSChatMember)) {
            TSChatMember chatMember = (TSChatMember) obj;
            chatPresenter.startChat(this, chatMember);
        }
    }

    private void loadChatListCached(int page) {
        Timber.d("%s fetch start, %s ms",
                this, System.currentTimeMillis());
        // Page 1 prepends cached entries newer than the top row. A network refresh starts here only
        // if the cache returned something; for an empty cache the service starts the fetch itself.
        if (page == 1) {
            chatMemberList = chatService.findVisibleHSChatCached(page, chatListAdapter.getCursorTsMax());
            chatListAdapter.prepend(chatMemberList);

            if (chatMemberList.size() > 0) {
                onRefresh();
            }
        } else {
            // Older pages use the oldest cursor and are added at the bottom.
            chatMemberList = chatService.findVisibleHSChatCached(page, chatListAdapter.getCursorTsMin());
            chatListAdapter.append(chatMemberList);
        }
        showEmptyView();
        // Load more reads only from the cache, so its footer is closed here; onLoadMore sets
        // mState to 2 just before this call.
        if (mState == 2) {
            homeworkSummList.onLoadMoreComplete(true, true);
            mState = 0;
        }

    }


    private void showEmptyView() {

        // Checks the adapter's full data, not the last batch, so an empty page does not hide rows
        // that are already shown.
        List<TSChatMember> list = chatListAdapter.getDataList();
        if (list.size() > 0) {
            homeworkSummEmptyView.setVisibility(View.GONE);
        } else {
            homeworkSummEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onChatHomeworkSummeryListResultEvent(ChatHomeworkSummeryListResultEvent event) {
        // Closes whichever spinner the current mState started. mState returns to 0 even when the
        // event carries an error.
        if (mState == 1) {
            homeworkSummLvFrame.refreshComplete();
        }
        if (mState == 2) {
            homeworkSummList.onLoadMoreComplete(true, true);
        }
        mState = 0;
        if (!event.hasError()) {
            Timber.d("%s fetch end, %s ms",
                    this, System.currentTimeMillis());
            // Rows are added only when the event reports visible entries and its list is
            // non-empty; page 1 goes on top and any other page goes at the bottom.
            if (event.isHasVisible()) {
                if (event.getList().size() > 0) {
                    Timber.d("onChatListResultEvent, loadChatListCached, %s", event);
                    if (event.getPage() == 1) {
                        chatListAdapter.prepend(event.getList());
                    } else {
                        chatListAdapter.append(event.getList());
                    }
                    showEmptyView();
                }
            }

        }
    }

    @Subscribe
    public void onChatMessageReadEvent(ChatMessageReadEvent event) {
        if (!event.hasError()) {
            Timber.d("onChatMessageReadEvent, loadChatListCached, %s", event);
            long chatId = event.getChatId();
            // Re-reads the row from the cache by chat id, so the adapter gets the member's stored
            // state after the read.
            TSChatMember chatMember = chatMemberService.findByChatIdCached(chatId);
            chatListAdapter.updateHs(chatMember);
        }
    }

    @Subscribe
    public void onChatMessageSendResultEvent(ChatMessageSendResultEvent event) {
        // Events that lack either the member or the message are dropped before the success check.
        if (event.getChatMember() == null || event.getChatMessage() == null) {
            return;
        }

        if (event.isSuccess()) {
            TSChatMember chatMember = event.getChatMember();
            chatListAdapter.updateHs(chatMember);
        }
    }

    @Subscribe
    public void onChatAckResultEvent(ChatAckResultEvent event) {
        if (event.isSuccess()) {
            chatListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Can be called from loadChatListCached as well as from a pull, so it sets mState to 1 itself;
     * the result handler then closes the refresh header. It always asks for page 1 with the newest
     * cursor.
     */
    public void onRefresh() {
        mState = 1;
        Timber.d("onRefresh");
        chatService.findHomeworkSummery(1, chatListAdapter.getCursorTsMax());

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
        Object obj = view.getTag(R.id.data);
        Timber.d("position:%d", position);

        // The menu holds one entry, the hide label.
        if (items == null) {
            items = new String[1];
            items[0] = getString(R.string.chatlist_menu_hide);
        }

        if (alertDialogMenuAdapter == null) {
            alertDialogMenuAdapter = new ArrayAdapter<String>(this, R.layout.view_dropdown_item, items);
        }

        // A null tag leaves the member null, and hideChat then does nothing.
        itemLongClickChatMember = (TSChatMember) obj;
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).setAdapter(
                    alertDialogMenuAdapter, new DialogInterface.OnClickListener() {
                // The position is ignored; with a single entry, any choice hides the chat.
                public void onClick(DialogInterface dialog, int position) {
                    hideChat();

                }
            }).create();
        }

        alertDialog.show();

        // Returning true consumes the long press, so it is not also handled as a normal click.
        return true;
    }

    private void hideChat() {
        if (itemLongClickChatMember != null) {
            // Only sends the request; the row is removed when ChatHideResultEvent reports success.
            chatService.hide(itemLongClickChatMember);
        }
    }

    @Subscribe
    public void onChatHideResultEvent(ChatHideResultEvent event) {
        if (event.isSuccess()) {
            chatListAdapter.hideAdapterItem(itemLongClickChatMember);
            showEmptyView();
        }
    }

    @Subscribe
    public void onChatMemberQuitResultEvent(ChatMemberQuitResultEvent event) {
        if (event.isSuccess()) {
            TSChatMember chatMember = event.getChatMember();
            Timber.d("onChatMemberQuitResultEvent:%s", chatMember);
            // Rows are dropped only when the member who quit is the signed-in user; quits by
            // others leave the list unchanged.
            if (chatMember.getUserId() == appSession.get().getUserId()) {
                chatListAdapter.hideAdapterItem2(chatMember);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Sets mState before loading so that loadChatListCached closes the footer. The page passed
        // is always 2, and the position comes from the oldest cursor.
        mState = 2;
        Timber.d("onLoadMore");
        loadChatListCached(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Writes 2 under app_state_new while this activity is resumed and 3 once it pauses, so the
        // stored value follows whether it is in the foreground.
        SharedPreferencesUtils.saveValue(this, "app_state_new", 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferencesUtils.saveValue(this, "app_state_new", 3);
    }
}
