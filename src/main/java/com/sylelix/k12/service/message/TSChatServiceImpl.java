/*
 * Keeps the current user's chat list in a local SQLite cache (net.sqlcipher) and in step with the
 * server, reporting results as Otto events rather than return values. Cached lookups answer at
 * once from the cache and, when it has nothing, start an async server fetch whose result arrives
 * later as an event. Each server response (list, new, homework-summary and create) goes through
 * parseChatListResponse, which merges partner rows into the user's own member rows and stores
 * everything. The static currentChatId is set by startChat and cleared by endChat, and parsing
 * compares against it. The static isSyncing flag makes sure only one syncChatList fetch is in
 * flight at a time.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.BackgroundAsyncTask;
import com.ixvovik.sdk.util.HMAC;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.message.ChatAddNewResultEvent;
import com.sylelix.k12.event.message.ChatHideResultEvent;
import com.sylelix.k12.event.message.ChatHomeworkSummeryListResultEvent;
import com.sylelix.k12.event.message.ChatListResultEvent;
import com.sylelix.k12.event.message.ChatListSyncEvent;
import com.sylelix.k12.event.message.ChatMessageListResultEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMapper;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.model.message.TSChatMessageMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.util.EpochTime;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Server results are never returned by these methods, so callers must subscribe to the result
 * events on the same bus passed to the constructor.
 */
public class TSChatServiceImpl extends TSServiceBase implements TSChatService {
    // 聊天界面下的 Chat Id
    public static Long currentChatId = 0L;

    /**
     * Equals the id 1L that startChat gives the local welcome message, so its countWhere check
     * finds an existing copy and writes no second one.
     */
    public static final String DEFAULT_SYS_MSG_ID = "1";

    TSChatMemberService tsChatMemberService;
    /**
     * tsChatMessageService and tsChatAckService are used only inside startChat's background task.
     */
    TSChatMessageService tsChatMessageService;
    TSChatAckService tsChatAckService;

    /**
     * Static, so one guard covers every instance; syncChatList checks and sets it, and findAll's
     * callback clears it on error, success and parse failure alike.
     */
    private static boolean isSyncing = false;
    /**
     * Cleared in the finally of findHomeworkSummery's non-error branch; an ApiError response
     * leaves it as it was.
     */
    private static boolean isHSyncing = false;

    public TSChatServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public void setupEventSubscriber() {
        super.setupEventSubscriber();
        // Registration lets Otto deliver ChatListSyncEvent to onChatListSyncEvent until
        // removeEventSubscriber unregisters it.
        eventBus.register(this);
    }

    @Override
    public void removeEventSubscriber() {
        super.removeEventSubscriber();
        // Otto throws if an object that was never registered is unregistered, so this must follow
        // a matching setupEventSubscriber.
        eventBus.unregister(this);
    }

    @Subscribe
    public void onChatListSyncEvent(ChatListSyncEvent event) {
        // Only forwards the event's timestamp; syncChatList decides whether a fetch is needed at
        // all.
        syncChatList(event.getTs());
    }

