/*
 * Stores and sends chat messages, joining the local SQLCipher store, the server API and the event
 * bus. A send first writes a pending row and returns that object to the caller. The async reply
 * then either swaps the local row for the server's row or flags it failed, and updates the same
 * object so the screen sees the change. Fetched messages are stored sorted by id. When the chat is
 * not open, syncLatest also updates the chat's latest message and the user's badge and lastRevAt.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.message.ChatListSyncEvent;
import com.sylelix.k12.event.message.ChatMessageListResultEvent;
import com.sylelix.k12.event.message.ChatMessageReadEvent;
import com.sylelix.k12.event.message.ChatMessageSendResultEvent;
import com.sylelix.k12.event.message.ChatUnReadMessageEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMapper;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.model.message.TSChatMessageMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Messages of a chat. A message being sent is stored at once under a local id with statusId 1
 * (sending); the server's answer replaces it (statusId 2, sent) or marks it failed (statusId 9).
 * Pages hold 20 messages, oldest first.
 */
public class TSChatMessageServiceImpl extends TSServiceBase implements TSChatMessageService {

    /**
     * These values are written to and matched against the statusId column. syncLatest treats only
     * STATUS_SENT rows as already known to the server.
     */
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_FAILED = 9;

    /**
     * The constructor leaves this unset. pending reads the current person from it, so it must be
     * filled before any send.
     */
    TSPersonService personService;

