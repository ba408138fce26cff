// Part of the replacement for the app's backend (see K12Server): its state, in memory. Every object
// the API hands out is kept as a builder of the app's own P* message; what the messages don't carry
// (passwords, device bindings, social ids, uploaded bytes) sits beside them. Catalogs, places,
// schools and topics come from seed.tsv; everything else is made by requests.
package k12.server;

import com.google.protobuf.MessageLite;
import com.sylelix.k12.protobuf.catalog.PCatalog;
import com.sylelix.k12.protobuf.catalog.PCity;
import com.sylelix.k12.protobuf.community.PTimeline;
import com.sylelix.k12.protobuf.file.PAttachment;
import com.sylelix.k12.protobuf.message.PChat;
import com.sylelix.k12.protobuf.message.PChatAck;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.message.PChatMessage;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PClassMember;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PCourse;
import com.sylelix.k12.protobuf.school.PGroup;
import com.sylelix.k12.protobuf.school.PGroupMember;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.protobuf.school.PHomeworkComment;
import com.sylelix.k12.protobuf.school.PHomeworkLike;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.protobuf.school.PHomeworkReview;
import com.sylelix.k12.protobuf.school.PInvitation;
import com.sylelix.k12.protobuf.school.PNotice;
import com.sylelix.k12.protobuf.school.PNoticeMember;
import com.sylelix.k12.protobuf.school.PStudent;
import com.sylelix.k12.protobuf.school.PTeacher;
import com.sylelix.k12.protobuf.school.PTopic;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.protobuf.society.PContact;
import com.sylelix.k12.protobuf.society.PContactRequest;
import com.sylelix.k12.protobuf.society.PFamily;
import com.sylelix.k12.protobuf.society.PPerson;
import com.sylelix.k12.protobuf.society.PSchool;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the backend's whole state in maps and builds every answer from them. The constructor fills
 * places, schools, catalogs, topics, demo names, the system person and its chat from tab-separated
 * seed rows, and fails on an unknown row kind. After that, every new object takes its id from one
 * counter, so all kinds share one id space. Requests change the stored builders, which keep only
 * ids of related objects; the answer methods clone a builder and nest the related objects, so what
 * is stored stays flat. Timeline entries keep a snapshot of their data, but listed() re-reads the
 * member and comment kinds that still exist.
 */
final class Db {
    /** Chat times and push `ts` count seconds from 2015-01-01 +08:00 (the app's EpochTime). */
    static final int EPOCH = 1420041600;
    /** PTimeline.opId: the object was added, changed or deleted for that user. */
    static final int ADD = 1, UPDATE = 2, DELETE = 3;
    static final int TEACHER = 1, PARENT = 2, STUDENT = 3;
    static final long SYSTEM_CHAT = 1;

    final K12Server server;
    final Random random = new Random();
    private long seq = 1000;

    final Map<Long, PAccount.Builder> accounts = new TreeMap<>();
    final Map<Long, PPerson.Builder> persons = new TreeMap<>();
    final Map<Long, String> passwords = new HashMap<>(), devices = new HashMap<>();
    /** "qq:" + openid or "wx:" + wxid -> user id. */
    final Map<String, Long> socials = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    /** The SMS gateway's outbox: the last text sent to each mobile. */
    final Map<String, String> sms = new HashMap<>();
    final Map<Integer, Long> demoUsers = new HashMap<>();
    final Map<Integer, String> demoNames = new HashMap<>();
    final Map<Long, PFamily.Builder> families = new TreeMap<>();
    final Map<Long, PContact.Builder> contacts = new TreeMap<>();
    final Map<Long, PContactRequest.Builder> requests = new TreeMap<>();

    final Map<Integer, PCity.Builder> cities = new TreeMap<>();
    final Map<Integer, PCatalog.Builder> catalogs = new TreeMap<>();
    final Map<Integer, PSchool.Builder> schools = new TreeMap<>();
    final Map<Integer, PTopic.Builder> topics = new TreeMap<>();
    int release;