    @Override
    public List<TSChatMember> findAllChatCached(final int pageIndex, final long lastRev) {
        // Page 1 asks for members revised after lastRev and later pages for those revised before
        // it, both newest first and only with chatKindId above 0; e.g. lastRev 500 gives lastRevAt
        // > 500 on page 1 and < 500 on page 2.
        final long userId = appSession.get().getUserId();
        final List<TSChatMember> list = new ArrayList<>();
        dbUser.get().query("TSChatFindAllChatCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // The three placeholders bind userId, the kind floor "0" and lastRev; the trailing
                // "20" and "0" go to selectLimitWithRef beyond them.
                String[] params = new String[] { userId + "", "0", lastRev + "", "20", "0" };
                List<TSChatMember> qs;
                if (pageIndex == 1) {
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and chatKindId > ? and lastRevAt>?", "lastRevAt desc", params);
                }
                else {
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and chatKindId > ? and lastRevAt<?", "lastRevAt desc", params);
                }
                list.addAll(qs);
            }
        });

        // An empty cache starts an async findAll with the same page and cursor; the caller still
        // gets the empty list now, and the server rows arrive later as a ChatListResultEvent.
        if (list.size() == 0) {
            findAll(pageIndex, lastRev);
        }

        return list;
    }

    /**
     * 获取聊天列表
     *
     * @param cursor 时间戳
     */
    @Override
    public synchronized void findAll(final int page, final long cursor) {
        // synchronized only serializes sending the request; the callback runs when the response
        // arrives, after this method has returned.
        Timber.d("%s fetch findAll Start, %s ms", this, System.currentTimeMillis());
        // Page and cursor become decimal path segments, e.g. page 1 and cursor 1500 give
        // /m/message/chat/list/1/1500.
        final String url = String.format("/m/message/chat/list/%d/%d", page, cursor);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override public void onResponse(PAppResponse response, Request request, ApiError error) {
                Timber.d("%s fetch findAll Response, %s ms", this, System.currentTimeMillis());
                if (error != null) {
                    error.printout();
                    // A failed sync must not block the next one.
                    isSyncing = false;
                    eventBus.post(new ChatListResultEvent(error));
                }
                else {
                    try {
                        long userId = appSession.get().getUserId();
                        // 获取聊天列表
                        List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);

                        // An empty page is still reported with its page number; the finally below
                        // clears isSyncing on this path too.
                        if (list.size() == 0) {
                            eventBus.post(new ChatListResultEvent(list, page));
                        }
                        else {
                            // 处理数据，将现有的ChatMember和PartnerMember合并存放
                            boolean foundVisible = parseChatListResponse(userId, list);

                            // 过滤HomeworkSummery讯息，并移除原来的list列表中的元素
                            List<TSChatMember> hsChatMembers = new ArrayList<TSChatMember>();
                            // Runs after parsing, so the kind-2 members it moves out have already
                            // been saved, had their hidden flag set and lost any merged partner
                            // rows; they go only into the homework-summary event.
                            filterHomeworkSummery(hsChatMembers, list);

                            if (hsChatMembers.size() > 0) {
                                ChatHomeworkSummeryListResultEvent hsEvent = new ChatHomeworkSummeryListResultEvent(hsChatMembers, page);
                                // Both events carry the same foundVisible flag, which was computed
                                // over the whole page including the kind-2 members.
                                hsEvent.setHasVisible(foundVisible);
                                eventBus.post(hsEvent);
                            }

                            // hasVisible为了标注是否获取到可视的讯息
                            ChatListResultEvent event = new ChatListResultEvent(list, page);
                            event.setHasVisible(foundVisible);
                            eventBus.post(event);
                            Timber.d("%s fetch findAll Response End, %s ms", this, System.currentTimeMillis());
                        }
                    }
                    catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSChatMember.class);

                        eventBus.post(new ChatListResultEvent(e));
                    }
                    finally {
                        // The finally clears the guard on the success and parse-exception paths;
                        // the error branch above clears it on its own.
                        isSyncing = false;
                    }
                }
            }
        });
    }

    /**
     * 分离作业汇总讯息
     *
     * @param hsChatMembers 作业汇总讯息
     * @param all           所有讯息
     */
    private void filterHomeworkSummery(List<TSChatMember> hsChatMembers, List<TSChatMember> all) {
        // Moves each member with chatKindId 2 into hsChatMembers in list order, then drops them
        // from all; e.g. kinds [1,2,3,2] leave hsChatMembers with the two kind-2 members and all
        // with [1,3].
        if (all.size() > 0) {
            for (TSChatMember chatMember : all) {
                if (chatMember.getChatKindId() == 2) {
                    hsChatMembers.add(chatMember);
                }
            }

            all.removeAll(hsChatMembers);
        }
    }

    /**
     * 解析并保存聊天信息
     *
     * @param userId 用户ID
     * @param list   聊天信息
     * @return 返回可视的聊天信息标识
     */
    private boolean parseChatListResponse(long userId, final List<TSChatMember> list) {
        // The list is expected to hold all of the current user's own member rows first and the
        // partners' rows after them, and the first row with another userId ends the first part.
        // The list is changed in place: own rows without a chat and merged partner rows are
        // removed. What remains is saved at once, while the collected messages and merged partners
        // are saved on a background task.
        Timber.d("%s parseChatListResponse start: %s", this, System.currentTimeMillis());
        // hasVisible为了标注是否获取到可视的讯息
        boolean hasVisiable    = false;
        // talkingAlert and talkingMessage record whether the open chat (currentChatId) appears in
        // this page and its latest messages.
        boolean talkingAlert   = false;
        int     partnerIndex   = -1;
        List<TSChatMessage> talkingMessage = null;
        final List<TSChatMember> partners = new ArrayList<>();
        final List<TSChatMessage> messages = new ArrayList<>();

        // 分割自己和对方的聊天数据
        int    i, k;
        for (i = 0; i < list.size(); i++) {
            TSChatMember item = list.get(i);
            // 到了其他用户的数据，说明到了第二段数据
            if (item.getUserId() != userId) {
                partnerIndex = i;
                break;
            }

            // A member without its chat can be neither saved nor shown, so it is left out.
            if (item.getChat() == null) {
                Timber.e("item.getChat() is NULL. %s", item);
                // Removing the row shifts the next one into index i, so the decrement keeps it
                // from being skipped; partnerIndex is found after these removals and so indexes
                // the shortened list.
                list.remove(i--);
                continue;
            }

            // If more than one own row matched, the last one's messages are the ones posted below.
            if (item.getChatId() == currentChatId) {
                talkingAlert   = true;
                talkingMessage = item.getChat().getLatestList();
            }

            // A member is hidden when its chat's kind is 0 or it has no revision time (lastRevAt
            // 0); one visible member is enough to make the return value true.
            if (item.getChat().getKindId() == 0 || item.getLastRevAt() == 0) {
                item.setHidden(true);
            }
            else {
                item.setHidden(false);
                hasVisiable = true;
            }

            TSChat chat = item.getChat();
            if (chat != null) {
                List<TSChatMessage> latestList = chat.getLatestList();
                if (latestList != null) {
                    messages.addAll(latestList);
                }
            }
        }

        // partnerIndex stays -1 when every row is the user's own, and is 0 when the first row
        // already belongs to someone else; in both cases no merging happens and every partner row
        // stays in list.
        if (partnerIndex > 0) {
            // 合并同一个聊天ID的member
            TSChatMember item;
            TSChatMember partner;
            // For each partner row, the first own row with the same chatId gets the partner
            // attached, the partner shares that row's chat and moves from list into partners. E.g.
            // own A (chat 5), own B (chat 9), partner P (chat 9): B gets P, P takes B's chat, and
            // list becomes [A, B]. Partners with no matching chatId stay in list and are saved
            // with it.
            for (i = partnerIndex; i < list.size(); i++) {
                partner = list.get(i);
                // 根据ID注入 Chat
                for (k = 0; k < partnerIndex; k++) {
                    item = list.get(k);
                    if (item.getChatId() != partner.getChatId()) {
                        continue;
                    }

                    // 注入 Partner Info
                    item.setPartner(partner);
                    // 把 Latest 的讯息都注入到 Partner's Chat 中
                    partner.setChat(item.getChat());
                    partners.add(partner);
                    // Hide
                    list.remove(i);
                    // The next partner has shifted into index i, so the decrement keeps it in the
                    // loop.
                    i--;
                    break;
                }
            }
        }


        // The remaining rows are saved before the result event is posted, so cached queries made
        // by event handlers see them; messages and partners are written later and may not be
        // stored yet.
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSChatMemberMapper.instance.saveWithRef(list);
            }
        });

        new BackgroundAsyncTask<Boolean>("SaveLatestMessagesAndPartners") {
            @Override
            public Boolean call() throws Exception {
                dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                    @Override
                    public void execute(SQLiteDatabase engine) {
                        TSChatMessageMapper.instance.saveWithRef(messages);
                        TSChatMemberMapper.instance.saveWithRef(partners);
                    }
                });
                return true;
            }
        }.execute();

        if (talkingAlert) {
            // Posts the open chat's latest messages as page 1, so the conversation screen
            // refreshes without a separate message fetch.
            eventBus.post(new ChatMessageListResultEvent(1, talkingMessage, true));
        }

        Timber.d("%s parseChatListResponse end: %s", this, System.currentTimeMillis());

        return hasVisiable;
    }

    @Override
    public synchronized void syncChatList(int ts) {
        // While a sync is in flight the call returns without even reading the cache.
        if (!isSyncing) {
            // A one-element array holds the result because the anonymous block can only capture
            // effectively final locals.
            final int[] localts = {0};

            // 查询最新的聊天列表时间戳
            dbUser.get().query("TSChatSyncChatList", new SqliteBlock<SQLiteDatabase>() {
                @Override public void execute(SQLiteDatabase engine) {
                    // Rows come newest revision first, with no user filter, and only the first
                    // row's lastRevAt is read.
                    List<TSChatMember> qs =
                            TSChatMemberMapper.instance.selectLimit("lastRevAt desc", new String[] { "1", "0" });

                    if (qs.size() > 0) {
                        localts[0] = qs.get(0).getLastRevAt();
                    }
                }
            });

            // 判断是否还有最新的聊天信息，有则同步
            if (localts[0] <= ts) {
                // Further calls are blocked until findAll's response handler resets this, after
                // a successful or a failed response. The flag is static and shared across instances.
                isSyncing = true;
                findAll(1, localts[0]);
            }
        }
    }

    @Override
    public void add(String title, Set<Long> userIds, final int from) {
        PBuilder builder = PBuilder.i().v("title", title)
                                  .v("userIds", Strings.join(",", userIds));
        apiClientProvider.asyncPOST("/m/message/chat/p2p", builder.vs(), new APICallback() {
            @Override public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatAddNewResultEvent(error));
                }
                else {
                    try {
                        // 获取聊天列表
                        List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);

                        if (list.size() == 0) {
                            // An empty reply is reported as a failure carrying NO_RESULT_RETURN.
                            eventBus.post(new ChatAddNewResultEvent((Exception) NO_RESULT_RETURN));
                        }
                        else {
                            // 处理数据，将现有的ChatMember和PartnerMember合并存放
                            parseChatListResponse(appSession.get().getUserId(), list);
                            eventBus.post(new ChatAddNewResultEvent(true, list.get(0), from));
                        }
                    }
                    catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", "/m/message/chat/p2p", TSChatMember.class);
                        eventBus.post(new ChatAddNewResultEvent(e));
                    }
                }
            }
        });
    }

    @Override
    public void hide(final TSChatMember chatMember) {
        // The request goes out asynchronously and its outcome is reported only as a
        // ChatHideResultEvent.
        String url = String.format("/m/message/chat/member/hide/%d", chatMember.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatHideResultEvent(error));
                }
                else {
                    eventBus.post(new ChatHideResultEvent(true));
                }
            }
        });

        // The local row is marked hidden with its badge zeroed right away, without waiting for the
        // server reply.
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override public void execute(SQLiteDatabase engine) {
                TSChatMemberMapper.instance.update("hidden=?, badge=0", "id=?", new Object[] {1, chatMember.getId()});
            }
        });
    }

    @Override
    public TSChatMember findChatWithUserCached(long targetId) {
        final long userId = appSession.get().getUserId();

        final TSChatMember[] chatMember = { null };
        String hashId;

        // Putting the smaller id first makes the key the same from either side: user 7 with target
        // 4 and user 4 with target 7 both give "3,4,7" before MD5 hashing.
        if (userId < targetId) {
            hashId = "3," + userId + "," + targetId;
        } else {
            hashId = "3," + targetId + "," + userId;
        }

        hashId = HMAC.md5(hashId);
        final String finalHashId = hashId;
        dbUser.get().query("TSChatFindChatWithUserCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Looks up the newest cached chat with that hash, then the current user's member
                // row in it; the result stays null if either is missing.
                List<TSChat> qs = TSChatMapper.instance.selectLimit(
                        "hashId=?", "id desc", new String[] { finalHashId, "1", "0" });
                if (qs.size() > 0) {
                    TSChat chat = qs.get(0);
                    List<TSChatMember> qs2 = TSChatMemberMapper.instance.selectWithRef(
                            "chatId=? and userId=?", "id desc", new String[] { chat.getId() + "", userId + "" });
                    if (qs2.size() > 0) {
                        chatMember[0] = qs2.get(0);
                    }
                }
            }
        });

        return chatMember[0];
    }

    @Override
    public void startChat(final TSChatMember chatMember) {
        final TSChat chat = chatMember.getChat();

        // Without a chat nothing happens, and currentChatId keeps its previous value.
        if (chat != null) {
            currentChatId = chat.getId();

            // Resetting sending messages and the ack run on a background task, so the
            // welcome-message check below does not wait for them.
            new BackgroundAsyncTask<Boolean>("startChat") {
                @Override
                public Boolean call() throws Exception {
                    tsChatMessageService.resetSendingMessageToFailure(chat);
                    tsChatAckService.ack(chatMember);
                    return true;
                }
            }.execute();

            // 系统会话：首次进入时写入一条本地欢迎消息
            if (chat.getKindId() == 0) {
                // The count reads the message mapper directly, outside a dbUser block.
                int qs = TSChatMessageMapper.instance.countWhere("id=?", new String[] { DEFAULT_SYS_MSG_ID });
                if (qs == 0) {
                    dbUser.get().update(
                            new SqliteBlock<SQLiteDatabase>() {
                                @Override
                                public void execute(SQLiteDatabase engine) {
                                    // The welcome message is attributed to the chat's creator,
                                    // placed in this chat and timestamped when it is written.
                                    TSChatMessage chatMessage = TSChatMessage.message();
                                    chatMessage.setId(1L);
                                    chatMessage.setUserId(chat.getCreateUserId());
                                    chatMessage.setSender(chat.getCreator());
                                    chatMessage.setBody("您好！我是糖堂助手。有什么建议或留言，可以在这里跟我多多交流。😃");
                                    chatMessage.setChatId(chat.getId());
                                    chatMessage.setCreateAt(EpochTime.now());
                                    chatMessage.setStatusId(2);

                                    TSChatMessageMapper.instance.save(chatMessage);
                                }
                            }
                    );
                }
            }
        }
    }

    @Override
    public void endChat(TSChat chat) {
        // The chat argument is not used; only the open chat id is cleared.
        currentChatId = 0L;
    }

    /**
     * 获取最新的聊天列表
     *
     * @param page 页码
     * @param start 开始时间戳
     */
    @Override
    public void findAllNew(final int page, final long start) {
        Timber.d("%s fetch findAllNew Start, %s ms", this, System.currentTimeMillis());
        // Parses like findAll, but does not split out kind-2 members and never touches isSyncing;
        // e.g. page 2 and start 900 give /m/message/chat/all/2/900.
        final String url = String.format("/m/message/chat/all/%d/%d", page, start);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override public void onResponse(PAppResponse response, Request request, ApiError error) {
                Timber.d("%s fetch findAllNew Response, %s ms", this, System.currentTimeMillis());
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatListResultEvent(error));
                }
                else {
                    try {
                        long userId = appSession.get().getUserId();
                        // 获取聊天列表
                        List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);

                        if (list.size() == 0) {
                            eventBus.post(new ChatListResultEvent(list, page));
                        }
                        else {
                            // 处理数据，将现有的ChatMember和PartnerMember合并存放
                            boolean foundVisible = parseChatListResponse(userId, list);

                            // hasVisible为了标注是否获取到可视的讯息
                            ChatListResultEvent event = new ChatListResultEvent(list, page);
                            event.setHasVisible(foundVisible);
                            eventBus.post(event);

                            Timber.d("%s fetch findAllNew Response End, %s ms", this, System.currentTimeMillis());
                        }
                    }
                    catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSChatMember.class);

                        eventBus.post(new ChatListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * 获取最新的可见的聊天列表
     *
     * @param pageIndex 页码
     * @param lastRev   最后修订时间
     * @return 可见的聊天列表
     */
    @Override
    public List<TSChatMember> findVisibleChatCachedNew(final int pageIndex, final long lastRev) {
        final long userId = appSession.get().getUserId();
        final List<TSChatMember> list = new ArrayList<>();
        dbUser.get().query("findVisibleChatCachedNew", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Binds userId, hidden "0", lastRev and the excluded kind "2", so only visible
                // members of kinds other than 2 are returned; the trailing "20" and "0" go to
                // selectLimitWithRef beyond the placeholders.
                String[] params = new String[] { userId + "", "0", lastRev + "", "2", "20", "0" };
                List<TSChatMember> qs;
                if (pageIndex == 1) {
                    // 0: hidden=false, 1, hidden=true
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and hidden=? and lastRevAt>? and chatKindId!=?", "lastRevAt desc", params);
                }
                else {
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and hidden=? and lastRevAt<? and chatKindId!=?", "lastRevAt desc", params);
                }
                list.addAll(qs);
            }
        });

        // Only pages after the first fall back to the server, so an empty first page just returns
        // empty.
        if (list.size() == 0 && pageIndex > 1) {
            findAllNew(pageIndex, lastRev);
        }

        Timber.d("%s fetch findVisibleChatCachedNew, %s ms", this, System.currentTimeMillis());

        return list;
    }

    /**
     * 获取作业汇总讯息
     *
     * @param page  页码
     * @param start 时间变量
     */
    @Override
    public void findHomeworkSummery(final int page, long start) {
        final long userId = appSession.get().getUserId();
        final List<TSChatMember> list = new ArrayList<>();
        long cursorId = start;

        // With start 0 the cursor becomes the lastRevAt of the newest cached kind-2 member; e.g. a
        // cached 800 gives /m/message/chat/allk/1/800, while any nonzero start is used unchanged.
        if (cursorId == 0) {
            dbUser.get().query("findHomeworkSummery", new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    String[] params = new String[] { userId + "", "2", "20", "0" };
                    List<TSChatMember> qs;
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and chatKindId = ?", "lastRevAt desc", params);
                    if (null != qs && qs.size() > 0)
                        list.addAll(qs);
                }
            });

            if (list.size() > 0) {
                cursorId = list.get(0).getLastRevAt();
            }
        }

        Timber.d("%s fetch findHomeworkSummery Start, %s ms", this, System.currentTimeMillis());
        final String url = String.format("/m/message/chat/allk/%d/%d", page, cursorId);

        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                Timber.d("%s fetch findHomeworkSummery Response, %s ms", this, System.currentTimeMillis());
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatHomeworkSummeryListResultEvent(error));
                } else {
                    try {
                        long userId = appSession.get().getUserId();
                        // 获取聊天列表
                        List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);

                        if (list.size() == 0) {
                            eventBus.post(new ChatHomeworkSummeryListResultEvent(list, page));
                        } else {
                            // 处理数据，将现有的ChatMember和PartnerMember合并存放
                            boolean foundVisible = parseChatListResponse(userId, list);

                            // hasVisible为了标注是否获取到可视的讯息
                            ChatHomeworkSummeryListResultEvent event = new ChatHomeworkSummeryListResultEvent(list, page);
                            event.setHasVisible(foundVisible);
                            eventBus.post(event);

                            Timber.d("%s fetch findHomeworkSummery Response End, %s ms", this, System.currentTimeMillis());
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSChatMember.class);

                        eventBus.post(new ChatHomeworkSummeryListResultEvent(e));
                    } finally {
                        isHSyncing = false;
                    }
                }
            }
        });
    }

    /**
     * 获取可视为作业汇总讯息
     *
     * @param pageIndex 页码
     * @param lastRev   时间变量
     * @return 作业汇总讯息列表
     */
    @Override
    public List<TSChatMember> findVisibleHSChatCached(final int pageIndex, final long lastRev) {
        final long userId = appSession.get().getUserId();
        final List<TSChatMember> list = new ArrayList<>();
        dbUser.get().query("findVisibleHSChatCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Binds userId, hidden "0", lastRev and kind "2", so only visible kind-2 members
                // are returned.
                String[] params = new String[] { userId + "", "0", lastRev + "", "2", "20", "0" };
                List<TSChatMember> qs;
                if (pageIndex == 1) {
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and hidden=? and lastRevAt>? and chatKindId=?", "lastRevAt desc", params);
                }
                else {
                    qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and hidden=? and lastRevAt<? and chatKindId=?", "lastRevAt desc", params);
                }
                list.addAll(qs);
            }
        });

        // Unlike findVisibleChatCachedNew, an empty first page also falls back to the server; a
        // lastRev of 0 then lets findHomeworkSummery derive the cursor from the cache.
        if (list.size() == 0) {
            findHomeworkSummery(pageIndex, lastRev);
        }

        Timber.d("%s fetch findVisibleHSChatCached, %s ms", this, System.currentTimeMillis());

        return list;
    }

    @Override
    public TSChatMember getHomeworkSummeryChat() {
        final long userId = appSession.get().getUserId();
        final List<TSChatMember> list = new ArrayList<>();

        dbUser.get().query("findHSChatCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Binds userId, hidden "0" and kind "2", and only the first row, the most recently
                // revised, is used.
                String[] params = new String[] { userId + "", "0", "2", "1", "0" };
                List<TSChatMember> qs;
                qs = TSChatMemberMapper.instance.selectLimitWithRef("userId=? and hidden=? and chatKindId = ?", "lastRevAt desc", params);
                if (null != qs && qs.size() > 0)
                    list.addAll(qs);
            }
        });

        TSChatMember chatMemberHS = null;

        if (list.size() > 0) {
            chatMemberHS = list.get(0);
            // Title, kind and icon are changed on the loaded object for display and are not saved
            // here; the method returns null when no visible kind-2 member is cached.
            chatMemberHS.setDisplayChatTitle("作业汇总");
            chatMemberHS.setChatKindId(12);
            chatMemberHS.setIconName("chat_2");
        }

        return chatMemberHS;
    }
}