    public TSChatMessageServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * Page 1 is the newest 20 messages; a later page the 20 before cursorId.
     */
    @Override
    public List<TSChatMessage> findCached(TSChatMember chatMember, final int page, final long cursorId) {
        // The chat id and cursor are passed as strings because the mapper takes its arguments as a
        // String array.
        final String chatId = "" + chatMember.getChatId();
        final List<TSChatMessage> list = new ArrayList<>();
        dbUser.get().query("TSChatMessage-findCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Only pages above 1 use cursorId, so the cursor should be the smallest id already
                // shown. The two trailing values give the page size 20 and a start of 0.
                if (page > 1) {
                    list.addAll(TSChatMessageMapper.instance.selectLimitWithRef("chatId=? and id<?", "id desc",
                            new String[] { chatId, "" + cursorId, "20", "0" }));
                } else {
                    list.addAll(TSChatMessageMapper.instance.selectLimitWithRef("chatId=?", "id desc",
                            new String[] { chatId, "20", "0" }));
                }
            }
        });
        // Rows are read newest first to take the newest 20, then reversed. With cached ids 1 to
        // 50, page 1 reads 50 down to 31 and returns 31 to 50. Page 2 with cursor 31 returns 11 to
        // 30.
        Collections.reverse(list);
        return list;
    }

    /**
     * Messages of the open chat newer than cursorMax.
     */
    @Override
    public void loadLatest(long chatId, long cursorMax) {
        // cursorMax goes in as the max query parameter, the same request syncLatest makes with its
        // own cursor.
        final String url = String.format("/m/message/chat/message/list/%d?max=%d", chatId, cursorMax);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatMessageListResultEvent(error));
                    return;
                }
                try {
                    // save sorts the list ascending in place and writes it, so the event gets that
                    // same list oldest first.
                    List<TSChatMessage> list = save(apiClientProvider.parseProtobufResponse(response, TSChatMessage.class));
                    eventBus.post(new ChatMessageListResultEvent(1, list, true));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSChatMessage.class);
                    eventBus.post(new ChatMessageListResultEvent(e));
                }
            }
        });
    }

    /**
     * Messages still marked as sending when a chat is opened did not get through.
     */
    @Override
    public void resetSendingMessageToFailure(final TSChat chat) {
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // One bulk update flips every row of this chat still in STATUS_SENDING to
                // STATUS_FAILED. Rows of other chats and rows already sent are not touched.
                TSChatMessageMapper.instance.update("statusId=?", "chatId=? and statusId=?",
                        new Object[] { STATUS_FAILED, chat.getId(), STATUS_SENDING });
            }
        });
    }

    @Override
    public TSChatMessage sendText(TSChatMember chatMember, String content) {
        // Kind 0 is text: the content is the body and there is no file.
        TSChatMessage message = pending(chatMember, 0, content, null, 0);
        send(chatMember, message, PBuilder.i().v("body", content));
        return message;
    }

    @Override
    public TSChatMessage sendImage(TSChatMember chatMember, File imageFile) {
        // Kind 1 is an image. The body is empty, the file path is kept on the pending row, and the
        // request carries the file in a one-item list.
        TSChatMessage message = pending(chatMember, 1, "", imageFile, 0);
        List<File> files = new ArrayList<>();
        files.add(imageFile);
        send(chatMember, message, PBuilder.i().v("imageFiles", files));
        return message;
    }

    @Override
    public TSChatMessage sendAudio(TSChatMember chatMember, File audioFile, int duration) {
        // Kind 2 is voice. The duration goes both into the pending row and into the request as
        // audioDuration.
        TSChatMessage message = pending(chatMember, 2, "", audioFile, duration);
        send(chatMember, message, PBuilder.i().v("audioFile", audioFile).v("audioDuration", duration));
        return message;
    }

    /**
     * Builds the signed-in user's pending message and saves it before any request is made. A null
     * file is stored as an empty path.
     */
    private TSChatMessage pending(TSChatMember chatMember, int kindId, String body, File file, int duration) {
        final TSChatMessage message = TSChatMessage.message();
        message.setChatId(chatMember.getChatId());
        message.setUserId(appSession.get().getUserId());
        message.setSender(personService.findCurrentPerson());
        message.setStatusId(STATUS_SENDING);
        message.setKindId(kindId);
        message.setBody(body);
        message.setFilePath(file == null ? "" : file.getAbsolutePath());
        message.setDuration(duration);
        // send later uses message.getId() as the row to replace or mark failed, so the row must be
        // saved before the request starts.
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSChatMessageMapper.instance.save(message);
            }
        });
        return message;
    }

    /**
     * The message shown on screen is updated in place, so the screen only has to redraw it.
     */
    private void send(final TSChatMember chatMember, final TSChatMessage message, PBuilder builder) {
        // localTsId is added to every kind of send, alongside the kind's own fields.
        builder.v("localTsId", message.getLocalTsId());
        final String url = String.format("/m/message/chat/message/send/%d", message.getChatId());
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // The local id is captured before message.setId below replaces it with the
                // server's id, since the store update works on the local row.
                final long localId = message.getId();
                TSChatMessage sent = null;
                // An error, a parse failure and an empty answer all leave result null, and all
                // three end the same way: the row is marked failed.
                if (error != null) {
                    error.printout();
                } else {
                    try {
                        List<TSChatMessage> list = apiClientProvider.parseProtobufResponse(response, TSChatMessage.class);
                        sent = list.size() > 0 ? list.get(0) : null;
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSChatMessage.class);
                    }
                }
                final TSChatMessage result = sent;
                dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                    @Override
                    public void execute(SQLiteDatabase engine) {
                        if (result == null) {
                            TSChatMessageMapper.instance.update("statusId=?", "id=?", new Object[] { STATUS_FAILED, localId });
                        } else {
                            // Deleting the local row and saving the server's row happen in one
                            // update block, so the message is never listed twice. The member's
                            // lastRevAt moves to the sent message's time.
                            TSChatMessageMapper.instance.deleteBy(localId);
                            TSChatMessageMapper.instance.saveWithRef(result);
                            TSChatMemberMapper.instance.update("lastRevAt=?", "id=?",
                                    new Object[] { result.getCreateAt(), chatMember.getId() });
                        }
                    }
                });
                // The in-memory message is changed after the store, so the object the screen holds
                // matches the saved row. Attachments are overwritten only when the server sent a
                // list.
                if (result == null) {
                    message.setStatusId(STATUS_FAILED);
                } else {
                    message.setId(result.getId());
                    message.setStatusId(STATUS_SENT);
                    message.setCreateAt(result.getCreateAt());
                    message.setFileIds(result.getFileIds());
                    if (result.getAttachmentList() != null) {
                        message.setAttachmentList(result.getAttachmentList());
                    }
                    chatMember.setLastRevAt(result.getCreateAt());
                }
                // One event covers both outcomes: the flag tells success, and the member and
                // message are the same objects the caller holds.
                eventBus.post(new ChatMessageSendResultEvent(result != null, chatMember, message));
            }
        });
    }

    /**
     * Pushed when a chat got a message: fetches what is newer than the newest cached message. The
     * open chat shows it; any other chat counts it on its badge and shows it as its latest, and a
     * chat not cached yet makes the chat list sync.
     */
    @Override
    public void syncLatest(final long chatId) {
        // The cursor is the highest id among this chat's STATUS_SENT rows; sending and failed rows
        // are left out of the max.
        final long[] maxid = { 0 };
        dbUser.get().query("TSChatMessage-syncLatest", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                maxid[0] = TSChatMessageMapper.instance.max("chatId=? and statusId=?",
                        new String[] { "" + chatId, "" + STATUS_SENT });
            }
        });
        final String url = String.format("/m/message/chat/message/list/%d?max=%d", chatId, maxid[0]);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // Errors end quietly here: unlike loadLatest, no event is posted.
                if (error != null) {
                    error.printout();
                    return;
                }
                try {
                    final List<TSChatMessage> list = apiClientProvider.parseProtobufResponse(response, TSChatMessage.class);
                    // Pushes a moment apart fetch overlapping lists: what an earlier fetch stored is not new.
                    dbUser.get().query("TSChatMessage-syncLatest", new SqliteBlock<SQLiteDatabase>() {
                        @Override
                        public void execute(SQLiteDatabase engine) {
                            // Ids already stored as STATUS_SENT are removed from the answer in
                            // place through the iterator. For example, an answer of 40, 41, 42
                            // with 40 cached leaves 41 and 42.
                            for (Iterator<TSChatMessage> it = list.iterator(); it.hasNext(); ) {
                                if (TSChatMessageMapper.instance.countWhere("id=? and statusId=?",
                                        new String[] { "" + it.next().getId(), "" + STATUS_SENT }) > 0) it.remove();
                            }
                        }
                    });
                    // Only a non-empty remainder is saved and handed on. save sorts it ascending
                    // in place, so received gets the same list oldest first.
                    if (save(list).size() > 0) {
                        received(chatId, list);
                    }
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSChatMessage.class);
                }
            }
        });
    }

    /**
     * Expects a non-empty list sorted by ascending id, because its last element becomes the chat's
     * latest message.
     */
    private void received(final long chatId, List<TSChatMessage> list) {
        if (TSChatServiceImpl.currentChatId == chatId) {
            eventBus.post(new ChatMessageListResultEvent(1, list, true));
            return;
        }
        // Messages carrying the user's own id add nothing to the badge but still move lastRevAt.
        // For example, createAt 100, 105, 110 with one own message give unread 2 and lastRevAt
        // 110.
        final long userId = appSession.get().getUserId();
        int unread = 0;
        int lastRevAt = 0;
        for (TSChatMessage message : list) {
            if (message.getUserId() != userId) {
                unread++;
            }
            lastRevAt = Math.max(lastRevAt, message.getCreateAt());
        }
        // A final array carries the counts into the block and brings back, in its third slot,
        // whether the user's member row was found.
        final int[] changes = { unread, lastRevAt, 0 };
        final long latestId = list.get(list.size() - 1).getId();
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                TSChatMapper.instance.update("latestMessageId=?", "id=?", new Object[] { latestId, chatId });
                List<TSChatMember> qs = TSChatMemberMapper.instance.select("chatId=? and userId=?",
                        new String[] { "" + chatId, "" + userId });
                if (qs.size() > 0) {
                    TSChatMember member = qs.get(0);
                    // The badge adds to the stored value, and the max keeps lastRevAt from ever
                    // moving backwards.
                    TSChatMemberMapper.instance.update("badge=?, lastRevAt=?", "id=?",
                            new Object[] { member.getBadge() + changes[0], Math.max(member.getLastRevAt(), changes[1]),
                                    member.getId() });
                    changes[2] = 1;
                }
            }
        });
        // Without a member row there is no badge to bump. The sync event carries the newest
        // createAt, and the read and unread events are skipped.
        if (changes[2] == 0) {
            eventBus.post(new ChatListSyncEvent(lastRevAt));
            return;
        }
        // After a badge change, the chat's read event is posted first, then the new unread total
        // for the user.
        eventBus.post(new ChatMessageReadEvent(chatId));
        eventBus.post(new ChatUnReadMessageEvent(TSChatAckServiceImpl.unreadTotal(dbUser, userId)));
    }

    /**
     * Stores what came back and hands it on oldest first, the order the chat shows.
     */
    private List<TSChatMessage> save(final List<TSChatMessage> list) {
        // Sorts in place and returns the same list object, which callers rely on. An empty list is
        // returned without a write.
        Collections.sort(list, new Comparator<TSChatMessage>() {
            @Override
            public int compare(TSChatMessage a, TSChatMessage b) {
                // Compares with < and == instead of subtracting, since a long difference cannot be
                // returned as an int without overflow.
                return a.getId() < b.getId() ? -1 : (a.getId() == b.getId() ? 0 : 1);
            }
        });
        if (list.size() > 0) {
            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    TSChatMessageMapper.instance.saveWithRef(list);
                }
            });
        }
        return list;
    }
}
