// Part of the replacement for the app's backend (see K12Server): homework with its members
// (submissions), views and plays, top marks, urges, reviews, comments and likes; topics; notices
// with their members and confirmations.
package k12.server;

import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassMember;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PGroup;
import com.sylelix.k12.protobuf.school.PGroupMember;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.protobuf.school.PHomeworkComment;
import com.sylelix.k12.protobuf.school.PHomeworkLike;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.protobuf.school.PHomeworkReview;
import com.sylelix.k12.protobuf.school.PNotice;
import com.sylelix.k12.protobuf.school.PNoticeMember;
import com.sylelix.k12.protobuf.school.PTopic;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Works {
    static final int SUBMITTED = 20, STARTED = 10;
    private final Db db;

    Works(K12Server s) {
        db = s.db;
        s.post("/m/school/homework/create", r -> {
            String fileIds = db.upload(r, "imageFiles", "audioFile");
            int topicId = topic(r);
            for (long id : r.ids("classCourseIds")) {
                PClassCourse.Builder cc = Db.need(db.classCourses.get(id));
                List<Long> users = Db.where(db.classMembers, m -> m.getClassRoomId() == cc.getClassRoomId()).stream()
                        .map(PClassMember.Builder::getUserId).collect(Collectors.toList());
                r.add(db.homework(assign(r, fileIds, topicId, cc.getClassRoomId(), cc.getCourseId(), 0, users)));
            }
            for (long id : r.ids("groupIds")) {
                PGroup.Builder g = Db.need(db.groups.get(id));
                List<Long> users = Db.where(db.groupMembers, m -> m.getGroupId() == id).stream()
                        .map(PGroupMember.Builder::getUserId).collect(Collectors.toList());
                r.add(db.homework(assign(r, fileIds, topicId, g.getClassRoomId(), 0, id, users)));
            }
        });
        s.post("/m/school/homework/teacher/save/*", r -> {
            PHomework.Builder h = mine(r, r.a(0));
            if (r.s("title") != null) h.setTitle(r.s("title"));
            if (r.s("detail") != null) h.setDetail(r.s("detail"));
            int topicId = topic(r);
            if (topicId > 0) h.setTopicId(topicId);
            h.setFileIds(Db.join(r.str("fileIds"), db.upload(r, "imageFiles", "audioFile"))).setUpdateAt(Db.now());
            r.add(db.homework(h.getId()));
        });
        s.get("/m/school/homework/teacher/list/*", r -> homeworks(r, h -> h.getUserId() == r.uid, r.a(0), 0));
        s.get("/m/school/homework/list/teacher/*/*", r -> homeworks(r, h -> h.getUserId() == r.a(0), r.a(1), r.i("pageSize")));
        s.get("/m/school/homework/teacher/view/*", r -> r.add(db.homework(Db.need(db.homeworks.get(r.a(0))).getId())));
        s.get("/m/school/homework/demo", r -> Db.where(db.homeworks, h -> h.getIfDemo() == 1).forEach(h -> r.add(db.homework(h.getId()))));
        s.post("/m/school/homework/play/*", r -> r.add(db.homework(count(r, true).getId())));
        s.post("/m/school/homework/view/*", r -> r.add(db.homework(count(r, false).getId())));
        s.post("/m/school/homework/urge/*", r -> {
            PHomework.Builder h = mine(r, r.a(0));
            for (PHomeworkMember.Builder m : Db.where(db.hwMembers, m -> m.getHomeworkId() == h.getId() && m.getStatusId() < SUBMITTED)) {
                m.setIfNoticed(1).setNotice("催交").setUpdateAt(Db.now());
                for (long v : db.withParents(m.getUserId())) {
                    db.server.push.push(v, "Push", "请尽快提交作业: " + h.getTitle(), "objectId", h.getId(), "objectKindId", 23);
                }
            }
        });
        s.get("/m/school/topic/all/*", r -> db.topics.values().stream().filter(t -> t.getId() > r.l("start")).forEach(t -> r.add(t.build())));

        s.get("/m/school/homework/member/student/list/*", r -> members(r, m -> m.getUserId() == r.uid, r.a(0), 0));
        s.get("/m/school/homework/member/parent/list/*", r -> members(r, m -> m.getFamilyId() == family(r), r.a(0), 0));
        s.get("/m/school/homework/member/list/student/*/*", r -> members(r, m -> m.getUserId() == r.a(0), r.a(1), r.i("pageSize")));
        s.get("/m/school/homework/student/load/*", r -> Db.where(db.hwMembers, m -> m.getHomeworkId() == r.a(0)
                && (m.getUserId() == r.uid || m.getFamilyId() == family(r))).forEach(m -> r.add(db.hwMember(m.getId()))));
        s.get("/m/school/homework/member/ranking/*", r -> Db.where(db.hwMembers, m -> m.getHomeworkId() == r.a(0)
                && m.getStatusId() >= SUBMITTED && m.getUpdateAt() > r.l("ts")).forEach(m -> r.add(db.hwMember(m.getId()))));
        s.get("/m/school/homework/member/commits/*/*", r -> {
            boolean submitted = r.i("submit") == 1;
            List<PHomeworkMember.Builder> list = Db.where(db.hwMembers, m -> m.getHomeworkId() == r.a(0) && (m.getStatusId() >= SUBMITTED) == submitted);
            Db.page(list, submitted ? PHomeworkMember.Builder::getUpdateAt : PHomeworkMember.Builder::getId, r.a(1), r.l("start"), 20)
                    .forEach(m -> r.add(db.hwMember(m.getId())));
        });
        s.get("/m/school/homework/member/*/view/*", r -> r.add(db.hwMember(Db.need(db.hwMembers.get(r.a(1))).getId())));
        s.post("/m/school/homework/member/student/start/*", r -> {
            PHomeworkMember.Builder m = member(r, true);
            if (m.getStatusId() < STARTED) m.setStatusId(STARTED).setViewAt(Db.now()).setUpdateAt(Db.now());
        });
        s.post("/m/school/homework/member/student/submit/*", r -> {
            PHomeworkMember.Builder m = member(r, true);
            PHomework.Builder h = db.homeworks.get(m.getHomeworkId());
            if (m.getStatusId() < SUBMITTED) h.setTotalSubmit(h.getTotalSubmit() + 1);
            m.setStatusId(SUBMITTED).setDetail(r.str("detail")).setFileIds(Db.join(r.str("fileIds"), db.upload(r, "imageFiles", "audioFile")))
                    .setSubmitAt(Db.now()).setSubmitUserId(r.uid).setUpdateAt(Db.now());
            db.timeline(h.getUserId(), 31, m.getId(), Db.UPDATE, db.hwMember(m.getId()));
            // The homework's counts changed: its teacher, students and their parents hear of it.
            db.timeline(h.getUserId(), 23, h.getId(), Db.UPDATE, db.homework(h.getId()));
            for (PHomeworkMember.Builder o : Db.where(db.hwMembers, x -> x.getHomeworkId() == h.getId())) {
                for (long u : db.withParents(o.getUserId())) db.timeline(u, 23, h.getId(), Db.UPDATE, db.homework(h.getId()));
            }
            if (db.chats.containsKey(h.getChatId())) {
                String said = db.persons.get(m.getUserId()).getName() + " 提交了作业";
                db.say(h.getChatId(), r.uid, said, "", m.getId(), 31, false);
                db.server.push.push(h.getUserId(), "Chat", said, "chatId", h.getChatId(), "objectId", h.getChatId(), "objectKindId", 70);
            }
            r.add(db.hwMember(m.getId()));
        });
        s.post("/m/school/homework/member/parent/confirm/*", r -> member(r, true).setConfirmed(1).setConfirmAt(Db.now()).setUpdateAt(Db.now()));
        s.post("/m/school/homework/member/view/*", r -> {
            PHomeworkMember.Builder m = member(r, false).setUpdateAt(Db.now());
            m.setViewTotal(m.getViewTotal() + 1);
            r.add(db.hwMember(m.getId()));
        });
        s.post("/m/school/homework/member/play/*", r -> {
            PHomeworkMember.Builder m = member(r, false).setUpdateAt(Db.now());
            m.setPlayTotal(m.getPlayTotal() + 1);
            r.add(db.hwMember(m.getId()));
        });
        s.post("/m/school/homework/member/top/*", r -> {
            PHomeworkMember.Builder m = member(r, false);
            PHomework.Builder h = mine(r, m.getHomeworkId());
            int mark = r.i("mark") == 1 ? 1 : 0;
            if (m.getIfTop() != mark) h.setTopTotal(h.getTopTotal() + (mark == 1 ? 1 : -1));
            m.setIfTop(mark).setTopAt(Db.cts()).setUpdateAt(Db.now());
            r.add(db.hwMember(m.getId()));
        });
        s.get("/m/school/homework/review/roleKind/*", r -> r.msg(roleKind(r, member(r, false))));
        s.post("/m/school/homework/review/create", r -> {
            PHomeworkMember.Builder m = Db.need(db.hwMembers.get(r.l("memberId")));
            String role = roleKind(r, m);
            if (role.isEmpty()) throw Req.fail(600404, "不能评价");
            int at = (int) Db.now();
            PHomeworkReview.Builder v = PHomeworkReview.newBuilder().setId((int) db.id()).setUserId(r.uid).setMemberId(m.getId())
                    .setHomeworkId(m.getHomeworkId()).setUserKind(db.accounts.get(r.uid).getKindId()).setBadge(r.i("badge"))
                    .setBody(r.str("body")).setAddAt(at).setUpdateAt(at).setToUserId(m.getUserId()).setToStudentId(m.getStudentId())
                    .setRoleKind(Integer.parseInt(role));
            db.reviews.put((long) v.getId(), v);
            m.setBadge(v.getBadge()).setComment(v.getBody()).setReviewAt(at).setReviewUserId(r.uid).setReviewRoleId(v.getRoleKind()).setUpdateAt(at);
            PHomework.Builder h = db.homeworks.get(m.getHomeworkId());
            h.setReviewTotal(h.getReviewTotal() + 1);
            for (long u : db.withParents(m.getUserId())) db.timeline(u, 31, m.getId(), Db.UPDATE, db.hwMember(m.getId()));
            r.add(db.review(v.getId()));
        });
        s.get("/m/school/homework/review/list/*/*", r -> Db.page(Db.where(db.reviews, v -> v.getMemberId() == r.a(0)),
                PHomeworkReview.Builder::getId, r.a(1), r.l("start"), 20).forEach(v -> r.add(db.review(v.getId()))));

        s.get("/m/school/homework/comment/list/*/*", r -> Db.page(Db.where(db.comments, c -> c.getMemberId() == r.a(0)),
                PHomeworkComment.Builder::getId, r.a(1), r.l("start"), 20).forEach(c -> r.add(db.comment(c.getId()))));
        s.post("/m/school/homework/comment/create", r -> {
            PHomeworkMember.Builder m = Db.need(db.hwMembers.get(r.l("memberId")));
            PHomeworkComment.Builder c = PHomeworkComment.newBuilder().setId(db.id()).setHomeworkId(m.getHomeworkId()).setMemberId(m.getId())
                    .setUserId(r.uid).setToUserId(r.l("toUserId")).setBody(r.str("body")).setFileIds(db.upload(r, "imageFiles", "audioFile"))
                    .setCreateAt(Db.now());
            db.comments.put(c.getId(), c);
            m.setCommentTotal(m.getCommentTotal() + 1);
            for (long u : db.withParents(m.getUserId())) {
                if (u != r.uid) db.timeline(u, 32, c.getId(), Db.ADD, db.comment(c.getId()));
            }
            r.add(db.comment(c.getId()));
        });
        s.post("/m/school/homework/comment/remove/*", r -> {
            PHomeworkComment.Builder c = Db.need(db.comments.get(r.a(0)));
            if (c.getUserId() != r.uid) throw Req.fail(600404, "记录不存在");
            db.comments.remove(c.getId());
            PHomeworkMember.Builder m = db.hwMembers.get(c.getMemberId());
            m.setCommentTotal(m.getCommentTotal() - 1);
        });

        s.get("/m/school/homework/like/check/*", r -> r.msg(myLike(r) == null ? "0" : "1"));
        s.get("/m/school/homework/like/list/*/*", r -> Db.page(Db.where(db.likes, l -> l.getMemberId() == r.a(0)),
                PHomeworkLike.Builder::getId, r.a(1), r.l("start"), 20).forEach(l -> r.add(db.like(l.getId()))));
        s.post("/m/school/homework/like/create/*", r -> {
            PHomeworkLike.Builder l = myLike(r);
            if (l == null) {
                PHomeworkMember.Builder m = member(r, false);
                l = PHomeworkLike.newBuilder().setId(db.id()).setUserId(r.uid).setMemberId(m.getId()).setHomeworkId(m.getHomeworkId())
                        .setUserKind(db.accounts.get(r.uid).getKindId()).setToUserId(m.getUserId()).setToStudentId(m.getStudentId())
                        .setCreateAt(Db.now());
                db.likes.put(l.getId(), l);
                likes(m, 1);
            }
            r.add(db.like(l.getId()));
        });
        s.post("/m/school/homework/like/remove/*", r -> {
            PHomeworkLike.Builder l = myLike(r);
            if (l != null) {
                db.likes.remove(l.getId());
                likes(db.hwMembers.get(l.getMemberId()), -1);
            }
        });

        s.get("/m/school/notice/all/*/*", r -> Db.page(Db.where(db.notices, n -> n.getUserId() == r.uid), PNotice.Builder::getId,
                r.a(0), r.a(1), 20).forEach(n -> r.add(db.notice(n.getId()))));
        s.get("/m/school/notice/member/lists/*/*", r -> noticeMembers(r, m -> m.getUserId() == r.uid, r.a(0), r.a(1)));
        s.get("/m/school/notice/member/listp/*/*", r -> noticeMembers(r, m -> m.getFamilyId() == family(r), r.a(0), r.a(1)));
        // The app's cursor here is the notice's last confirm time (0 = every member): members confirmed since then.
        s.get("/m/school/notice/member/all/*/*/*", r -> Db.where(db.noticeMembers, m -> m.getNoticeId() == r.a(0) && m.getConfirmAt() >= r.a(2))
                .forEach(m -> r.add(db.noticeMember(m.getId()))));
        s.get("/m/school/notice/member/load/*", r -> Db.where(db.noticeMembers, m -> m.getNoticeId() == r.a(0) && m.getId() > r.l("max")
                && (m.getUserId() == r.uid || m.getFamilyId() == family(r))).forEach(m -> r.add(db.noticeMember(m.getId()))));
        s.post("/m/school/notice/create", r -> {
            String fileIds = db.upload(r, "imageFiles", "audioFile");
            for (long id : r.ids("classCourseIds")) {
                PClassRoom.Builder c = db.classRooms.get(Db.need(db.classCourses.get(id)).getClassRoomId());
                PNotice.Builder n = PNotice.newBuilder().setId(db.id()).setSchoolId(c.getSchoolId()).setClassRoomId(c.getId())
                        .setTeacherId(r.uid).setUserId(r.uid).setTitle(r.str("title")).setBody(r.str("body")).setFileIds(fileIds)
                        .setIfPush(1).setStatusId(11).setCreateAt(Db.now());
                db.notices.put(n.getId(), n);
                db.say(c.getChatId(), r.uid, n.getTitle(), "", n.getId(), 50, false);
                for (PClassMember.Builder cm : Db.where(db.classMembers, x -> x.getClassRoomId() == c.getId())) {
                    PNoticeMember.Builder m = PNoticeMember.newBuilder().setId(db.id()).setNoticeId(n.getId()).setStudentId(cm.getUserId())
                            .setUserId(cm.getUserId()).setFamilyId(cm.getFamilyId()).setCreateAt(Db.now());
                    db.noticeMembers.put(m.getId(), m);
                    n.setTotalPush(n.getTotalPush() + 1);
                    db.timeline(r.uid, 51, m.getId(), Db.ADD, db.noticeMember(m.getId()));
                    for (long u : db.withParents(cm.getUserId())) {
                        db.timeline(u, 51, m.getId(), Db.ADD, db.noticeMember(m.getId()));
                        db.server.push.push(u, "NewNotice", "新通知: " + n.getTitle(), "noticeId", n.getId(), "chatId", c.getChatId());
                    }
                }
                r.add(db.notice(n.getId()));
            }
        });
        s.post("/m/school/notice/member/confirm/*/*", r -> {
            PNoticeMember.Builder m = Db.need(db.noticeMembers.get(r.a(0)));
            if (!db.mayActFor(r.uid, m.getUserId())) throw Req.fail(600404, "记录不存在");
            PNotice.Builder n = db.notices.get(m.getNoticeId());
            if (m.getConfirmed() == 0) n.setTotalConfirm(n.getTotalConfirm() + 1).setLastConfirmAt(Db.now());
            m.setConfirmed(1).setConfirmAt(Db.now());
            db.timeline(n.getUserId(), 51, m.getId(), Db.UPDATE, db.noticeMember(m.getId()));
            r.add(db.notice(n.getId()));
        });
        s.post("/m/school/notice/play/*", r -> {
            PNotice.Builder n = Db.need(db.notices.get(r.a(0)));
            n.setTotalPlay(n.getTotalPlay() + 1).setLastPlayAt(Db.now());
            r.add(db.notice(n.getId()));
        });
        s.get("/m/school/notice/load/*", r -> r.add(db.notice(Db.need(db.notices.get(r.a(0))).getId())));
        s.get("/m/school/notice/view/*", r -> {
            PNotice.Builder n = Db.need(db.notices.get(r.a(0)));
            n.setTotalView(n.getTotalView() + 1).setLastViewAt(Db.now());
            Db.where(db.noticeMembers, m -> m.getNoticeId() == n.getId() && m.getUserId() == r.uid).forEach(m -> m.setViewAt(Db.now()));
            r.add(db.notice(n.getId()));
        });
    }

    private long family(Req r) {
        return db.accounts.get(r.uid).getFamilyId();
    }

    private PHomework.Builder mine(Req r, long id) {
        PHomework.Builder h = Db.need(db.homeworks.get(id));
        if (h.getUserId() != r.uid) throw Req.fail(600404, "记录不存在");
        return h;
    }

    /** The member of the path's first id; own = only its student or the student's parents may act. */
    private PHomeworkMember.Builder member(Req r, boolean own) {
        PHomeworkMember.Builder m = Db.need(db.hwMembers.get(r.a(0)));
        if (own && !db.mayActFor(r.uid, m.getUserId())) throw Req.fail(600404, "记录不存在");
        return m;
    }

    private void homeworks(Req r, Predicate<PHomework.Builder> test, long page, int size) {
        Db.page(Db.where(db.homeworks, test), PHomework.Builder::getId, page, r.l("start"), size).forEach(h -> r.add(db.homework(h.getId())));
    }

    private void members(Req r, Predicate<PHomeworkMember.Builder> test, long page, int size) {
        Db.page(Db.where(db.hwMembers, test), PHomeworkMember.Builder::getId, page, r.l("start"), size).forEach(m -> r.add(db.hwMember(m.getId())));
    }

    /** The app's cursor is a member id from its list, or a notice id from its sync on a push (ids share one sequence here). */
    private void noticeMembers(Req r, Predicate<PNoticeMember.Builder> test, long page, long cursor) {
        Db.page(Db.where(db.noticeMembers, test), db.notices.containsKey(cursor) ? PNoticeMember.Builder::getNoticeId : PNoticeMember.Builder::getId,
                page, cursor, 20).forEach(m -> r.add(db.noticeMember(m.getId())));
    }

    /** The topic the form names by id, or by a title (new titles become topics); 0 for none. */
    private int topic(Req r) {
        if (r.i("topicId") > 0) return r.i("topicId");
        String title = r.str("topicTitle").trim();
        if (title.isEmpty()) return 0;
        for (PTopic.Builder t : db.topics.values()) {
            if (t.getTitle().equals(title)) return t.getId();
        }
        int id = db.topics.isEmpty() ? 1 : Collections.max(db.topics.keySet()) + 1;
        db.topics.put(id, PTopic.newBuilder().setId(id).setUserId((int) r.uid).setTitle(title).setCreateDate(Db.now()).setUpdateDate(Db.now()));
        return id;
    }

    /** A homework for the students, each with a member, told to them and their parents. */
    private long assign(Req r, String fileIds, int topicId, long classRoomId, long courseId, long groupId, List<Long> users) {
        long id = db.id(), at = Db.now();
        PHomework.Builder h = PHomework.newBuilder().setId(id).setTeacherId(r.uid).setUserId(r.uid).setClassRoomId(classRoomId)
                .setCourseId(courseId).setTitle(r.str("title")).setDetail(r.str("detail")).setFileIds(fileIds).setTotalAssign(users.size())
                .setTopicId(topicId).setIfDemo(db.demoUsers.containsValue(r.uid) ? 1 : 0).setStatusId(1).setCreateAt(at).setUpdateAt(at);
        if (groupId > 0) h.setGroup(PGroup.newBuilder().setId(groupId));
        db.homeworks.put(id, h);
        // The homework's own chat (a homework summary, kind 2): the teacher, the students and their parents.
        long chatId = db.newChat(Chats.HOMEWORK_SUMMARY, h.getTitle(), r.uid, 23, id).getId();
        h.setChatId(chatId);
        db.join(chatId, r.uid);
        for (long u : users) {
            for (long v : db.withParents(u)) db.join(chatId, v);
        }
        db.say(chatId, r.uid, h.getTitle(), "", id, 23, false);
        // The teacher's devices keep all of the teacher's homework (a new one replays them all).
        db.timeline(r.uid, 23, id, Db.ADD, db.homework(id));
        for (long u : users) {
            PHomeworkMember.Builder m = PHomeworkMember.newBuilder().setId(db.id()).setHomeworkId(id).setStudentId(u).setUserId(u)
                    .setFamilyId(db.accounts.get(u).getFamilyId()).setTeacherId(r.uid).setCreateAt(at).setUpdateAt(at);
            db.hwMembers.put(m.getId(), m);
            for (long v : db.withParents(u)) {
                db.timeline(v, 31, m.getId(), Db.ADD, db.hwMember(m.getId()));
                db.server.push.push(v, "AddHomeworkChat", "新作业: " + h.getTitle(), "homeworkId", id, "objectId", id, "objectKindId", 23);
            }
        }
        return id;
    }

    private PHomework.Builder count(Req r, boolean play) {
        PHomework.Builder h = Db.need(db.homeworks.get(r.a(0)));
        if (play) h.setPlayTotal(h.getPlayTotal() + 1);
        else h.setViewTotal(h.getViewTotal() + 1);
        return h;
    }

    /** 10 when the caller set the homework, 20 when the caller leads a group of the student, else "". */
    private String roleKind(Req r, PHomeworkMember.Builder m) {
        if (db.homeworks.get(m.getHomeworkId()).getUserId() == r.uid) return "10";
        for (PGroupMember.Builder lead : Db.where(db.groupMembers, g -> g.getUserId() == r.uid && g.getIfLeader() == 1)) {
            if (!Db.where(db.groupMembers, g -> g.getGroupId() == lead.getGroupId() && g.getUserId() == m.getUserId()).isEmpty()) return "20";
        }
        return "";
    }

    private PHomeworkLike.Builder myLike(Req r) {
        return db.likes.values().stream().filter(l -> l.getMemberId() == r.a(0) && l.getUserId() == r.uid).findFirst().orElse(null);
    }

    private void likes(PHomeworkMember.Builder m, int delta) {
        m.setLikeTotal(m.getLikeTotal() + delta);
        PHomework.Builder h = db.homeworks.get(m.getHomeworkId());
        h.setLikeTotal(h.getLikeTotal() + delta);
    }
}
