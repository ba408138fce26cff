/*
 * Checks the model layer end to end: protobuf messages are parsed into TS models, written through
 * the static mapper instances inside a user-database block, and read back with their referenced
 * objects rebuilt. A second test changes the session's user id and resets the user provider, which
 * shows that person rows belong to one user's database while login history in the common database
 * stays. A third seeds thirty notices and pins the query helpers: paging, counts, max and min,
 * update argument order, id-list lookup, delete and rollback of a failing block. openDatabases
 * gives each test new providers bound to one mutable session.
 */
package com.sylelix.k12.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.protobuf.PAppSession;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.SqliteCommonProvider;
import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.model.data.TSLoginHistory;
import com.sylelix.k12.model.data.TSLoginHistoryMapper;
import com.sylelix.k12.model.message.TSChatMember;
import com.sylelix.k12.model.message.TSChatMemberMapper;
import com.sylelix.k12.model.school.TSClassRoom;
import com.sylelix.k12.model.school.TSClassRoomMapper;
import com.sylelix.k12.model.school.TSHomeworkMember;
import com.sylelix.k12.model.school.TSHomeworkMemberMapper;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMapper;
import com.sylelix.k12.model.society.TSAccount;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.model.society.TSPerson;
import com.sylelix.k12.model.society.TSPersonMapper;
import com.sylelix.k12.model.society.TSSchoolMapper;
import com.sylelix.k12.protobuf.file.PAttachment;
import com.sylelix.k12.protobuf.message.PChat;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.message.PChatMessage;
import com.sylelix.k12.protobuf.school.PClassRoom;
import com.sylelix.k12.protobuf.school.PHomework;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.protobuf.society.PAccount;
import com.sylelix.k12.protobuf.society.PPerson;
import com.sylelix.k12.protobuf.society.PSchool;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * Models parsed from their messages, saved by their mappers and read back from the databases the
 * providers open, and the query rules the services rely on. A plain Application: the databases are
 * opened here, not by the app's start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelStoreTest {

    /**
     * Kept mutable because the proxy below builds a new session message from it on every call, so
     * a later setUserId is seen by the providers the next time they ask. It starts as user 7, the
     * same id the account and teacher carry in the messages.
     */
    private final PAppSession.Builder session = PAppSession.newBuilder().setUserId(7);
    private SqliteUserProvider dbUser;
    private SqliteCommonProvider dbCommon;

    @Before
    public void openDatabases() {
        // Every method of the proxy answers session.build(), whatever its name or arguments, so
        // the providers can only rely on calls whose return type is the session message.
        AppSession appSession = (AppSession) Proxy.newProxyInstance(AppSession.class.getClassLoader(),
                new Class[]{AppSession.class}, (proxy, method, args) -> session.build());
        dbCommon = new SqliteCommonProvider(RuntimeEnvironment.getApplication(), appSession);
        dbUser = new SqliteUserProvider(RuntimeEnvironment.getApplication(), appSession);
    }

    /**
     * Every person gets the same phone number, which is what getRealMobile later reads back for
     * the account's person.
     */
    private static PPerson person(long id, String name) {
        return PPerson.newBuilder().setId(id).setName(name).setPhoneNo("13800000000").build();
    }

    /**
     * Runs the block through the user provider's update. The mappers inside use their static
     * instances, not the engine argument. The last test shows that a block which throws keeps none
     * of its writes, and that the exception comes out of this call.
     */
    private void write(SqliteBlock<SQLiteDatabase> block) {
        dbUser.get().update(block);
    }

    @Test
    public void messagesParsedSavedAndReadBackWithTheirReferences() {
        // Uid 7 and person 7 match the session's user. The nested person is what comes back with
        // the account after saveWithRef and getWithRef.
        ByteString account = PAccount.newBuilder().setUid(7).setLoginId("k7").setKindId(1).setPerson(person(7, "王老师")).build().toByteString();
        ByteString classRoom = PClassRoom.newBuilder().setId(31).setName("3班").setSchoolId(5).setTeacherId(7).setUserId(7)
                .setTeacher(person(7, "王老师")).setSchool(PSchool.newBuilder().setId(5).setName("一中")).build().toByteString();
        // fileIds lists 12 before 11, while the attachments are added as 11 then 12. The read-back
        // list comes out as 11, 12.
        ByteString member = PHomeworkMember.newBuilder().setId(41).setHomeworkId(40).setUserId(8).setFileIds("12,11")
                .setStudent(person(8, "小明")).setHomework(PHomework.newBuilder().setId(40).setTitle("作业"))
                .addFiles(PAttachment.newBuilder().setId(11).setTypeName("image/jpeg"))
                .addFiles(PAttachment.newBuilder().setId(12).setTypeName("audio/mp3")).build().toByteString();
        // The chat carries one latest message, which must survive the round trip and come back
        // through getLatestMessage.
        ByteString chatMember = PChatMember.newBuilder().setId(51).setChatId(50).setUserId(8)
                .setUser(person(8, "小明")).setChat(PChat.newBuilder().setId(50).setTitle("家长群")
                        .addLatestMessages(PChatMessage.newBuilder().setId(60).setChatId(50).setSenderId(7).setBody("明天交作业"))).build().toByteString();
        // Parsed before the write block, so the lambda below only has to capture these final
        // locals.
        final TSAccount parsedAccount = TSAccount.parseFrom(account);
        final TSClassRoom parsedClassRoom = TSClassRoom.parseFrom(classRoom);
        final TSHomeworkMember parsedMember = TSHomeworkMember.parseFrom(member);
        final TSChatMember parsedChatMember = TSChatMember.parseFrom(chatMember);
        // Bytes that are not a valid person message make parseFrom return null rather than throw.
        assertNull(TSPerson.parseFrom(ByteString.copyFromUtf8("\u00ff\u00ff")));

        write(engine -> {
            TSAccountMapper.instance.saveWithRef(parsedAccount);
            // The school is stored with its own mapper's save, beside the classroom's saveWithRef.
            // getWithRef on the classroom then returns the school with its name.
            TSSchoolMapper.instance.save(parsedClassRoom.getSchool());
            TSClassRoomMapper.instance.saveWithRef(parsedClassRoom);
            TSHomeworkMemberMapper.instance.saveWithRef(parsedMember);
            TSChatMemberMapper.instance.saveWithRef(parsedChatMember);
        });

        // Reads need no block. getWithRef fills in the references, here the account's person with
        // its phone number.
        TSAccount a = TSAccountMapper.instance.getWithRef(7L);
        assertEquals("k7", a.getLoginId());
        assertEquals("13800000000", a.getPerson().getRealMobile());
        TSClassRoom c = TSClassRoomMapper.instance.getWithRef(31L);
        assertEquals("王老师", c.getTeacher().getName());
        assertEquals("一中", c.getSchool().getName());
        TSHomeworkMember m = TSHomeworkMemberMapper.instance.getWithRef(41L);
        assertEquals("作业", m.getHomework().getTitle());
        assertEquals("小明", m.getStudent().getName());
        // Compared as a list, so the order of the attachments matters and not only their ids.
        assertEquals(Arrays.asList(11L, 12L), Arrays.asList(m.getAttachmentList().get(0).getId(), m.getAttachmentList().get(1).getId()));
        TSChatMember cm = TSChatMemberMapper.instance.getWithRef(51L);
        assertEquals("家长群", cm.getChat().getTitle());
        assertEquals("明天交作业", cm.getChat().getLatestMessage().getBody());
    }

    @Test
    public void userDatabaseFollowsTheSessionAndCommonDatabaseStays() {
        // createFrom builds the model from the message object itself, where parseFrom takes the
        // serialized bytes.
        final TSPerson p = TSPerson.createFrom(person(7, "王老师"));
        final TSLoginHistory history = new TSLoginHistory();
        history.setId(1000);
        history.setName("k7");
        write(engine -> TSPersonMapper.instance.save(p));
        // Login history goes through the common provider, so it lands in the database that does
        // not follow the session's user.
        dbCommon.get().update(engine -> TSLoginHistoryMapper.instance.save(history));

        // The proxy now answers user 8, and reset(true) makes the user provider pick that up. The
        // mapper reads through the provider, so it no longer finds person 7, while the common
        // database still has the history row.
        session.setUserId(8);
        dbUser.reset(true);
        assertNull(TSPersonMapper.instance.get(7L));
        assertEquals("k7", TSLoginHistoryMapper.instance.get(1000).getName());

        // Back to user 7 with reset(false), person 7 is found again: the first user's rows were
        // kept while user 8's database was open.
        session.setUserId(7);
        dbUser.reset(false);
        assertNotNull(TSPersonMapper.instance.get(7L));
    }

    @Test
    public void queryRulesTheServicesRelyOn() {
        write(engine -> {
            for (int i = 1; i <= 30; i++) {
                TSNotice n = new TSNotice();
                n.setId(i);
                // Every third id (3, 6, … 30) gets status 20, which makes ten notices; the other
                // twenty get status 11.
                n.setStatusId(i % 3 == 0 ? 20 : 11);
                TSNoticeMapper.instance.save(n);
            }
        });
        // keyset paging: the last two arguments are LIMIT and OFFSET
        List<TSNotice> page = TSNoticeMapper.instance.selectLimitWithRef("id < ? and statusId = ?", "id desc", new String[]{"20", "11", "3", "1"});
        // Trace: the ids below 20 with status 11, newest first, are 19, 17, 16, 14, 13 and so on.
        // Offset 1 skips 19, and limit 3 keeps 17, 16 and 14.
        assertEquals(Arrays.asList(17L, 16L, 14L), Arrays.asList(page.get(0).getId(), page.get(1).getId(), page.get(2).getId()));
        // With no where clause, the array holds only the limit 2 and the offset 0.
        assertEquals(2, TSNoticeMapper.instance.selectLimit("id desc", new String[]{"2", "0"}).size());
        assertEquals(10, TSNoticeMapper.instance.countWhere("statusId=?", new String[]{"20"}));
        // max and min give the highest and lowest id among the matching rows: 30 and 3 for status
        // 20.
        assertEquals(30, TSNoticeMapper.instance.max("statusId=?", new String[]{"20"}));
        assertEquals(3, TSNoticeMapper.instance.min("statusId=?", new String[]{"20"}));
        // When no row matches, the result is 0, not null or an exception.
        assertEquals(0, TSNoticeMapper.instance.max("statusId=?", new String[]{"99"}));

        // update binds the set clause's arguments first, then the where clause's
        assertTrue(TSNoticeMapper.instance.update("statusId=?, totalView=5", "id=?", new Object[]{20, 1L}));
        // Notice 1 now has status 20 as well, which makes eleven rows.
        assertEquals(11, TSNoticeMapper.instance.countWhere("statusId=?", new String[]{"20"}));
        // The id list is comma separated and accepts a leading space and a trailing comma. Only
        // the sum 4 + 2 = 6 is checked, so the order of the result is left open.
        List<TSNotice> listed = TSNoticeMapper.instance.getsWithRef(" 4,2,");
        assertEquals(2, listed.size());
        assertEquals(6L, listed.get(0).getId() + listed.get(1).getId());
        // An empty id string gives an empty list.
        assertTrue(TSNoticeMapper.instance.getsWithRef("").isEmpty());
        // deleteBy returns true for a row that existed, and get then gives null.
        assertTrue(TSNoticeMapper.instance.deleteBy(2L));
        assertNull(TSNoticeMapper.instance.get(2L));

        // a block that fails leaves nothing of its writes
        try {
            write(engine -> {
                TSNoticeMapper.instance.deleteBy(4L);
                throw new IllegalStateException();
            });
            // Reached only if the exception did not come out of write.
            fail();
        } catch (IllegalStateException expected) {
            // Notice 4 is still there, so the delete inside the failed block was rolled back.
            assertNotNull(TSNoticeMapper.instance.get(4L));
        }
    }
}
