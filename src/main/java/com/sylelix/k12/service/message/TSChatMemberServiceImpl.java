/*
 * Keeps chat members in step between the server and a local SQLCipher store. Each network call
 * (list, join, system join, quit) runs asynchronously and stores the server's answer through save,
 * or deletes the row locally. It then reports the outcome as a result event on the bus; failures
 * are posted as events, never thrown to the caller. The Cached methods read the same store
 * synchronously, so they only see what an earlier network call has saved.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sdk.util.Strings;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.message.ChatMemberJoinResultEvent;
import com.sylelix.k12.event.message.ChatMemberListResultEvent;
import com.sylelix.k12.event.message.ChatMemberQuitResultEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMapper;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Members of a chat. Member lists are paged by id: a cursor asks for the members added after it.
 */
public class TSChatMemberServiceImpl extends TSServiceBase implements TSChatMemberService {

    public TSChatMemberServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * The event carries the cursor asked with, so findAllCached with it reads what came back.
     */
    @Override
    public void findAll(long chatId, final long cursorId) {
        final String url = String.format("/m/message/chat/member/list/%d/%d", chatId, cursorId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // On a transport or API error nothing is stored, and the event carries only the
                // error.
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatMemberListResultEvent(error));
                    return;
                }
                try {
                    // Members are saved before the event is posted, so a handler that reads the
                    // cache on the event already finds them.
                    List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);
                    save(list);
                    // The count may be 0 when no members came back; save then writes nothing, and
                    // the event still goes out.
                    eventBus.post(new ChatMemberListResultEvent(list.size(), cursorId));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSChatMember.class);
                    eventBus.post(new ChatMemberListResultEvent(e));
                }
            }
        });
    }

    @Override
    public List<TSChatMember> findAllCached(final long chatId, final long cursorId) {
        final List<TSChatMember> list = new ArrayList<>();
        dbUser.get().query("TSChatMember-findAllCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // The filter keeps ids above the cursor in descending order. For example, cached
                // ids 3, 7, 9 with cursor 5 give the members 9 then 7.
                list.addAll(TSChatMemberMapper.instance.selectWithRef("chatId=? and id>?", "id desc",
                        new String[] { "" + chatId, "" + cursorId }));
            }
        });
        return list;
    }

    /**
     * The signed-in user's own member of the chat, or null.
     */
    @Override
    public TSChatMember findByChatIdCached(final long chatId) {
        // The user id is read once, outside the block, and passed as a string like the chat id.
        final String userId = "" + appSession.get().getUserId();
        // A one-slot array lets the anonymous block hand its result out, since the block can only
        // capture final locals.
        final TSChatMember[] found = { null };
        dbUser.get().query("TSChatMember-findByChatIdCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                List<TSChatMember> qs = TSChatMemberMapper.instance.selectWithRef("chatId=? and userId=?", "id desc",
                        new String[] { "" + chatId, userId });
                // If several rows match the same chat and user, the id desc order makes the
                // highest id win. If none match, the slot stays null.
                if (qs.size() > 0) {
                    found[0] = qs.get(0);
                }
            }
        });
        return found[0];
    }

    /**
     * When the server puts the people into a new chat (a two-person chat grows into a group), the
     * event carries the user's member of that chat, which the screen then opens; otherwise it
     * carries the chat as it is now.
     */
    @Override
    public void join(final TSChat chat, List<Long> userIds) {
        // The chat being joined goes in the path. The user ids travel as one comma-joined field,
        // so 4, 9, 12 become "4,9,12".
        final String url = String.format("/m/message/chat/member/join/%d", chat.getId());
        apiClientProvider.asyncPOST(url, PBuilder.i().v("userIds", Strings.join(",", userIds)).vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatMemberJoinResultEvent(error));
                    return;
                }
                try {
                    List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);
                    save(list);
                    long userId = appSession.get().getUserId();
                    TSChat joined = chat;
                    TSChatMember opened = null;
                    // The loop picks two things from the answer. A member of the same chat that
                    // carries a chat object replaces the passed chat with the server's copy. The
                    // signed-in user's member of a different chat marks a new chat. If several
                    // members match, the last one in the list wins.
                    for (TSChatMember member : list) {
                        if (member.getChat() != null && member.getChatId() == chat.getId()) {
                            joined = member.getChat();
                        }
                        if (member.getChatId() != chat.getId() && member.getUserId() == userId) {
                            opened = member;
                        }
                    }
                    // A member of another chat decides the event's chat. opened stays null when
                    // the people were added to the given chat itself.
                    eventBus.post(new ChatMemberJoinResultEvent(true, opened != null ? opened.getChat() : joined, opened));
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSChatMember.class);
                    eventBus.post(new ChatMemberJoinResultEvent(e));
                }
            }
        });
    }

    /**
     * Joins the service chat (feedback to the operators); the event carries the member to open.
     */
    @Override
    public void joinSystemChat(long chatId) {
        // Unlike join, this request has no body; only the id in the path is sent.
        final String url = String.format("/m/message/chat/member/system/%d", chatId);
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatMemberJoinResultEvent(error));
                    return;
                }
                try {
                    List<TSChatMember> list = apiClientProvider.parseProtobufResponse(response, TSChatMember.class);
                    // An empty answer saves nothing. It is posted as the NO_RESULT_RETURN value,
                    // cast to Exception so the event's error constructor is used.
                    if (list.size() == 0) {
                        eventBus.post(new ChatMemberJoinResultEvent((Exception) NO_RESULT_RETURN));
                    } else {
                        save(list);
                        // The whole answer is saved, but only its first member is handed on to be
                        // opened.
                        TSChatMember member = list.get(0);
                        eventBus.post(new ChatMemberJoinResultEvent(true, member.getChat(), member));
                    }
                } catch (Exception e) {
                    Timber.e(e, "parse Error. %s(%s)", url, TSChatMember.class);
                    eventBus.post(new ChatMemberJoinResultEvent(e));
                }
            }
        });
    }

    /**
     * Leaving a chat drops the user's member, and with it the chat from the list.
     */
    @Override
    public void quit(final TSChatMember chatMember) {
        // The path uses the member's own id, not the chat id.
        String url = String.format("/m/message/chat/member/quit/%d", chatMember.getId());
        apiClientProvider.asyncPOST(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatMemberQuitResultEvent(error));
                    return;
                }
                // The local row is deleted only after the server confirms. On error the cache is
                // left untouched. The response body is not parsed.
                dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                    @Override
                    public void execute(SQLiteDatabase engine) {
                        TSChatMemberMapper.instance.delete(chatMember);
                    }
                });
                // The event carries the same member object that was passed in, now gone from the
                // store.
                eventBus.post(new ChatMemberQuitResultEvent(true, chatMember));
            }
        });
    }

    /**
     * An empty list returns early, so no update block runs.
     */
    private void save(final List<TSChatMember> list) {
        if (list.size() == 0) {
            return;
        }
        dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // A member sent without its chat takes it from another member of the answer, else
                // from the cache (a member row needs its chat's kind and title).
                Map<Long, TSChat> chats = new HashMap<>();
                // First pass: index every chat that came attached to a member, keyed by chat id. A
                // later member of the same chat overwrites an earlier entry.
                for (TSChatMember member : list) {
                    if (member.getChat() != null) {
                        chats.put(member.getChatId(), member.getChat());
                    }
                }
                for (TSChatMember member : list) {
                    // Second pass: a member that already has its chat is left alone. Example: A
                    // (chat 5, attached) and B (chat 5, none) give B the chat from A. C (chat 8,
                    // none) falls back to the cached chat 8, and stays without one if that is not
                    // cached either.
                    TSChat chat = member.getChat() == null ? chats.get(member.getChatId()) : null;
                    if (member.getChat() == null && chat == null) {
                        chat = TSChatMapper.instance.get(member.getChatId());
                    }
                    if (chat != null) {
                        member.setChat(chat);
                    }
                }
                TSChatMemberMapper.instance.saveWithRef(list);
            }
        });
    }
}