    /** Teachers and students are keyed by (and have the id of) their user. */
    final Map<Long, PTeacher.Builder> teachers = new TreeMap<>();
    final Map<Long, PStudent.Builder> students = new TreeMap<>();
    final Map<Long, PClassRoom.Builder> classRooms = new TreeMap<>();
    final Map<Long, PCourse.Builder> courses = new TreeMap<>();
    final Map<Long, PClassCourse.Builder> classCourses = new TreeMap<>();
    final Map<Long, PClassMember.Builder> classMembers = new TreeMap<>();
    final Map<Long, PGroup.Builder> groups = new TreeMap<>();
    final Map<Long, PGroupMember.Builder> groupMembers = new TreeMap<>();
    final Map<Long, PHomework.Builder> homeworks = new TreeMap<>();
    final Map<Long, PHomeworkMember.Builder> hwMembers = new TreeMap<>();
    final Map<Long, PHomeworkComment.Builder> comments = new TreeMap<>();
    final Map<Long, PHomeworkLike.Builder> likes = new TreeMap<>();
    final Map<Long, PHomeworkReview.Builder> reviews = new TreeMap<>();
    final Map<Long, PNotice.Builder> notices = new TreeMap<>();
    final Map<Long, PNoticeMember.Builder> noticeMembers = new TreeMap<>();
    final Map<Long, PInvitation.Builder> invitations = new TreeMap<>();

    final Map<Long, PChat.Builder> chats = new TreeMap<>();
    final Map<Long, PChatMember.Builder> chatMembers = new TreeMap<>();
    final Map<Long, PChatMessage.Builder> messages = new TreeMap<>();
    final Map<Long, PChatAck.Builder> acks = new TreeMap<>();
    final Map<Long, PAttachment.Builder> attachments = new TreeMap<>();
    final Map<Long, byte[]> files = new HashMap<>();
    final List<PTimeline> timeline = new ArrayList<>();

