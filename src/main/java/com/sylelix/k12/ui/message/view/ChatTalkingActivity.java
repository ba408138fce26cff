/*
 * Shows one chat conversation for the chat member taken from ChatPresenter. It reads cached
 * messages page by page from TSChatMessageService into a ChatTalkingAdapter on a LoadMoreListView,
 * and sends text, audio and image messages typed or picked through CommentToolbarLayout and
 * ImagePicker. Load, join and send results arrive through Otto @Subscribe handlers, which append,
 * prepend or update adapter rows. pageIndex, isAddHeaderView and the adapter are shared by the
 * loading code, the event handlers and the item-click handler. Clicking a message that carries an
 * object opens a detail screen for that object.
 */
package com.sylelix.k12.ui.message.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvovik.sdk.util.Strings;
import com.sylelix.k12.GlobalVars;
import com.sylelix.k12.ObjectKinds;
import com.sylelix.k12.R;
import com.sylelix.k12.event.message.ChatMemberJoinResultEvent;
import com.sylelix.k12.event.message.ChatMessageListResultEvent;
import com.sylelix.k12.event.message.ChatMessageSendResultEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.service.message.TSChatMemberService;
import com.sylelix.k12.service.message.TSChatMessageService;
import com.sylelix.k12.service.message.TSChatService;
import com.sylelix.k12.service.school.TSGroupService;
import com.sylelix.k12.service.school.TSHomeworkMemberService;
import com.sylelix.k12.service.school.TSHomeworkService;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.ActivityCodeFlags;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.Injector;
import com.sylelix.k12.ui.common.ImagePicker;
import com.sylelix.k12.ui.common.view.CommentToolbarLayout;
import com.sylelix.k12.ui.common.view.InputAudioingLayout;
import com.sylelix.k12.ui.common.view.LoadMoreListView;
import com.sylelix.k12.ui.common.view.WebViewActivity;
import com.sylelix.k12.ui.group.presenter.GroupPresenter;
import com.sylelix.k12.ui.homework.presenter.HomeworkPresenter;
import com.sylelix.k12.ui.message.presenter.ChatPresenter;
import com.sylelix.k12.ui.message.presenter.ChatTalkingAdapter;
import com.sylelix.k12.ui.news.presenter.NewsPresenter;
import com.sylelix.k12.ui.picker.presenter.PersonPickerPresenter;
import com.sylelix.k12.util.SharedPreferencesUtils;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * Implements its own listeners so that list clicks, picked images, toolbar input and mode changes,
 * and the header's load-history click all come back to this activity.
 */
