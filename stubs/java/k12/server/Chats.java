// Part of the replacement for the app's backend (see K12Server): chats, their members, messages
// and read acks.
package k12.server;

import com.sylelix.k12.protobuf.message.PChat;
import com.sylelix.k12.protobuf.message.PChatAck;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.message.PChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class Chats {
    static final int P2P = 3, GROUP = 9, HOMEWORK_SUMMARY = 2;
    private final Db db;

    Chats(K12Server s) {
        db = s.db;
        s.get("/m/message/chat/list/*/*", r -> list(r, m -> true));
        s.get("/m/message/chat/all/*/*", r -> list(r, m -> db.chats.get(m.getChatId()).getKindId() != HOMEWORK_SUMMARY));
        s.get("/m/message/chat/allk/*/*", r -> list(r, m -> db.chats.get(m.getChatId()).getKindId() == HOMEWORK_SUMMARY));
        s.post("/m/message/chat/p2p", r -> {
            List<Long> others = new ArrayList<>();
            for (long id : r.ids("userIds")) {
                if (id != r.uid && !others.contains(id)) others.add(db.account(id, true).getUid());
            }
            if (others.isEmpty()) throw Req.fail(101100, "参数有误");
            PChat.Builder c = null;
            if (others.size() == 1) {
                String hash = K12Server.md5("3," + Math.min(r.uid, others.get(0)) + "," + Math.max(r.uid, others.get(0)));
                c = db.chats.values().stream().filter(x -> x.getHashid().equals(hash)).findFirst().orElse(null);
                if (c == null) c = db.newChat(P2P, r.str("title"), r.uid, 0, 0).setHashid(hash);
            } else {
                c = db.newChat(GROUP, r.str("title"), r.uid, 0, 0);
            }
            db.join(c.getId(), r.uid).setLastRevAt(Db.cts());
            for (long id : others) {
                db.join(c.getId(), id);
                db.server.push.push(id, "AddP2pChat", null, "chatId", c.getId());
            }
            r.addAll(db.chatList(r.uid, Collections.singletonList(db.memberOf(c.getId(), r.uid))));
        });
        s.post("/m/message/chat/member/hide/*", r -> own(r, r.a(0)).setBadge(0));
        s.post("/m/message/chat/ack/*", r -> {
            PChatMember.Builder m = own(r, r.a(0)).setBadge(0).setLastAck(Db.cts());
            PChatMessage.Builder msg = db.messages.get(r.l("messageId"));
            PChatAck.Builder ack = PChatAck.newBuilder().setId(db.id()).setChatId(m.getChatId()).setMessageId(r.l("messageId"))
                    .setUserId(r.uid).setAckAt(Db.cts());
            if (msg != null) ack.setSenderId(msg.getSenderId()).setSendAt(msg.getCreateAt());
            db.acks.put(ack.getId(), ack);
        });
        s.get("/m/message/chat/member/list/*/*", r -> {
            mine(r, r.a(0));
            Db.where(db.chatMembers, m -> m.getChatId() == r.a(0) && m.getId() > r.a(1)).forEach(m -> r.add(db.chatMember(m.getId(), false)));
        });
        s.post("/m/message/chat/member/join/*", r -> {
            PChat.Builder chat = db.chats.get(mine(r, r.a(0)).getChatId()), c = chat;
            if (chat.getKindId() == P2P && chat.getTotalUser() <= 2) {
                c = db.newChat(GROUP, chat.getTitle(), r.uid, 0, 0);
                for (PChatMember.Builder m : Db.where(db.chatMembers, m -> m.getChatId() == chat.getId())) db.join(c.getId(), m.getUserId());
            }
            for (long id : r.ids("userIds")) {
                if (db.memberOf(c.getId(), db.account(id, true).getUid()) != null) continue;
                db.join(c.getId(), id);
                db.server.push.push(id, "JoinChat", null, "chatId", c.getId());
            }
            r.addAll(db.chatList(r.uid, Collections.singletonList(db.memberOf(c.getId(), r.uid))));
        });
        s.post("/m/message/chat/member/system/*", r -> r.add(db.chatMember(db.join(Db.need(db.chats.get(r.a(0))).getId(), r.uid).getId(), true)));
        s.post("/m/message/chat/member/quit/*", r -> {
            PChatMember.Builder m = own(r, r.a(0));
            db.chatMembers.remove(m.getId());
            PChat.Builder c = db.chats.get(m.getChatId());
            c.setTotalUser(c.getTotalUser() - 1);
        });
        s.get("/m/message/chat/message/list/*", r -> {
            mine(r, r.a(0));
            Db.where(db.messages, m -> m.getChatId() == r.a(0) && m.getId() > r.l("max")).stream()
                    .sorted(Comparator.comparingLong(PChatMessage.Builder::getId).reversed()).limit(20)
                    .forEach(m -> r.add(db.message(m.getId())));
        });
        s.post("/m/message/chat/message/send/*", r -> {
            mine(r, r.a(0));
            String fileIds = db.upload(r, "imageFiles", "audioFile");
            r.add(db.message(db.say(r.a(0), r.uid, r.str("body"), fileIds, 0, 0, true).getId()));
        });
    }

    /** The caller's chat members with activity past the cursor (lastRevAt), each with its chat, then their partners. */
    private void list(Req r, Predicate<PChatMember.Builder> test) {
        List<PChatMember.Builder> own = Db.page(Db.where(db.chatMembers, m -> m.getUserId() == r.uid && test.test(m)),
                PChatMember.Builder::getLastRevAt, r.a(0), r.a(1), 20);
        r.addAll(db.chatList(r.uid, own));
    }

    private PChatMember.Builder own(Req r, long chatMemberId) {
        PChatMember.Builder m = Db.need(db.chatMembers.get(chatMemberId));
        if (m.getUserId() != r.uid) throw Req.fail(600404, "记录不存在");
        return m;
    }

    /** The caller's member of the chat; 600404 for one who is not in it. */
    private PChatMember.Builder mine(Req r, long chatId) {
        return Db.need(db.memberOf(chatId, r.uid));
    }
}