    Db(K12Server server) throws IOException {
        this.server = server;
        long loaded = now();
        InputStream in = Db.class.getResourceAsStream("seed.tsv");
        if (in == null) in = new FileInputStream(System.getProperty("k12.seed", "stubs/java/k12/server/seed.tsv"));
        try (BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = lines.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] c = line.split("\t");
                switch (c[0]) {
                    case "province":
                        cities.put(num(c[1]), PCity.newBuilder().setId(num(c[1])).setCountryId(1).setName(c[2]).setChsCode(c[3]).setUpdateTime(loaded));
                        break;
                    case "city":
                        cities.put(num(c[1]), PCity.newBuilder().setId(num(c[1])).setCountryId(1).setProvinceId(num(c[2])).setName(c[3]).setChsCode(c[4]).setUpdateTime(loaded));
                        break;
                    case "district":
                        cities.put(num(c[1]), PCity.newBuilder().setId(num(c[1])).setCountryId(1).setProvinceId(num(c[2])).setCityId(num(c[3])).setName(c[4]).setChsCode(c[5]).setUpdateTime(loaded));
                        break;
                    case "school":
                        schools.put(num(c[1]), PSchool.newBuilder().setId(num(c[1])).setCityId(num(c[2])).setDistrictId(num(c[3]))
                                .setProvinceId(cities.get(num(c[2])).getProvinceId()).setTypeId(num(c[4])).setName(c[5]).setChsCode(c[6])
                                .setValidated(1).setCreateAt(loaded).setUpdateAt(loaded));
                        break;
                    case "catalog":
                        catalogs.put(num(c[1]), PCatalog.newBuilder().setId(num(c[1])).setParentId(num(c[2])).setOrderNo(num(c[3]))
                                .setName(c[4]).setTitle(c[5]).setValCode(num(c[6])).setUpdateTime(loaded));
                        break;
                    case "topic":
                        topics.put(num(c[1]), PTopic.newBuilder().setId(num(c[1])).setTitle(c[2]).setChsCode(c[3]).setCreateDate(loaded).setUpdateDate(loaded));
                        break;
                    case "demo":
                        demoNames.put(num(c[1]), c[2]);
                        break;
                    case "system":
                        persons.put(num(c[1]) * 1L, PPerson.newBuilder().setId(num(c[1])).setName(c[2]).setFirstName(c[2]).setCreateAt(loaded).setUpdateAt(loaded));
                        chats.put(SYSTEM_CHAT, PChat.newBuilder().setId(SYSTEM_CHAT).setTitle(c[2]).setKindId(0).setCreateUserId(num(c[1])).setCreateAt(loaded).setUpdateAt(loaded));
                        break;
                    case "release":
                        release = num(c[1]);
                        break;
                    default:
                        throw new IOException("seed.tsv: unknown row " + line);
                }
            }
        }
    }

    private static int num(String s) {
        return Integer.parseInt(s.trim());
    }

    long id() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int cts() {
        return (int) (now() - EPOCH);
    }

    static <T> T need(T found) {
        if (found == null) throw Req.fail(600404, "记录不存在");
        return found;
    }

    static <T> List<T> where(Map<?, T> map, Predicate<T> test) {
        return map.values().stream().filter(test).collect(Collectors.toList());
    }

    /** Page 1 gives the newest items past the cursor (all when it is 0), later pages those before it. */
    static <T> List<T> page(Collection<T> items, ToLongFunction<T> key, long page, long cursor, int size) {
        return items.stream()
                .filter(x -> page <= 1 ? key.applyAsLong(x) > cursor : key.applyAsLong(x) < cursor)
                .sorted(Comparator.comparingLong(key).reversed()).limit(size > 0 ? size : 20).collect(Collectors.toList());
    }

    // ---- accounts

    static int kind(String kind) {
        if (kind == null) return STUDENT;
        switch (kind) {
            case "teacher":
                return TEACHER;
            case "parent":
                return PARENT;
            case "student":
                return STUDENT;
            default:
                return kind.matches("\\d+") ? Integer.parseInt(kind) : STUDENT;
        }
    }

    PAccount.Builder byLogin(String login) {
        if (login == null || login.isEmpty()) return null;
        for (PAccount.Builder a : accounts.values()) {
            if (login.equalsIgnoreCase(a.getLoginId()) || login.equals(persons.get(a.getUid()).getPhoneNo())) return a;
        }
        return null;
    }

    /** A person's mobile as the app compares it (PPerson.mobile; the plain number is phoneNo): its AppSecurity form. */
    static String encrypt(String mobile) {
        if (mobile == null || mobile.isEmpty()) return "";
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest("com.sylelix.k12".getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(mobile.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    PAccount.Builder account(long uid, boolean need) {
        PAccount.Builder a = accounts.get(uid);
        if (a == null && need) throw Req.fail(161101, "账号不存在");
        return a;
    }

    /**
     * A new account with its person; a teacher gets a teacher record and a student a student
     * record; each account without a family starts one.
     */
    PAccount.Builder newAccount(String loginId, String passwd, int kind, String familyName, String firstName, String mobile,
                                int nickId, int gender, long familyId, long createUserId) {
        if (byLogin(loginId) != null || byLogin(mobile) != null) throw Req.fail(161100, "帐号已存在");
        long uid = id(), at = now();
        if (familyId == 0) {
            familyId = id();
            families.put(familyId, PFamily.newBuilder().setId(familyId).setCreateAt(at).setCreateUserId(uid).setContactUserId(uid));
        }
        PFamily.Builder family = families.get(familyId);
        if (kind == PARENT && gender == 2 && family.getMotherId() == 0) family.setMotherId(uid);
        if (kind == PARENT && gender != 2 && family.getFatherId() == 0) family.setFatherId(uid);
        family.setTotalMember(family.getTotalMember() + 1);
        String name = (familyName == null ? "" : familyName) + (firstName == null ? "" : firstName);
        persons.put(uid, PPerson.newBuilder().setId(uid).setName(name.isEmpty() ? loginId : name)
                .setFamilyName(familyName == null ? "" : familyName).setFirstName(firstName == null ? "" : firstName)
                .setPhoneNo(mobile == null ? "" : mobile).setMobile(encrypt(mobile)).setNickId(nickId).setGender(gender).setFamilyId(familyId)
                .setStatusId(1).setSignupFrom(3).setCreateAt(at).setUpdateAt(at));
        PAccount.Builder a = PAccount.newBuilder().setUid(uid).setLoginId(loginId == null || loginId.isEmpty() ? "u" + uid : loginId)
                .setKindId(kind).setFamilyId(familyId).setCreateUserId(createUserId == 0 ? uid : createUserId)
                .setConfirmed(1).setUpdateAt(at);
        accounts.put(uid, a);
        passwords.put(uid, passwd == null ? "" : passwd);
        if (kind == TEACHER) {
            teachers.put(uid, PTeacher.newBuilder().setId(uid).setUserId(uid).setStatusId(1).setSchoolYear(schoolYear()).setCreateAt(at).setUpdateAt(at));
        } else if (kind == STUDENT) {
            students.put(uid, PStudent.newBuilder().setId(uid).setUserId(uid).setFamilyId(familyId).setStatusId(1)
                    .setSchoolYear(schoolYear()).setCreateAt(at).setUpdateAt(at));
        }
        K12Server.log("account %s (%s) kind %s", uid, a.getLoginId(), kind);
        return a;
    }

    /** The sub-code the app reads from the msg of sign-in, sign-up and auto-login. */
    String condition(long uid) {
        PAccount.Builder a = account(uid, true);
        if (a.getKindId() == TEACHER) {
            return where(classCourses, cc -> cc.getUserId() == uid).isEmpty() ? "60601" : "200";
        }
        if (a.getKindId() == PARENT) {
            List<Long> kids = children(uid);
            if (kids.isEmpty()) return "60602";
            return kids.stream().anyMatch(k -> students.get(k).getClassRoomId() > 0) ? "200" : "60603";
        }
        PStudent.Builder s = students.get(uid);
        return s != null && s.getClassRoomId() > 0 ? "200" : "60603";
    }

    /** Binds the account to the calling device (kicking the one bound before) and answers it. */
    void signIn(Req r, long uid) {
        String before = devices.put(uid, r.device);
        if (before != null && !before.equals(r.device)) server.push.kickOff(uid);
        accounts.get(uid).setLoginAt(now());
        persons.get(uid).setLoginAt(now());
        r.add(account(uid)).msg(condition(uid));
    }

    /** Students of the user's family. */
    List<Long> children(long uid) {
        long familyId = accounts.get(uid).getFamilyId();
        return where(accounts, a -> a.getKindId() == STUDENT && a.getFamilyId() == familyId).stream()
                .map(PAccount.Builder::getUid).collect(Collectors.toList());
    }

    /** The student and the parents of the student's family. */
    List<Long> withParents(long studentUid) {
        long familyId = accounts.get(studentUid).getFamilyId();
        List<Long> users = new ArrayList<>();
        users.add(studentUid);
        for (PAccount.Builder a : accounts.values()) {
            if (a.getKindId() == PARENT && a.getFamilyId() == familyId) users.add(a.getUid());
        }
        return users;
    }

    boolean mayActFor(long uid, long userId) {
        return uid == userId || children(uid).contains(userId);
    }

    static int schoolYear() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        return c.get(java.util.Calendar.MONTH) >= java.util.Calendar.SEPTEMBER ? c.get(java.util.Calendar.YEAR) : c.get(java.util.Calendar.YEAR) - 1;
    }

    // ---- uploads and the timeline

    /** Saves the uploaded files of the fields as attachments; returns their ids joined with commas. */
    String upload(Req r, String... fields) {
        List<String> ids = new ArrayList<>();
        for (String field : fields) {
            for (Req.Upload u : r.files(field)) {
                long id = id();
                boolean audio = u.type.startsWith("audio/") || (!u.type.startsWith("image/") && field.contains("audio"));
                String type = u.type.startsWith("audio/") || u.type.startsWith("image/") ? u.type : audio ? "audio/amr" : "image/jpeg";
                attachments.put(id, PAttachment.newBuilder().setId(id).setUserId(r.uid).setTypeName(type).setSize(u.bytes.length)
                        .setRelPath(u.filename).setCreateAt(now()).setDuration(audio ? r.i("audioDuration") : 0));
                files.put(id, u.bytes);
                ids.add(String.valueOf(id));
            }
        }
        return String.join(",", ids);
    }

    static String join(String a, String b) {
        return a == null || a.isEmpty() ? b : b.isEmpty() ? a : a + "," + b;
    }

    List<PAttachment> files(String csv) {
        List<PAttachment> list = new ArrayList<>();
        for (String id : csv.split(",")) {
            PAttachment.Builder a = id.trim().isEmpty() ? null : attachments.get(Long.parseLong(id.trim()));
            if (a != null) list.add(a.build());
        }
        return list;
    }

    /** Records a change for the user's timeline sync and tells the user's device. */
    void timeline(long uid, int kind, long objectId, int op, MessageLite data) {
        PTimeline t = PTimeline.newBuilder().setId(id()).setUserId(uid).setObjectId(objectId).setObjectKind(kind)
                .setCreateAt(cts()).setOpId(op).setData(data.toByteString()).build();
        timeline.add(t);
        server.push.push(uid, "newTimeline", null, "timelineId", t.getId());
    }

    /** The entry as listed: a change names its object, whose data is read as it stands now (kept as made once it is gone). */
    PTimeline listed(PTimeline t) {
        long id = t.getObjectId();
        int kind = t.getOpId() == DELETE ? 0 : t.getObjectKind();
        MessageLite now = kind == 27 && classMembers.containsKey(id) ? classMember(id) : kind == 29 && groupMembers.containsKey(id) ? groupMember(id)
                : kind == 31 && hwMembers.containsKey(id) ? hwMember(id) : kind == 32 && comments.containsKey(id) ? comment(id)
                : kind == 51 && noticeMembers.containsKey(id) ? noticeMember(id) : null;
        return now == null ? t : t.toBuilder().setData(now.toByteString()).build();
    }

    // ---- chats

    PChat.Builder newChat(int kind, String title, long creator, int objectKind, long objectId) {
        long id = id();
        PChat.Builder c = PChat.newBuilder().setId(id).setKindId(kind).setTitle(title).setCreateUserId(creator)
                .setIfGroup(kind == 3 ? 0 : 1).setObjectKind(objectKind).setObjectId(objectId).setCreateAt(now()).setUpdateAt(now());
        chats.put(id, c);
        return c;
    }

    PChatMember.Builder memberOf(long chatId, long uid) {
        for (PChatMember.Builder m : chatMembers.values()) {
            if (m.getChatId() == chatId && m.getUserId() == uid) return m;
        }
        return null;
    }

    PChatMember.Builder join(long chatId, long uid) {
        PChatMember.Builder m = memberOf(chatId, uid);
        if (m == null) {
            m = PChatMember.newBuilder().setId(id()).setChatId(chatId).setUserId(uid).setJoinAt(cts()).setLastRevAt(cts());
            chatMembers.put(m.getId(), m);
            PChat.Builder c = chats.get(chatId);
            c.setTotalUser(c.getTotalUser() + 1);
        }
        return m;
    }

    /** Adds a message to the chat, brings it up in every member's list and rings the others. */
    PChatMessage.Builder say(long chatId, long sender, String body, String fileIds, long objectId, int objectTypeId, boolean ring) {
        long id = id();
        PChatMessage.Builder msg = PChatMessage.newBuilder().setId(id).setChatId(chatId).setSenderId(sender).setBody(body)
                .setFileIds(fileIds).setCreateAt(cts()).setObjectId(objectId).setObjectTypeId(objectTypeId).setOptId(1);
        messages.put(id, msg);
        PChat.Builder c = chats.get(chatId);
        c.setTotalMessage(c.getTotalMessage() + 1).setLatestMessageId(id).setUpdateAt(now());
        String alert = persons.get(sender).getName() + ": " + (body.isEmpty() ? "[文件]" : body);
        for (PChatMember.Builder m : where(chatMembers, m -> m.getChatId() == chatId)) {
            m.setLastRevAt(cts());
            if (m.getUserId() != sender) {
                m.setBadge(m.getBadge() + 1);
                if (ring) server.push.push(m.getUserId(), "Chat", alert, "chatId", chatId, "objectId", chatId, "objectKindId", 70);
            }
        }
        return msg;
    }

    // ---- answers: the P* messages with the nested objects the app's models read

    PPerson person(long uid) {
        PPerson.Builder p = persons.get(uid);
        if (p == null) return null;
        return p.clone().setChsCode(spell(p.getName())).setTotalFriend(where(contacts, c -> c.getUserId() == uid).size())
                .setTotalFriendRequest(where(requests, q -> q.getFriendId() == uid && q.getConfirmed() == 0).size()).build();
    }

    /** A name in pinyin (pinyin4j: first reading, no tone, lower case), as names sort and index. */
    static String spell(String name) {
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);
        StringBuilder out = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            out.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return out.toString();
    }

    PAccount account(long uid) {
        return accounts.get(uid).clone().setPerson(person(uid)).build();
    }

    PSchool school(long id) {
        PSchool.Builder s = schools.get((int) id);
        if (s == null) return null;
        s = s.clone();
        if (cities.containsKey(s.getCityId())) s.setCity(cities.get(s.getCityId()));
        if (cities.containsKey(s.getDistrictId())) s.setDistrict(cities.get(s.getDistrictId()));
        return s.build();
    }

    PClassRoom classRoom(long id) {
        PClassRoom.Builder c = classRooms.get(id);
        if (c == null) return null;
        c = c.clone();
        if (persons.containsKey(c.getTeacherId())) c.setTeacher(person(c.getTeacherId()));
        if (schools.containsKey(c.getSchoolId())) c.setSchool(school(c.getSchoolId()));
        return c.build();
    }

    PTeacher teacher(long uid) {
        PTeacher.Builder t = teachers.get(uid);
        return t == null ? null : t.clone().setUser(person(uid)).build();
    }

    PStudent student(long uid) {
        PStudent.Builder s = students.get(uid);
        if (s == null) return null;
        s = s.clone().setUser(person(uid));
        if (schools.containsKey(s.getSchoolId())) s.setSchool(school(s.getSchoolId()));
        if (classRooms.containsKey(s.getClassRoomId())) s.setClassRoom(classRoom(s.getClassRoomId()));
        return s.build();
    }

    PClassCourse classCourse(long id) {
        PClassCourse.Builder c = classCourses.get(id).clone().setPerson(person(classCourses.get(id).getUserId()));
        if (teachers.containsKey(c.getUserId())) c.setTeacher(teacher(c.getUserId()));
        if (courses.containsKey(c.getCourseId())) c.setCourse(courses.get(c.getCourseId()));
        if (classRooms.containsKey(c.getClassRoomId())) c.setClassRoom(classRoom(c.getClassRoomId()));
        if (schools.containsKey(c.getSchoolId())) c.setSchool(school(c.getSchoolId()));
        return c.build();
    }

    PClassMember classMember(long id) {
        PClassMember.Builder m = classMembers.get(id).clone();
        m.setPerson(person(m.getUserId())).setStudent(student(m.getUserId()));
        if (classRooms.containsKey(m.getClassRoomId())) m.setClassRoom(classRoom(m.getClassRoomId()));
        List<Long> parents = withParents(m.getUserId());
        if (parents.size() > 1) m.setParent(person(parents.get(1)));
        return m.build();
    }

    PGroup group(long id) {
        PGroup.Builder g = groups.get(id).clone();
        if (classRooms.containsKey(g.getClassRoomId())) g.setClassRoom(classRoom(g.getClassRoomId()));
        if (persons.containsKey(g.getUserId())) g.setTeacher(person(g.getUserId()));
        if (persons.containsKey(g.getLeaderUserId())) g.setLeaderUser(person(g.getLeaderUserId()));
        return g.build();
    }

    PGroupMember groupMember(long id) {
        PGroupMember.Builder m = groupMembers.get(id).clone().setStudent(person(groupMembers.get(id).getUserId()));
        if (groups.containsKey(m.getGroupId())) m.setGroup(group(m.getGroupId()));
        return m.build();
    }

    PHomework homework(long id) {
        PHomework.Builder h = homeworks.get(id).clone().setTeacher(person(homeworks.get(id).getUserId()));
        h.addAllFiles(files(h.getFileIds()));
        if (classRooms.containsKey(h.getClassRoomId())) h.setClassRoom(classRoom(h.getClassRoomId()));
        if (courses.containsKey(h.getCourseId())) h.setCourse(courses.get(h.getCourseId()));
        if (h.getGroup().getId() > 0 && groups.containsKey(h.getGroup().getId())) h.setGroup(group(h.getGroup().getId()));
        if (topics.containsKey(h.getTopicId())) h.setTopic(topics.get(h.getTopicId()));
        return h.build();
    }

    PHomeworkMember hwMember(long id) {
        PHomeworkMember.Builder m = hwMembers.get(id).clone().setStudent(person(hwMembers.get(id).getUserId()))
                .setHomework(homework(hwMembers.get(id).getHomeworkId()));
        m.addAllFiles(files(m.getFileIds()));
        if (persons.containsKey(m.getReviewUserId())) m.setReviewUser(person(m.getReviewUserId()));
        return m.build();
    }

    PHomeworkComment comment(long id) {
        PHomeworkComment.Builder c = comments.get(id).clone();
        return c.setUser(person(c.getUserId())).addAllFiles(files(c.getFileIds())).build();
    }

    PHomeworkLike like(long id) {
        return likes.get(id).clone().setPerson(person(likes.get(id).getUserId())).build();
    }

    PHomeworkReview review(long id) {
        return reviews.get(id).clone().setPerson(person(reviews.get(id).getUserId())).build();
    }

    PNotice notice(long id) {
        PNotice.Builder n = notices.get(id).clone().setTeacher(person(notices.get(id).getUserId()));
        n.addAllFiles(files(n.getFileIds()));
        if (schools.containsKey((int) n.getSchoolId())) n.setSchool(school(n.getSchoolId()));
        if (classRooms.containsKey(n.getClassRoomId())) n.setClassRoom(classRoom(n.getClassRoomId()));
        return n.build();
    }

    PNoticeMember noticeMember(long id) {
        PNoticeMember.Builder m = noticeMembers.get(id).clone();
        return m.setNotice(notice(m.getNoticeId())).setStudent(person(m.getUserId())).build();
    }

    PInvitation invitation(long id) {
        PInvitation.Builder i = invitations.get(id).clone().setTeacher(person(invitations.get(id).getTeacherId()));
        if (classRooms.containsKey(i.getClassRoomId())) i.setClassRoom(classRoom(i.getClassRoomId()));
        return i.build();
    }

    PContact contact(long id) {
        return contacts.get(id).clone().setPerson(person(contacts.get(id).getFriendId())).build();
    }

    PContactRequest request(long id) {
        return requests.get(id).clone().setPerson(person(requests.get(id).getUserId())).build();
    }

    PChatMessage message(long id) {
        PChatMessage.Builder m = messages.get(id).clone();
        if (persons.containsKey(m.getSenderId())) m.setSender(person(m.getSenderId()));
        return m.addAllFiles(files(m.getFileIds())).build();
    }

    /** The chat with its latest messages (newest first). */
    PChat chat(long id) {
        PChat.Builder c = chats.get(id).clone();
        if (persons.containsKey(c.getCreateUserId())) c.setPerson(person(c.getCreateUserId()));
        where(messages, m -> m.getChatId() == id).stream().sorted(Comparator.comparingLong(PChatMessage.Builder::getId).reversed())
                .limit(5).forEach(m -> c.addLatestMessages(message(m.getId())));
        return c.build();
    }

    PChatMember chatMember(long id, boolean withChat) {
        PChatMember.Builder m = chatMembers.get(id).clone();
        if (persons.containsKey(m.getUserId())) m.setUser(person(m.getUserId()));
        if (withChat) m.setChat(chat(m.getChatId()));
        return m.build();
    }

    /**
     * The chat list answer: the caller's members (each with its chat) first, then the other members
     * of those chats (each with its user), as TSChatServiceImpl splits them.
     */
    List<PChatMember> chatList(long uid, List<PChatMember.Builder> own) {
        List<PChatMember> list = new ArrayList<>();
        Set<Long> chatIds = new HashSet<>();
        for (PChatMember.Builder m : own) {
            list.add(chatMember(m.getId(), true));
            chatIds.add(m.getChatId());
        }
        for (PChatMember.Builder m : where(chatMembers, m -> chatIds.contains(m.getChatId()) && m.getUserId() != uid)) {
            list.add(chatMember(m.getId(), false));
        }
        return list;
    }

}