public class ChatTalkingActivity extends BaseActivity implements AbsListView.OnItemClickListener,
        ImagePicker.ImagePickerListener,
        CommentToolbarLayout.OnCommentToolBarEditModeChangedListener,
        CommentToolbarLayout.OnCommentToolbarListener,
        ChatTalkingListViewHeader.OnChatTalkingHeaderClickListener {
    @SuppressWarnings("unused")
    @InjectView(R.id.message_chat_tv_talking_title)
    TextView messageChatTvTalkingTitle;


    @SuppressWarnings("unused")
    @InjectView(R.id.message_iv_create)
    ImageView messageIvCreate;


    @SuppressWarnings("unused")
    @InjectView(R.id.message_chat_lv_message_list)
    LoadMoreListView messageChatLvMessageList;


    @SuppressWarnings("unused")
    @InjectView(R.id.message_chat_talk_tool_bar)
    CommentToolbarLayout messageChatTalkToolBar;


    @SuppressWarnings("unused")
    @InjectView(R.id.message_chat_input_audio_layout)
    InputAudioingLayout messageChatInputAudioLayout;
    @InjectView(R.id.message_chat_ll_return)
    LinearLayout messageChatLlReturn;

    /**
     * The services and chatPresenter and groupPresenter are never assigned in this class, so
     * onCreate relies on injectGraph's Injector call having filled them.
     */
    TSChatService chatService;


    TSChatMemberService chatMemberService;


    TSChatMessageService chatMessageService;

    TSGroupService groupService;
    TSNoticeService noticeService;
    TSHomeworkService homeworkService;
    TSHomeworkMemberService homeworkMemberService;

    ImagePicker imagePicker;
    ChatTalkingAdapter chatTalkingAdapter;
    /**
     * Comes from chatPresenter in initData; when it is null, initView skips all view setup.
     */
    TSChatMember chatMember;
    ChatPresenter chatPresenter;
    PersonPickerPresenter personPickerPresenter;
    /**
     * Created lazily and reused, so removing the header and adding it again uses the same
     * instance.
     */
    ChatTalkingListViewHeader chatTalkingListViewHeader = null;
    GroupPresenter groupPresenter;
    HomeworkPresenter homeworkPresenter;
    NewsPresenter newsPresenter;
    /**
     * A 1-based page of cached history. It grows by one when an older page returns rows, is
     * overwritten by each list-result event and is reset to 1 in finish.
     */
    int pageIndex = 1;
    /**
     * True while the header row is in the list. List positions are then shifted by one relative to
     * adapter indexes.
     */
    boolean isAddHeaderView = false;

    @Override
    protected void injectGraph() {
        Injector.get().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the presenters and initView touch any bound view.
        // pushActivity here is paired with popActivity in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_talking);
        this.homeworkPresenter = new HomeworkPresenter(this,
                this.homeworkService, this.homeworkMemberService);
        this.newsPresenter = new NewsPresenter(this,
                this.noticeService);
        this.groupPresenter.setBaseActivity(this);
        this.chatPresenter.pushActivity(this);
        // initData must run first because initView reads chatMember.
        initData();
        initView();
    }

    private void initData() {
        chatMember = chatPresenter.getCurrentChatMember();
    }

    private void initView() {
        if (chatMember != null) {
            messageChatTvTalkingTitle.setText(chatMember.getDisplayChatTitle());
            initMessageChatTalkToolBar();
            initImagePicker();
            initHeaderActionView();
            initChatMessageList();
        }
    }

    private void refreshHeaderTitle() {
        messageChatTvTalkingTitle.setText(chatMember.getDisplayChatTitle());
    }

    private void initHeaderActionView() {
        // System chats and chats of kind 8 hide the create icon, so onMessageIvCreateClick cannot
        // be reached for them.
        if (chatMember.getChat().isSystem() || chatMember.getChat().getKindId() == 8) {
            messageIvCreate.setVisibility(View.GONE);
        } else {
            messageIvCreate.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    private void initMessageChatTalkToolBar() {
        messageChatTalkToolBar.setInputAudioingLayout(messageChatInputAudioLayout);
        messageChatTalkToolBar.setModeChangedListener(this);
        messageChatTalkToolBar.setListener(this);
        // For chat kinds 6 and 8 the whole input toolbar is hidden, so no messages can be sent
        // from this screen.
        if (chatMember.getChatKindId() == 6 || chatMember.getChatKindId() == 8) {
            messageChatTalkToolBar.setVisibility(View.GONE);
        } else {
            messageChatTalkToolBar.setVisibility(View.VISIBLE);
        }
    }

    private void initImagePicker() {

        imagePicker = new ImagePicker(this, this);
    }

    /**
     * The header is added before setAdapter, which ListView requires on older Android versions.
     * The listener is set again each time so that header clicks reach onLoadHistory.
     */
    private void addChatListHeader() {
        if (chatTalkingListViewHeader == null) {
            chatTalkingListViewHeader = new ChatTalkingListViewHeader(this);
        }
        chatTalkingListViewHeader.setListener(this);
        messageChatLvMessageList.addHeaderView(chatTalkingListViewHeader);
        if (chatTalkingAdapter == null) {
            chatTalkingAdapter = new ChatTalkingAdapter(this, chatMember);
        }
        chatTalkingAdapter.setAppSession(appSession);
        messageChatLvMessageList.setAdapter(chatTalkingAdapter);
        isAddHeaderView = true;
    }

    /**
     * Guarded by the flag, so a second call does nothing and never removes a header that is not
     * there.
     */
    private void removeChatListHeader() {
        if (isAddHeaderView) {
            messageChatLvMessageList.removeHeaderView(chatTalkingListViewHeader);
            isAddHeaderView = false;
        }
    }

    private void setChatListAdapter() {
        if (chatTalkingAdapter == null) {
            chatTalkingAdapter = new ChatTalkingAdapter(this, chatMember);
        }
        chatTalkingAdapter.setAppSession(appSession);
        messageChatLvMessageList.setAdapter(chatTalkingAdapter);
    }

    private void initChatMessageList() {

        // A touch-driven scroll sends message 0, and the handler then hides the keyboard.
        messageChatLvMessageList.setOnItemClickListener(this);
        messageChatLvMessageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    handler.sendEmptyMessage(0);

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });
        // The first page uses cursor 0; later pages pass the adapter's lowest cursor instead.
        loadCachedMessage(pageIndex, 0);
    }


    private void loadHistoryMessage() {
        // Requests the page after the current one, older than the oldest shown message. For
        // example, with pageIndex 1 it asks for page 2 below getCursorMin().
        loadCachedMessage(pageIndex + 1, chatTalkingAdapter.getCursorMin());
    }

    private void loadCachedMessage(int page, long cursorId) {
        List<TSChatMessage> items;
        if (1 == page) {
            items = chatMessageService.findCached(chatMember, page, cursorId);

            // A full page of 20 cached rows means older history may exist, so the header with its
            // load-more control is added; a shorter page just sets the adapter.
            if (items.size() == 20) {
                addChatListHeader();
            } else {
                setChatListAdapter();
            }
            chatTalkingAdapter.setData(items);
            // The latest-message request is made only when the cache had rows, because it uses the
            // adapter's highest cursor as its starting point.
            if (items.size() > 0) {
                toastLoad(getString(R.string.view_load_finished));
                loadLatestMessage();
            }
            setListSelection(chatTalkingAdapter.getCount() - 1);
        } else {

            items = chatMessageService.findCached(chatMember, page, cursorId);

            // Older rows are prepended above the current ones. pageIndex advances only when the
            // page was non-empty, so an empty page can be asked for again.
            chatTalkingAdapter.prepend(items);


            if (items.size() > 0) {

                pageIndex++;
            }
        }
    }

    private void loadLatestMessage() {
        // Asks for messages newer than the adapter's highest cursor in this chat.
        chatMessageService.loadLatest(chatMember.getChatId(), chatTalkingAdapter.getCursorMax());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.message_chat_ll_return)
    public void onMessageChatLlReturnClick() {
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.message_iv_create)
    public void onMessageIvCreateClick() {
        startMyActivity(ChatMemberListActivity.class);
    }

    @Override
    public void onReturnClick() {

    }

    @Override
    public void finish() {
        // Writes 3 under "app_state_new", the same value onPause writes; onResume writes 2.
        SharedPreferencesUtils.saveValue(this, "app_state_new", 3);
        if (this.homeworkPresenter != null) {
            this.homeworkPresenter.reset();
            this.homeworkPresenter = null;
        }
        if (this.newsPresenter != null) {
            this.newsPresenter.reset();
            this.newsPresenter = null;
        }
        // Ends the chat session through chatService before the activity closes, but only when both
        // the member and its chat exist.
        if (this.chatMember != null) {
            TSChat chat = this.chatMember.getChat();
            if (chat != null) {
                this.chatService.endChat(chat);
            }
        }
        this.pageIndex = 1;
        super.finish();
    }


    /****
     * item click listener
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // with a header view, positions are shifted by one; only odd positions respond to clicks
        if (isAddHeaderView? (position-1) % 2 != 0 : position % 2 != 0) {

        }else{
            return;
        }

        // Converts the list position to an adapter index. With the header, position 4 becomes
        // index 3 and passes the check above, while position 3 becomes index 2 and has already
        // returned.
        int tempPos;
        if (isAddHeaderView) {
            tempPos = position - 1;
        } else {
            tempPos = position;
        }
        Object item = chatTalkingAdapter.getItem(tempPos);
        if (item != null) {
            TSChatMessage chatMessage = (TSChatMessage) item;
            // Messages with no object id, or with op id 3, open nothing.
            if (chatMessage.getObjectId() != 0 && chatMessage.getOpId() != 3) {
                int objectTypeId = chatMessage.getObjectTypeId();
                //TSHomework
                if (objectTypeId == ObjectKinds.Homework) {
                    this.homeworkPresenter.showHomeworkDetail(chatMessage.getObjectId());
                } else if (objectTypeId == ObjectKinds.HomeworkMember) {
                    this.homeworkPresenter.showHomeworkMemberDetail(chatMessage.getObjectId());
                } else if (objectTypeId == ObjectKinds.Notice) {
                    // Teachers get the notice detail, and everyone else gets the member view of
                    // the notice.
                    if (GlobalVars.isTeacher) {
                        this.newsPresenter.showNoticeDetail(chatMessage.getObjectId());
                    } else {
                        this.newsPresenter.showNoticeMemberDetail(chatMessage.getObjectId());
                    }
                } else if (objectTypeId == ObjectKinds.NoticeMember) {
                    this.newsPresenter.showNoticeMemberDetail2(chatMessage.getObjectId());
                } else if (objectTypeId == ObjectKinds.Activity && chatMessage.getKindId() == 11) {
                    // Link and title are read from tags on the clicked row view. The title comes
                    // from the TAG_MESSAGE_DETAIL_APP_LINK tag.
                    String link = (String) view.getTag(R.id.TAG_MESSAGE_DETAIL_LINK);
                    String title = (String) view.getTag(R.id.TAG_MESSAGE_DETAIL_APP_LINK);
                    Intent intent = new Intent();
                    String baseUrl = appSession.getConfigValue("ApiBaseUrl", null);
                    // A link without an http or https scheme is treated as relative, so "/page"
                    // becomes the configured ApiBaseUrl followed by "/page".
                    if (!link.contains("http://") && !link.contains("https://")) {
                        link = baseUrl + link;
                    }
                    intent.putExtra(ActivityCodeFlags.INTENT_PARAM_url, link);
                    intent.putExtra("title", title);
                    intent.setClass(this, WebViewActivity.class);
                    this.startActivity(intent);
                } else if (objectTypeId == ObjectKinds.BatchGroup) {
                    // The chat title is passed as the back title before the group screen opens.
                    groupPresenter.setBackTitle(chatMember.getDisplayChatTitle());
                    groupPresenter.showBatchNoGroup((int) chatMessage.getObjectId());
                }
            }
        }
    }
    //==================event=========

    @Subscribe
    public void onChatMessageListResultEvent(final ChatMessageListResultEvent event) {
        Timber.d("onChatMessageListResultEvent");
        if (event.hasError()) {
            toastLoadError();
        } else {
            toastLoadSuccess();
            // The page from the event replaces pageIndex, so later history requests continue from
            // the page the service reported.
            pageIndex = event.getPage();
            if (event.isLatest()) {
                chatTalkingAdapter.append(event.getList());
            } else {
                List<TSChatMessage> chatMessages = event.getList();
                // An empty older page means there is no more history, so the header and its
                // load-more control are removed.
                if (chatMessages.size() == 0) {
                    removeChatListHeader();
                }
                chatTalkingAdapter.prepend(chatMessages);
            }

            // Only first-page results scroll to the bottom; prepended history keeps the user's
            // place.
            if (pageIndex == 1) {
                setListSelection(chatTalkingAdapter.getCount() - 1);
            }
        }
    }

    @Subscribe
    public void onChatMemberJoinResultEvent(ChatMemberJoinResultEvent event) {
        // On a successful join, the member's chat is replaced with the returned one so the title
        // can reflect it.
        if (event.isSuccess()) {
            this.chatMember.setChat(event.getChat());
            this.refreshHeaderTitle();
        }
    }

    @Subscribe
    public void onChatMessageSendResultEvent(ChatMessageSendResultEvent event) {
        Timber.d("onChatMessageSendResultEvent:%s", event);
        if (event.getChatMessage() != null) {
            // The row appended when the message was sent is passed back to adapter.update with the
            // returned message.
            chatTalkingAdapter.update(event.getChatMessage());
        }

    }

    @Override
    public void onInputTextFinish(String content) {
        // Empty input only shows a toast. Otherwise the message is sent, appended at once,
        // scrolled into view, and the input is cleared.
        if (Strings.isEmpty(content)) {
            toast("消息内容不能为空");
        } else {
            TSChatMessage message = chatMessageService.sendText(this.chatMember, content);
            chatTalkingAdapter.append(message);
            setListSelection(chatTalkingAdapter.getCount() - 1);
            messageChatTalkToolBar.clearEditTextInput();
        }
    }

    @Override
    public void onImagePickerClick() {
        // Focus and keyboard are cleared first so the keyboard does not stay up over the picker.
        this.clearCurrentFocus();
        this.hideKeyboard(this);
        this.imagePicker.show();
    }

    @Override
    public void onInputAudioFileFinish(File audiofile, int duration) {
        // A zero-length recording is rejected with a prompt to record again; the recorder is reset
        // only after a successful send.
        if (duration == 0) {
            toast("请重新录音说话");
        } else {
            TSChatMessage message = this.chatMessageService.sendAudio(this.chatMember, audiofile, duration);
            this.chatTalkingAdapter.append(message);
            messageChatTalkToolBar.resetRecorder();
            setListSelection(chatTalkingAdapter.getCount() - 1);
        }
    }

    @Override
    public void onImagePickComplete(final String selectedImage, final boolean isLarge) {
        // Posted through the handler so the checks and adapter changes run on the handler's looper
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Three cases stop the send: an empty path, a file that does not exist, or a file
                // flagged as too large.
                if (Strings.isEmpty(selectedImage)) {
                    toast("请选择图片");
                } else {
                    File imageFile = new File(selectedImage);
                    if (!imageFile.exists()) {
                        toast("请选择图片");
                    } else if (isLarge) {
                        toast(getString(R.string.info_upload_file_too_large));
                    } else {
                        TSChatMessage message = chatMessageService.sendImage(chatMember, imageFile);
                        chatTalkingAdapter.append(message);
                        setListSelection(chatTalkingAdapter.getCount() - 1);
                    }
                }
            }
        });
    }

    /**
     * Only message 0 is handled, and it hides the keyboard. The field is nulled in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    hideKeyboard(ChatTalkingActivity.this);
                    break;
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The toolbar sees every touch on the activity before the default handling runs.
        messageChatTalkToolBar.handleOnTouchEvent(event);
        return super.onTouchEvent(event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker checks the result first so that it can handle its own camera or gallery
        // requests.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * set the list center focus to position
     *
     * @param selection
     */
    private void setListSelection(int selection) {
        // Skipped until an adapter exists, because selecting on an empty, adapterless list does
        // nothing useful.
        if (chatTalkingAdapter != null) {
            messageChatLvMessageList.setSelection(selection);
        }
    }

    @Override
    public void onLoadHistory() {
        Timber.d("onLoadHistory");
        loadHistoryMessage();
    }

    @Override
    public void onEditModeChanged(int mode) {
        // Only text mode shows the keyboard; every other mode hides it.
        if (mode == CommentToolbarLayout.INPUT_TEXT_MODE) {
            showKeyboard(this);
        } else {
            hideKeyboard(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the pushActivity from onCreate, so chatPresenter no longer tracks this destroyed
        // activity.
        this.chatPresenter.popActivity(this);
        this.handler = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils.saveValue(this, "app_state_new", 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferencesUtils.saveValue(this, "app_state_new", 3);
    }

}
