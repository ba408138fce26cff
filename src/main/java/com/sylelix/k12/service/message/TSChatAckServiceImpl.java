/*
 * ack reads the newest stored message id of the chat and posts it with the chat id to the server.
 * On success it zeroes the member's badge and stamps lastReadAt, both in the database and on the
 * passed object. It then posts ChatAckResultEvent and ChatUnReadMessageEvent, whose count comes
 * from unreadTotal summing the badges of the user's visible chat memberships.
 */
package com.sylelix.k12.service.message;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.http.PBuilder;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.event.message.ChatAckResultEvent;
import com.sylelix.k12.event.message.ChatUnReadMessageEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.model.message.TSChatMessageMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.util.EpochTime;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Tells the server the user has read a chat up to its newest message, then clears the chat's
 * badge and reports the unread count left over all chats.
 */
public class TSChatAckServiceImpl extends TSServiceBase implements TSChatAckService {

    public TSChatAckServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    @Override
    public void ack(final TSChatMember chatMember) {
        // A one-element array lets the query block return the id; the request below reads it after
        // query returns.
        final long[] messageId = { 0 };
        dbUser.get().query("TSChatAck-latest", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                messageId[0] = TSChatMessageMapper.instance.max("chatId=?", new String[] { "" + chatMember.getChatId() });
            }
        });
        // The path carries the member's own id, while the body carries the chat id and the message
        // id.
        String url = String.format("/m/message/chat/ack/%d", chatMember.getId());
        PBuilder builder = PBuilder.i().v("chatId", chatMember.getChatId()).v("messageId", messageId[0]);
        apiClientProvider.asyncPOST(url, builder.vs(), new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // On failure the badge and lastReadAt stay as they were and no unread count is
                // posted.
                if (error != null) {
                    error.printout();
                    eventBus.post(new ChatAckResultEvent(error));
                    return;
                }
                // One timestamp is taken so the database row and the in-memory object get the same
                // lastReadAt.
                final int now = EpochTime.now();
                dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                    @Override
                    public void execute(SQLiteDatabase engine) {
                        TSChatMemberMapper.instance.update("badge=0, lastReadAt=?", "id=?", new Object[] { now, chatMember.getId() });
                    }
                });
                // The passed object is updated too, so ChatAckResultEvent subscribers see the
                // cleared badge without reloading.
                chatMember.setBadge(0);
                chatMember.setLastReadAt(now);
                eventBus.post(new ChatAckResultEvent(true, chatMember));
                // The total is recounted after the update, so this chat's badge already counts as
                // zero.
                eventBus.post(new ChatUnReadMessageEvent(unreadTotal(dbUser, appSession.get().getUserId())));
            }
        });
    }

    /**
     * Sum of the badges of the user's visible chats.
     */
    static int unreadTotal(SqliteUserProvider dbUser, final long userId) {
        // Rows whose hidden is anything but 0 are left out; with no matching rows the total stays
        // 0.
        final int[] total = { 0 };
        dbUser.get().query("TSChatMember-unreadTotal", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                for (TSChatMember member : TSChatMemberMapper.instance.select("userId=? and hidden=?",
                        new String[] { "" + userId, "0" })) {
                    total[0] += member.getBadge();
                }
            }
        });
        return total[0];
    }
}
