/*
 * Checks ChatListAdapter's ordering of chat rows, its paging cursors, the unread total it posts on
 * the EventBus and the tags it puts on row views. The test registers itself on a fresh bus and
 * collects every ChatUnReadMessageEvent count into unread. It builds rows with member, whose
 * lastRevAt sets the order. The homework summary row is built with kind 12; it is expected to stay
 * on top and to be left out of the cursors.
 */
package com.sylelix.k12.ui.message.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvovik.sdk.event.EventBus;
import com.squareup.otto.Subscribe;
import com.sylelix.k12.R;
import com.sylelix.k12.event.message.ChatUnReadMessageEvent;
import com.sylelix.k12.model.message.TSChat;
import com.sylelix.k12.model.message.TSChatMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatListAdapterTest {

    /**
     * This holds every unread count posted while the test is registered, in order; the checks read
     * the last one.
     */
    private final List<Integer> unread = new ArrayList<Integer>();

    @Subscribe
    public void onUnread(ChatUnReadMessageEvent event) {
        unread.add(event.getCount());
    }

    /**
     * Builds a member whose id is the chat id times ten and whose chat has the same kind. The
     * expected orders follow lastRevAt, and the badge is the row's share of the unread total.
     */
    private static TSChatMember member(long chatId, int lastRevAt, int badge, int kind) {
        TSChat chat = new TSChat();
        chat.setId(chatId);
        chat.setKindId(kind);
        chat.setTitle("chat " + chatId);
        chat.setTotalUser(3);
        TSChatMember member = new TSChatMember();
        member.setId(chatId * 10);
        member.setChatId(chatId);
        member.setChat(chat);
        member.setChatKindId(kind);
        member.setIconName("chat_3");
        member.setLastRevAt(lastRevAt);
        member.setBadge(badge);
        return member;
    }

    private static List<Long> chatIds(ChatListAdapter adapter) {
        List<Long> ids = new ArrayList<Long>();
        for (TSChatMember member : adapter.getDataList()) {
            ids.add(member.getChatId());
        }
        return ids;
    }

    @Test
    public void newestChatFirstWithTheSummaryOnTopAndTheBadgesSummedForTheTab() {
        new EventBus();
        EventBus.instance.register(this);
        ChatListAdapter adapter = new ChatListAdapter(RuntimeEnvironment.getApplication());
        // Posting is turned on before any rows are added, because the test reads the totals only
        // from events on the bus.
        adapter.setPostUnRead(true);

        adapter.prepend(Arrays.asList(member(1, 100, 1, 3), member(2, 300, 0, 3)));
        adapter.append(Arrays.asList(member(3, 50, 2, 3)));
        adapter.addHomeworkSummery(member(9, 500, 4, 12));
        // Chats 2 (300), 1 (100) and 3 (50) fall in descending lastRevAt order whether they were
        // prepended or appended, and summary 9 sits on top.
        assertEquals(Arrays.asList(9L, 2L, 1L, 3L), chatIds(adapter));
        // Max 300 and min 50 come from the chat rows only; counting the summary would have given
        // 500 for the max.
        assertEquals("the summary row is no cursor", 300, adapter.getCursorTsMax());
        assertEquals(50, adapter.getCursorTsMin());

        // A new message in chat 1: its row is replaced and moves up, under the summary.
        adapter.update(member(1, 400, 5, 3));
        assertEquals(Arrays.asList(9L, 1L, 2L, 3L), chatIds(adapter));
        // The total adds every row's badge, the summary's 4 included: 4 + 5 + 0 + 2 = 11. Chat 1's
        // old badge of 1 has been replaced by 5.
        assertEquals(Integer.valueOf(4 + 5 + 0 + 2), unread.get(unread.size() - 1));

        // The member passed carries chat 3's ids but zero time and badge, and chat 3's row still
        // goes. So the row is expected to be matched by its ids, not by its time or badge.
        adapter.hideAdapterItem2(member(3, 0, 0, 3));
        assertEquals(Arrays.asList(9L, 1L, 2L), chatIds(adapter));
        // Dropping chat 3 removes its badge of 2: 11 - 2 = 9.
        assertEquals(Integer.valueOf(9), unread.get(unread.size() - 1));

        // Position 1 is chat 1, and its view is expected to carry that very member object under
        // both tag keys.
        View row = adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertSame(adapter.getDataList().get(1), row.getTag(R.id.tag_chat_member));
        assertSame(adapter.getDataList().get(1), row.getTag(R.id.data));
        // Unregistering ends delivery from the shared bus to this test object.
        EventBus.instance.unregister(this);
    }
}
