/*
 * Tests the chat services against the local server. It covers a send whose pending row is replaced
 * or marked failed, unread badges counted on sync and cleared by an ack, and a third person added
 * to a two-person chat producing a new group. The message service gets the person service, and the
 * chat service gets the message, ack and member services; member and ack come from plain(). Each
 * action runs as the session's current user, so the tests call signIn between steps.
 */
package com.sylelix.k12.service.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sylelix.k12.event.message.ChatAckResultEvent;
import com.sylelix.k12.event.message.ChatAddNewResultEvent;
import com.sylelix.k12.event.message.ChatListResultEvent;
import com.sylelix.k12.event.message.ChatMemberJoinResultEvent;
import com.sylelix.k12.event.message.ChatMemberListResultEvent;
import com.sylelix.k12.event.message.ChatMemberQuitResultEvent;
import com.sylelix.k12.event.message.ChatMessageListResultEvent;
import com.sylelix.k12.event.message.ChatMessageReadEvent;
import com.sylelix.k12.event.message.ChatMessageSendResultEvent;
import com.sylelix.k12.event.message.ChatUnReadMessageEvent;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMessage;
import com.sylelix.k12.service.ServiceEnv;
import com.sylelix.k12.service.society.TSPersonService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatServicesTest {
    private ServiceEnv env;
    private TSChatMemberServiceImpl members;
    private TSChatAckServiceImpl acks;
    private TSChatMessageServiceImpl messages;
    private TSChatServiceImpl chats;

    @Before
    public void setUp() throws Exception {
        env = new ServiceEnv();
        members = env.plain(TSChatMemberServiceImpl.class);
        acks = env.plain(TSChatAckServiceImpl.class);
        messages = TSChatMessageServiceImpl_Factory.create(TSChatMessageServiceImpl_MembersInjector.create(env.base,
                ServiceEnv.<TSPersonService>of(env.person)), ServiceEnv.of(env.api), ServiceEnv.of(env.session), ServiceEnv.of(env.bus)).get();
        chats = TSChatServiceImpl_Factory.create(TSChatServiceImpl_MembersInjector.create(env.base,
                ServiceEnv.<TSChatMessageService>of(messages), ServiceEnv.<TSChatAckService>of(acks),
                ServiceEnv.<TSChatMemberService>of(members)), ServiceEnv.of(env.api), ServiceEnv.of(env.session), ServiceEnv.of(env.bus)).get();
        // A static read by the chat services. One test sets it to mark a chat as open, so it is
        // reset here.
        TSChatServiceImpl.currentChatId = 0L;
    }

    @After
    public void tearDown() throws Exception {
        env.close();
    }

    @Test
    public void aSentMessageReplacesItsPendingRowOrIsMarkedFailed() throws Exception {
        env.signUp("teacher1", "teacher");
        // Joins system chat 1 as the newly signed-up teacher.
        members.joinSystemChat(1L);
        ChatMemberJoinResultEvent joined = env.await(ChatMemberJoinResultEvent.class);
        TSChatMember member = joined.getChatMember();
        assertEquals(1L, member.getChatId());
        // The cached lookup returns the same member the join event carried.
        assertEquals(member.getId(), members.findByChatIdCached(1L).getId());

        // sendText returns at once with a pending message under a local id, already cached with
        // the sending status.
        TSChatMessage pending = messages.sendText(member, "你好");
        long localId = pending.getId();
        assertEquals(TSChatMessageServiceImpl.STATUS_SENDING, messages.findCached(member, 1, 0).get(0).getStatusId());
        ChatMessageSendResultEvent sent = env.await(ChatMessageSendResultEvent.class);
        assertTrue(sent.isSuccess());
        // The event carries the same object, updated in place: it now has the sent status, and the
        // server's id has replaced the local one.
        assertSame(pending, sent.getChatMessage());
        assertEquals(TSChatMessageServiceImpl.STATUS_SENT, pending.getStatusId());
        assertNotEquals(localId, pending.getId());
        List<TSChatMessage> cached = messages.findCached(member, 1, 0);
        // There is one cached row, with the new id, so the pending row was replaced rather than
        // added to.
        assertEquals(1, cached.size());
        assertEquals(pending.getId(), cached.get(0).getId());
        assertEquals("你好", cached.get(0).getBody());

        // Signed out, the server refuses: the message stays, marked failed.
        env.session.clear();
        TSChatMessage refused = messages.sendText(member, "再见");
        ChatMessageSendResultEvent failed = env.await(ChatMessageSendResultEvent.class);
        assertFalse(failed.isSuccess());
        assertEquals(TSChatMessageServiceImpl.STATUS_FAILED, refused.getStatusId());
        // The newest cached message is the refused one, kept under its id with the failed status.
        assertEquals(refused.getId(), messages.findCached(member, 1, 0).get(0).getId());
        assertEquals(TSChatMessageServiceImpl.STATUS_FAILED, messages.findCached(member, 1, 0).get(0).getStatusId());
    }

    @Test
    public void anIncomingMessageCountsOnTheBadgeUntilTheChatIsOpenAndRead() throws Exception {
        long ann = env.signUp("ann", "teacher");
        env.signUp("ben", "parent");
        // Created as ben, the last user to sign up, with ann as the other member. The event
        // returns ben's own member row.
        chats.add("", Collections.singleton(ann), 0);
        TSChatMember bens = env.await(ChatAddNewResultEvent.class).getChatMember();
        long chatId = bens.getChatId();

        env.signIn("ann");
        // ann loads chats and members into the cache before any message arrives. Both members
        // show, and her badge is 0.
        chats.findAll(1, 0);
        env.await(ChatListResultEvent.class);
        members.findAll(chatId, 0);
        assertEquals(2, env.await(ChatMemberListResultEvent.class).getTotal());
        assertEquals(2, members.findAllCached(chatId, 0).size());
        TSChatMember anns = members.findByChatIdCached(chatId);
        assertEquals(0, anns.getBadge());

        env.signIn("ben");
        messages.sendText(bens, "老师好");
        assertTrue(env.await(ChatMessageSendResultEvent.class).isSuccess());
        env.signIn("ann");
        // No chat is open (currentChatId is 0), so the sync counts the message as unread: the
        // badge and the unread count are both 1.
        messages.syncLatest(chatId);
        assertEquals(chatId, env.await(ChatMessageReadEvent.class).getChatId());
        assertEquals(1, env.await(ChatUnReadMessageEvent.class).getCount());
        assertEquals(1, members.findByChatIdCached(chatId).getBadge());

        env.signIn("ben");
        messages.sendText(bens, "作业做完了");
        env.await(ChatMessageSendResultEvent.class);
        messages.sendText(bens, "请查收");
        env.await(ChatMessageSendResultEvent.class);
        env.signIn("ann");
        // With this chat marked as open, syncLatest posts the latest messages as a list, oldest
        // first.
        TSChatServiceImpl.currentChatId = chatId;
        messages.syncLatest(chatId);
        ChatMessageListResultEvent shown = env.await(ChatMessageListResultEvent.class);
        assertTrue(shown.isLatest());
        assertEquals("作业做完了", shown.getList().get(0).getBody());
        assertEquals("请查收", shown.getList().get(1).getBody());

        // Acking ann's member clears the badge and posts an unread count of 0.
        acks.ack(anns);
        assertTrue(env.await(ChatAckResultEvent.class).isSuccess());
        assertEquals(0, env.await(ChatUnReadMessageEvent.class).getCount());
        assertEquals(0, members.findByChatIdCached(chatId).getBadge());
    }

    @Test
    public void peopleAddedToATwoPersonChatGetANewGroupWhichOneCanLeave() throws Exception {
        long ann = env.signUp("ann", "teacher");
        long carl = env.signUp("carl", "parent");
        env.signUp("ben", "parent");
        // The chat starts with ben and ann only.
        chats.add("", Collections.singleton(ann), 0);
        TSChatMember p2p = env.await(ChatAddNewResultEvent.class).getChatMember();

        // Adding carl to a two-person chat makes a new chat. The returned member and chat carry an
        // id other than the first chat's.
        members.join(p2p.getChat(), Collections.singletonList(carl));
        ChatMemberJoinResultEvent joined = env.await(ChatMemberJoinResultEvent.class);
        assertTrue(joined.isSuccess());
        TSChatMember group = joined.getChatMember();
        assertNotEquals(p2p.getChatId(), group.getChatId());
        assertEquals(group.getChatId(), joined.getChat().getId());
        assertEquals(group.getId(), members.findByChatIdCached(group.getChatId()).getId());

        members.quit(group);
        assertTrue(env.await(ChatMemberQuitResultEvent.class).isSuccess());
        // After the quit, no cached member remains for the group.
        assertNull(members.findByChatIdCached(group.getChatId()));
    }
}
