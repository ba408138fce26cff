/*
 * Looks up student records by user and by family, both from the dbUser cache and from the server.
 * Cache reads run synchronously, so their events are always posted before the server request is
 * sent. Server replies arrive later in callbacks; each reply is saved through save(), which also
 * writes the student's id into its user's account row. The newest change time that
 * findListByFamilyCached posts is meant to be passed back as latestUpdate, so the server returns
 * only later changes. Every failure is posted as an error event rather than thrown.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APICallback;
import com.ixvovik.sdk.http.APIClientProvider;
import com.ixvovik.sdk.protobuf.PAppResponse;
import com.ixvovik.sqlite.SqliteBlock;
import com.sylelix.k12.event.student.StudentInfoResultEvent;
import com.sylelix.k12.event.student.StudentListResultEvent;
import com.sylelix.k12.model.school.TSStudent;
import com.sylelix.k12.model.school.TSStudentMapper;
import com.sylelix.k12.model.society.TSAccountMapper;
import com.sylelix.k12.service.TSServiceBase;
import com.sylelix.k12.service.society.TSPersonService;
import com.squareup.okhttp.Request;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Student records (a user's school, class and family), cached in dbUser with their user and
 * school. Cached results are posted with the first flag true, the server's with false.
 */
public class TSStudentServiceImpl extends TSServiceBase implements TSStudentService {

    /**
     * Set by TSStudentServiceImpl_MembersInjector after construction.
     */
    TSPersonService personService;

    public TSStudentServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }

    /**
     * The cached record of the user is posted at once, then the server's.
     */
    @Override
    public void findByStudent(final long userId) {
        // The query block is an anonymous class that can only capture final locals, so results are
        // collected into this list.
        final List<TSStudent> cached = new ArrayList<>();
        dbUser.get().query("TSStudent-findByStudent", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // The id goes in as a string selection argument bound to the placeholder.
                cached.addAll(TSStudentMapper.instance.selectWithRef("userId=?", new String[] { "" + userId }));
            }
        });
        // With no cached row nothing is posted here, and the caller sees only the server's event.
        if (cached.size() > 0) {
            eventBus.post(new StudentInfoResultEvent(true, cached.get(0)));
        }

        final String url = String.format("/m/school/student/view/%d", userId);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                // On a transport or API error nothing is saved, and the error itself is posted.
                if (error != null) {
                    error.printout();
                    eventBus.post(new StudentInfoResultEvent(error));
                } else {
                    try {
                        final List<TSStudent> list = apiClientProvider.parseProtobufResponse(response, TSStudent.class);
                        // An empty reply counts as a failure and is posted as NO_RESULT_RETURN
                        // from the base class. When the reply has several records, all are saved
                        // but only the first is posted.
                        if (list.size() == 0) {
                            eventBus.post(new StudentInfoResultEvent((Exception) NO_RESULT_RETURN));
                        } else {
                            save(list);
                            eventBus.post(new StudentInfoResultEvent(false, list.get(0)));
                        }
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSStudent.class);
                        eventBus.post(new StudentInfoResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * The family's students changed since latestUpdate. The event lists them and carries the
     * newest change time among them, or latestUpdate when none came.
     */
    @Override
    public void findListByFamily(long familyId, final long latestUpdate) {
        // latestUpdate goes to the server as the ts parameter; the same value is the floor for the
        // change time the event carries.
        final String url = String.format("/m/school/student/family/%d?ts=%d", familyId, latestUpdate);
        apiClientProvider.asyncGet(url, null, new APICallback() {
            @Override
            public void onResponse(PAppResponse response, Request request, ApiError error) {
                if (error != null) {
                    error.printout();
                    eventBus.post(new StudentListResultEvent(error));
                } else {
                    try {
                        List<TSStudent> list = apiClientProvider.parseProtobufResponse(response, TSStudent.class);
                        // An empty reply saves nothing, because save() checks for that, but an
                        // event is still posted with latestUpdate unchanged.
                        save(list);
                        eventBus.post(listEvent(false, list, latestUpdate));
                    } catch (Exception e) {
                        Timber.e(e, "parse Error. %s(%s)", url, TSStudent.class);
                        eventBus.post(new StudentListResultEvent(e));
                    }
                }
            }
        });
    }

    /**
     * Returns the family's cached students, newest change first, and also posts them (first flag
     * true) with the newest change time, from which the screens then ask the server.
     */
    @Override
    public List<TSStudent> findListByFamilyCached(final long familyId) {
        final List<TSStudent> list = new ArrayList<>();
        dbUser.get().query("TSStudent-findListByFamilyCached", new SqliteBlock<SQLiteDatabase>() {
            @Override
            public void execute(SQLiteDatabase engine) {
                // Sorting by updateAt first and then by id gives a stable order when change times
                // are equal.
                list.addAll(TSStudentMapper.instance.selectWithRef("familyId=?", "updateAt desc, id desc",
                        new String[] { "" + familyId }));
            }
        });
        // The fold starts at 0, so an empty cache posts an empty list with latest update 0.
        eventBus.post(listEvent(true, list, 0));
        return list;
    }

    /**
     * A student's change time is its updateAt, or its createAt when it was never updated.
     */
    @SuppressWarnings("unchecked")
    private static StudentListResultEvent listEvent(boolean fromRealm, List<TSStudent> list, long latestUpdate) {
        // fromRealm is the first flag of the event.
        StudentListResultEvent event = new StudentListResultEvent(fromRealm);
        event.getList().addAll(list);
        for (TSStudent student : list) {
            // Example: updateAt 0 and createAt 120 gives 120; updateAt 150 gives 150.
            long changed = student.getUpdateAt() > 0 ? student.getUpdateAt() : student.getCreateAt();
            // Because the fold starts from the value passed in, the result is never below it. With
            // latestUpdate 100 and the two students above, the event carries 150.
            latestUpdate = Math.max(latestUpdate, changed);
        }
        event.setLatestUpdate(latestUpdate);
        return event;
    }

    private void save(final List<TSStudent> list) {
        // An empty list skips opening the write block.
        if (list.size() > 0) {
            dbUser.get().update(new SqliteBlock<SQLiteDatabase>() {
                @Override
                public void execute(SQLiteDatabase engine) {
                    TSStudentMapper.instance.saveWithRef(list);
                    // Each student's account links its student record (TSAccount.getStudent).
                    for (TSStudent student : list) {
                        // The arguments follow the placeholders: the student's id is the new
                        // studentId value, and the student's userId selects the account row.
                        TSAccountMapper.instance.update("studentId=?", "id=?", new Object[] { student.getId(), student.getUserId() });
                    }
                }
            });
        }
    }
}
