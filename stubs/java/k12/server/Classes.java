// Part of the replacement for the app's backend (see K12Server): class rooms with their join codes
// (idNo), courses, teachers and members; students; groups and their members; invitations.
package k12.server;

import com.sylelix.k12.protobuf.catalog.PCatalog;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassMember;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PCourse;
import com.sylelix.k12.protobuf.school.PGroup;
import com.sylelix.k12.protobuf.school.PGroupMember;
import com.sylelix.k12.protobuf.school.PInvitation;
import com.sylelix.k12.protobuf.school.PStudent;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.protobuf.society.PSchool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class Classes {
    static final int CLASS_CHAT = 5;
    private final Db db;

    Classes(K12Server s) {
        db = s.db;
        s.get("/m/school/class/room/view/c-*", r -> {
            PClassRoom.Builder c = byIdNo(r.args.get(0));
            if (c != null) r.add(db.classRoom(c.getId()));
        });
        s.get("/m/school/class/room/view/*", r -> r.add(Db.need(db.classRoom(r.a(0)))));
        s.get("/m/school/class/room/share/*", r -> r.msg(Db.need(db.classRooms.get(r.a(0))).getIdNo()));
        s.get("/m/school/class/course/all/*", r -> courses(r, cc -> cc.getUserId() == r.a(0)));
        s.get("/m/school/class/course/room/*", r -> courses(r, cc -> cc.getClassRoomId() == r.a(0)));
        s.get("/m/school/class/course/mobile/*", r -> {
            PAccount.Builder teacher = db.byLogin(r.args.get(0));
            if (teacher != null) courses(r, cc -> cc.getUserId() == teacher.getUid());
        });
        s.get("/m/school/class/member/list/*/*", r -> Db.where(db.classMembers, m -> m.getClassRoomId() == r.a(0) && m.getId() > r.a(1))
                .forEach(m -> r.add(db.classMember(m.getId()))));
        s.post("/m/school/class/room/create", r -> {
            PSchool.Builder school = Db.need(db.schools.get(r.i("schoolId")));
            String name = r.str("name");
            if (name.isEmpty()) name = title("grade", r.i("gradeId")) + title("class", r.i("classNo"));
            String idNo;
            do {
                idNo = String.valueOf(100000 + db.random.nextInt(900000));
            } while (byIdNo(idNo) != null);
            long id = db.id();
            PClassRoom.Builder c = PClassRoom.newBuilder().setId(id).setSchoolId(school.getId()).setSchoolYear(Db.schoolYear())
                    .setGradeId(r.i("gradeId")).setClassNo(r.i("classNo")).setName(name).setIdNo(idNo).setCodeNo(idNo)
                    .setUserId(r.uid).setTeacherId(r.i("ifHead") == 1 ? r.uid : 0).setFlagId(1).setCreateAt(Db.now()).setUpdateAt(Db.now());
            c.setChatId(db.newChat(CLASS_CHAT, name, r.uid, 24, id).getId());
            db.classRooms.put(id, c);
            r.add(db.classCourse(teach(r, c).getId()));
        });
        s.post("/m/school/class/room/join/c-*", r -> {
            PClassRoom.Builder c = Db.need(byIdNo(r.args.get(0)));
            if (db.accounts.get(r.uid).getKindId() != Db.TEACHER) throw Req.fail(151100, "只有老师可以任课");
            r.add(db.classCourse(teach(r, c).getId()));
            for (long uid : users(c)) {
                if (uid != r.uid) db.server.push.push(uid, "AddClassRoomChatMember", null, "classRoomId", c.getId());
            }
        });
        s.post("/m/school/class/room/student/join/c-*", r -> {
            PClassRoom.Builder c = Db.need(byIdNo(r.args.get(0)));
            long uid = r.l("userId") == 0 ? r.uid : r.l("userId");
            if (!db.mayActFor(r.uid, uid) || db.accounts.get(uid).getKindId() != Db.STUDENT) throw Req.fail(151200, "只有学生可以加入班级");
            PClassMember.Builder m = Db.where(db.classMembers, x -> x.getUserId() == uid && x.getClassRoomId() == c.getId())
                    .stream().findFirst().orElse(null);
            if (m == null) {
                for (PClassMember.Builder old : Db.where(db.classMembers, x -> x.getUserId() == uid)) leave(old);
                m = PClassMember.newBuilder().setId(db.id()).setClassRoomId(c.getId()).setStudentId(uid).setUserId(uid)
                        .setFamilyId(db.accounts.get(uid).getFamilyId()).setStatusId(1).setCreateAt(Db.now());
                db.classMembers.put(m.getId(), m);
                db.students.get(uid).setClassRoomId(c.getId()).setSchoolId(c.getSchoolId()).setUpdateAt(Db.now());
                c.setTotalStudent(c.getTotalStudent() + 1).setUpdateAt(Db.now());
                for (long v : db.withParents(uid)) db.join(c.getChatId(), v);
                for (PClassCourse.Builder cc : Db.where(db.classCourses, cc -> cc.getClassRoomId() == c.getId())) {
                    db.timeline(cc.getUserId(), 27, m.getId(), Db.ADD, db.classMember(m.getId()));
                    db.server.push.push(cc.getUserId(), "AddClassRoomChatMember", null, "classRoomId", c.getId());
                }
            }
            r.add(db.classMember(m.getId()));
        });
        s.post("/m/school/class/room/quit/s*/*", r -> {
            long uid = r.a(0), classRoomId = r.a(1);
            PClassMember.Builder m = Db.need(Db.where(db.classMembers, x -> x.getUserId() == uid && x.getClassRoomId() == classRoomId)
                    .stream().findFirst().orElse(null));
            if (!db.mayActFor(r.uid, uid) && Db.where(db.classCourses, cc -> cc.getClassRoomId() == classRoomId && cc.getUserId() == r.uid).isEmpty()) {
                throw Req.fail(600404, "记录不存在");
            }
            leave(m);
        });
        s.post("/m/school/class/room/quit/t*/*", r -> {
            PClassCourse.Builder cc = Db.need(db.classCourses.get(r.a(1)));
            PClassRoom.Builder c = db.classRooms.get(r.a(0));
            if (cc.getUserId() != r.uid || c == null || cc.getClassRoomId() != c.getId()) throw Req.fail(600404, "记录不存在");
            if (c.getTeacherId() == r.uid) throw Req.fail(151110, "班主任不允许退出");
            db.classCourses.remove(cc.getId());
            c.setTotalTeacher(c.getTotalTeacher() - 1).setUpdateAt(Db.now());
            if (Db.where(db.classCourses, x -> x.getClassRoomId() == c.getId() && x.getUserId() == r.uid).isEmpty()) {
                db.chatMembers.values().removeIf(m -> m.getChatId() == c.getChatId() && m.getUserId() == r.uid);
            }
        });
        s.get("/m/school/teacher/user/*", r -> {
            if (db.teachers.containsKey(r.a(0))) r.add(db.teacher(r.a(0)));
        });
        s.get("/m/school/student/view/*", r -> r.add(Db.need(db.student(r.a(0)))));
        s.get("/m/school/student/family/*", r -> {
            for (PStudent.Builder x : Db.where(db.students, x -> x.getFamilyId() == r.a(0) && x.getUpdateAt() >= r.l("ts"))) {
                r.add(db.student(x.getUserId()));
            }
        });
        s.post("/m/school/invitation/create", r -> {
            // classRoomId 0: an invitation to use the app, without a class.
            PClassRoom.Builder c = r.l("classRoomId") == 0 ? null : Db.need(db.classRooms.get(r.l("classRoomId")));
            for (String mobile : r.str("mobiles").split(",")) {
                if (mobile.trim().isEmpty()) continue;
                PInvitation.Builder i = PInvitation.newBuilder().setId(db.id()).setClassRoomId(r.l("classRoomId")).setTeacherId(r.uid)
                        .setSchoolId(c == null ? 0 : c.getSchoolId()).setMobile(mobile.trim()).setCreateAt(Db.now());
                db.invitations.put(i.getId(), i);
                String text = c == null ? "使用糖堂" : "加入班级 " + c.getName() + "，班号 " + c.getIdNo();
                K12Server.log("SMS to %s: %s", mobile.trim(), text);
                db.sms.put(mobile.trim(), db.persons.get(r.uid).getName() + " 邀请您" + text);
                r.add(db.invitation(i.getId()));
            }
        });

        s.get("/m/school/group/all/*/*", r -> Db.page(Db.where(db.groups, g -> g.getUserId() == r.uid), PGroup.Builder::getId, r.a(0), r.a(1), 20)
                .forEach(g -> r.add(db.group(g.getId()))));
        // A batch is seen by its teacher and by everyone in its class (it is announced in the class chat).
        s.get("/m/school/group/batch/*", r -> Db.where(db.groups, g -> g.getBatchNo() == r.a(0) && (g.getUserId() == r.uid
                || db.classRooms.containsKey(g.getClassRoomId()) && users(db.classRooms.get(g.getClassRoomId())).contains(r.uid)))
                .forEach(g -> r.add(db.group(g.getId()))));
        s.post("/m/school/group/create", r -> r.add(db.group(newGroup(r, r.str("title"), 0, 0, 0).getId())));
        s.post("/m/school/group/batch/create", r -> {
            PClassCourse.Builder cc = Db.need(db.classCourses.get(r.l("classCourseId")));
            int batchNo = 1 + db.groups.values().stream().mapToInt(PGroup.Builder::getBatchNo).max().orElse(0);
            List<PGroup.Builder> made = new ArrayList<>();
            for (int n = 1; n <= Math.max(1, r.i("count")); n++) {
                made.add(newGroup(r, "第" + n + "组", cc.getClassRoomId(), batchNo, n));
            }
            List<PClassMember.Builder> members = Db.where(db.classMembers, m -> m.getClassRoomId() == cc.getClassRoomId());
            for (int i = 0; i < members.size(); i++) addMember(made.get(i % made.size()), members.get(i));
            made.forEach(g -> r.add(db.group(g.getId())));
            if (r.i("ifInvite") == 1) {
                db.say(db.classRooms.get(cc.getClassRoomId()).getChatId(), r.uid, db.persons.get(r.uid).getName() + "创建了" + made.size()
                        + "个分组，点击查看", "", batchNo, 90, true);
            }
        });
        s.post("/m/school/group/save/*", r -> {
            PGroup.Builder g = led(r, r.a(0));
            if (r.s("title") != null) g.setTitle(r.s("title"));
            if (r.s("remark") != null) g.setRemark(r.s("remark"));
            r.add(db.group(g.getId()));
        });
        s.post("/m/school/group/remove/*", r -> {
            PGroup.Builder g = mine(r, r.a(0));
            for (PGroupMember.Builder m : Db.where(db.groupMembers, m -> m.getGroupId() == g.getId())) removeMember(g, m);
            db.groups.remove(g.getId());
        });
        s.post("/m/school/group/leader/*", r -> {
            PGroupMember.Builder leader = Db.need(db.groupMembers.get(r.a(0)));
            PGroup.Builder g = mine(r, leader.getGroupId());
            g.setLeaderUserId(leader.getUserId());
            for (PGroupMember.Builder m : Db.where(db.groupMembers, m -> m.getGroupId() == g.getId())) {
                m.setIfLeader(m.getId() == leader.getId() ? 1 : 0);
                db.timeline(m.getUserId(), 29, m.getId(), Db.UPDATE, db.groupMember(m.getId()));
            }
            r.add(db.groupMember(leader.getId()));
        });
        s.get("/m/school/group/member/student/*/*", r -> {
            Set<Long> users = new HashSet<>(db.children(r.uid));
            users.add(r.uid);
            Db.page(Db.where(db.groupMembers, m -> users.contains(m.getUserId())), PGroupMember.Builder::getId, r.a(0), r.a(1), 20)
                    .forEach(m -> r.add(db.groupMember(m.getId())));
        });
        s.get("/m/school/group/member/list/*/*/*", r -> Db.page(Db.where(db.groupMembers, m -> m.getGroupId() == r.a(0)),
                PGroupMember.Builder::getId, r.a(1), r.a(2), 20).forEach(m -> r.add(db.groupMember(m.getId()))));
        s.post("/m/school/group/member/add/*", r -> {
            PGroup.Builder g = led(r, r.a(0));
            for (long id : r.ids("classMemberIds")) {
                PGroupMember.Builder m = addMember(g, Db.need(db.classMembers.get(id)));
                if (m != null) r.add(db.groupMember(m.getId()));
            }
        });
        s.post("/m/school/group/member/remove/*", r -> {
            PGroupMember.Builder m = Db.need(db.groupMembers.get(r.a(0)));
            removeMember(m.getUserId() == r.uid ? db.groups.get(m.getGroupId()) : led(r, m.getGroupId()), m);
        });
    }

    private PClassRoom.Builder byIdNo(String idNo) {
        return db.classRooms.values().stream().filter(c -> c.getIdNo().equals(idNo)).findFirst().orElse(null);
    }

    private void courses(Req r, Predicate<PClassCourse.Builder> test) {
        Db.where(db.classCourses, test).forEach(cc -> r.add(db.classCourse(cc.getId())));
    }

    /** The title of a catalog root's child, by order number (grade 1 = 一年级). */
    private String title(String root, int orderNo) {
        PCatalog.Builder parent = db.catalogs.values().stream().filter(c -> c.getName().equals(root)).findFirst().orElse(null);
        return parent == null ? "" : db.catalogs.values().stream().filter(c -> c.getParentId() == parent.getId() && c.getOrderNo() == orderNo)
                .map(PCatalog.Builder::getTitle).findFirst().orElse("");
    }

    /** The caller's course (catalog courseId) in the class, made if the caller doesn't teach it yet. */
    private PClassCourse.Builder teach(Req r, PClassRoom.Builder c) {
        int catalogId = r.i("courseId");
        for (PClassCourse.Builder cc : Db.where(db.classCourses, cc -> cc.getClassRoomId() == c.getId() && cc.getUserId() == r.uid)) {
            if (db.courses.get(cc.getCourseId()).getCatalogId() == catalogId) return cc;
        }
        long at = Db.now(), courseId = db.id();
        PCatalog.Builder catalog = db.catalogs.get(catalogId);
        db.courses.put(courseId, PCourse.newBuilder().setId(courseId).setCatalogId(catalogId).setName(catalog == null ? "" : catalog.getTitle())
                .setSchoolId(c.getSchoolId()).setSchoolYear(c.getSchoolYear()).setTeacherId(r.uid).setUserId(r.uid).setCreateAt(at).setUpdateAt(at));
        PClassCourse.Builder cc = PClassCourse.newBuilder().setId(db.id()).setClassRoomId(c.getId()).setCourseId(courseId)
                .setSchoolYear(c.getSchoolYear()).setChatId(c.getChatId()).setTeacherId(r.uid).setIfHead(c.getTeacherId() == r.uid ? 1 : 0)
                .setUserId(r.uid).setSchoolId(c.getSchoolId()).setCreateAt(at);
        db.classCourses.put(cc.getId(), cc);
        c.setTotalTeacher(c.getTotalTeacher() + 1).setUpdateAt(at);
        db.teachers.get(r.uid).setSchoolId(c.getSchoolId()).setUpdateAt(at);
        db.join(c.getChatId(), r.uid);
        return cc;
    }

    /** Everyone in the class: its teachers, students and their parents. */
    private Set<Long> users(PClassRoom.Builder c) {
        Set<Long> users = new HashSet<>();
        Db.where(db.classCourses, cc -> cc.getClassRoomId() == c.getId()).forEach(cc -> users.add(cc.getUserId()));
        Db.where(db.classMembers, m -> m.getClassRoomId() == c.getId()).forEach(m -> users.addAll(db.withParents(m.getUserId())));
        return users;
    }

    private void leave(PClassMember.Builder m) {
        PClassRoom.Builder c = db.classRooms.get(m.getClassRoomId());
        PClassMember gone = db.classMember(m.getId());
        db.classMembers.remove(m.getId());
        db.students.get(m.getUserId()).setClassRoomId(0).setUpdateAt(Db.now());
        c.setTotalStudent(c.getTotalStudent() - 1).setUpdateAt(Db.now());
        db.chatMembers.values().removeIf(x -> x.getChatId() == c.getChatId() && x.getUserId() == m.getUserId());
        for (PClassCourse.Builder cc : Db.where(db.classCourses, cc -> cc.getClassRoomId() == c.getId())) {
            db.timeline(cc.getUserId(), 27, m.getId(), Db.DELETE, gone);
        }
    }

    private PGroup.Builder mine(Req r, long groupId) {
        PGroup.Builder g = Db.need(db.groups.get(groupId));
        if (g.getUserId() != r.uid) throw Req.fail(600404, "记录不存在");
        return g;
    }

    /** A group that the caller made or leads (a leader renames it and adds and removes members too). */
    private PGroup.Builder led(Req r, long groupId) {
        PGroup.Builder g = Db.need(db.groups.get(groupId));
        return g.getLeaderUserId() == r.uid ? g : mine(r, groupId);
    }

    private PGroup.Builder newGroup(Req r, String title, long classRoomId, int batchNo, int groupNo) {
        PGroup.Builder g = PGroup.newBuilder().setId(db.id()).setTitle(title).setRemark(r.str("remark")).setSchoolId(r.l("schoolId"))
                .setTeacherId(r.uid).setUserId(r.uid).setClassRoomId(classRoomId).setBatchNo(batchNo).setGroupNo(groupNo).setCreateAt(Db.now());
        db.groups.put(g.getId(), g);
        return g;
    }

    private PGroupMember.Builder addMember(PGroup.Builder g, PClassMember.Builder cm) {
        if (!Db.where(db.groupMembers, m -> m.getGroupId() == g.getId() && m.getUserId() == cm.getUserId()).isEmpty()) return null;
        PGroupMember.Builder m = PGroupMember.newBuilder().setId(db.id()).setGroupId(g.getId()).setStudentId(cm.getUserId())
                .setUserId(cm.getUserId()).setFamilyId(cm.getFamilyId()).setClassMemberId(cm.getId()).setIfStudent(1).setStatusId(1)
                .setCreateAt(Db.now());
        db.groupMembers.put(m.getId(), m);
        if (g.getClassRoomId() == 0) g.setClassRoomId(cm.getClassRoomId());
        g.setTotalMember(g.getTotalMember() + 1);
        db.timeline(cm.getUserId(), 29, m.getId(), Db.ADD, db.groupMember(m.getId()));
        return m;
    }

    private void removeMember(PGroup.Builder g, PGroupMember.Builder m) {
        PGroupMember gone = db.groupMember(m.getId());
        db.groupMembers.remove(m.getId());
        g.setTotalMember(g.getTotalMember() - 1);
        if (m.getIfLeader() == 1) g.setLeaderUserId(0);
        db.timeline(m.getUserId(), 29, m.getId(), Db.DELETE, gone);
    }
}
